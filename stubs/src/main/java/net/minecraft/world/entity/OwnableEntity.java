// Stand-in for Minecraft's OwnableEntity: only what this mod calls.
package net.minecraft.world.entity;

import java.util.UUID;
import javax.annotation.Nullable;

public interface OwnableEntity {
    @Nullable
    UUID m_21805_(); // getOwnerUUID

    @Nullable
    LivingEntity m_269323_(); // getOwner
}
