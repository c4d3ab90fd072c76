// Stand-in for Minecraft's AbstractProjectileDispenseBehavior: only what this mod calls.
package net.minecraft.core.dispenser;

import net.minecraft.core.BlockSource;
import net.minecraft.core.Direction;
import net.minecraft.core.Position;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Inherits the empty playSound hook, so a shot sends no launch sound event; Minecraft's version
 * overrides it to send one.
 */
public abstract class AbstractProjectileDispenseBehavior extends DefaultDispenseItemBehavior {
    @Override
    public ItemStack m_7498_(BlockSource source, ItemStack stack) {
        Level level = source.m_7727_();
        Position pos = dispensePosition(source);
        Direction facing = facing(source);
        Projectile projectile = m_6895_(level, pos, stack);
        projectile.m_6686_(facing.m_122429_(), facing.m_122430_() + 0.1F, facing.m_122431_(), m_7104_(), m_7101_());
        level.m_7967_(projectile);
        stack.m_41774_(1);
        return stack;
    }

    protected abstract Projectile m_6895_(Level level, Position pos, ItemStack stack); // getProjectile

    protected float m_7101_() { // getUncertainty
        return 6.0F;
    }

    protected float m_7104_() { // getPower
        return 1.1F;
    }
}
