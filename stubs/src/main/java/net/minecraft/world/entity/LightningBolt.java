// Stand-in for Minecraft's LightningBolt: only what this mod calls.
package net.minecraft.world.entity;

import javax.annotation.Nullable;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

/**
 * No tick override here, unlike Minecraft, whose bolt sets fires and strikes entities as it ticks.
 */
public class LightningBolt extends Entity {
    private boolean visualOnly;
    @Nullable
    private ServerPlayer cause;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
    }

    public void m_20874_(boolean visualOnly) { // setVisualOnly
        this.visualOnly = visualOnly;
    }

    public void m_20879_(@Nullable ServerPlayer cause) { // setCause
        this.cause = cause;
    }

    @Nullable
    public ServerPlayer m_20871_() { // getCause
        return this.cause;
    }
}
