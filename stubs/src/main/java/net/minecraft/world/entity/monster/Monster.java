// Stand-in for Minecraft's Monster: only what this mod calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class Monster extends PathfinderMob {
    protected Monster(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    /** A monster near a bed keeps the player from sleeping. */
    public boolean m_6935_(Player player) { // isPreventingPlayerRest
        return true;
    }

    public static AttributeSupplier.Builder m_33035_() { // createMonsterAttributes
        return Mob.m_21552_().m_22266_(Attributes.f_22281_);
    }
}
