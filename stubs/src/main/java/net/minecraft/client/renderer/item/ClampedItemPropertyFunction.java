// Stand-in for Minecraft's ClampedItemPropertyFunction: only what this mod calls.
package net.minecraft.client.renderer.item;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * The value the game reads is clamped to 0..1, whatever the function returns.
 */
@FunctionalInterface
public interface ClampedItemPropertyFunction extends ItemPropertyFunction {
    @Override
    default float m_141951_(ItemStack stack, ClientLevel level, LivingEntity entity, int seed) { // call
        return Math.max(0.0F, Math.min(1.0F, this.m_142187_(stack, level, entity, seed)));
    }

    float m_142187_(ItemStack stack, ClientLevel level, LivingEntity entity, int seed); // unclampedCall
}
