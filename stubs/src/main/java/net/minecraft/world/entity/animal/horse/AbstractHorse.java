// Stand-in for Minecraft's AbstractHorse: only what this mod calls.
package net.minecraft.world.entity.animal.horse;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public abstract class AbstractHorse extends Animal {
    /**
     * These are plain fields here, whereas vanilla keeps the tamed flag and owner in synced entity
     * data.
     */
    private boolean tamed;
    @Nullable
    private UUID ownerUUID;

    protected AbstractHorse(EntityType<? extends AbstractHorse> type, Level level) {
        super(type, level);
    }

    public boolean m_30614_() { // isTamed
        return this.tamed;
    }

    public void m_30651_(boolean tamed) { // setTamed
        this.tamed = tamed;
    }

    @Nullable
    public UUID m_21805_() { // getOwnerUUID
        return this.ownerUUID;
    }

    public void m_30586_(@Nullable UUID owner) { // setOwnerUUID
        this.ownerUUID = owner;
    }
}
