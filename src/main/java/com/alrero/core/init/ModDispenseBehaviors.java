/*
 * Makes dispensers shoot darts: register() builds one projectile behaviour that spawns a
 * DardoEntity at the dispense position from the dispensed stack, then binds it to five dart items.
 * It calls get() on ModItems entries, so it must run after item registration.
 */
package com.alrero.core.init;

import com.alrero.common.entity.DardoEntity;
import com.alrero.common.item.ModItems;

import net.minecraft.core.Position;
import net.minecraft.core.dispenser.AbstractProjectileDispenseBehavior;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DispenserBlock;

public class ModDispenseBehaviors {

    public static void register() {
        // One shared instance serves all five items and holds no per-item state; the base class
        // applies the fixed 1.5 and 3.0 returned below when launching.
        AbstractProjectileDispenseBehavior dardoBehavior = new AbstractProjectileDispenseBehavior() {
            @Override
            protected Projectile m_6895_(Level pLevel, Position pPosition, ItemStack pStack) {
                return new DardoEntity(pLevel, pPosition.m_7096_(), pPosition.m_7098_(), pPosition.m_7094_(),
                        pStack.m_41777_());
            }

            @Override
            protected float m_7104_() {
                return 1.5F;
            }

            @Override
            protected float m_7101_() {
                return 3.0F;
            }
        };

        // Registra o comportamento para cada tipo de dardo
        DispenserBlock.m_52672_(ModItems.DARDO_AZUL.get(), dardoBehavior);
        DispenserBlock.m_52672_(ModItems.DARDO_ROSA.get(), dardoBehavior);
        DispenserBlock.m_52672_(ModItems.DARDO_VERDE.get(), dardoBehavior);
        DispenserBlock.m_52672_(ModItems.DARDO_PRETO.get(), dardoBehavior);
        DispenserBlock.m_52672_(ModItems.DARDO_SONICO.get(), dardoBehavior);
    }
}
