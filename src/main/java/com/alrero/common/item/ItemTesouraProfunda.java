/*
 * Shears that work on any entity offering Forge's shearable interface. A shear plays a sound,
 * emits a game event and costs one durability, and on the server it drops the sheared items with a
 * small random toss. The entity is then tagged nunca_regenera in its persistent data. A sheep
 * additionally has every EatBlockGoal removed, gets OvelhaComerSemLaGoal at priority 5, and has a
 * state set to true. Entities that are not shearable, or not currently shearable, fall back to the
 * normal shears behaviour.
 */
package com.alrero.common.item;

import com.alrero.common.entity.OvelhaComerSemLaGoal;

import java.util.List;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.EatBlockGoal;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShearsItem;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraftforge.common.IForgeShearable;

public class ItemTesouraProfunda extends ShearsItem {

    public ItemTesouraProfunda(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6880_(
            ItemStack stack,
            Player player,
            LivingEntity entity,
            InteractionHand hand
    ) {
        if (entity instanceof IForgeShearable shearable) {

            if (shearable.isShearable(
                    stack,
                    entity.m_9236_(),
                    entity.m_20183_()
            )) {

                entity.m_9236_().m_5594_(
                        null,
                        entity.m_20183_(),
                        SoundEvents.f_12344_,
                        SoundSource.PLAYERS,
                        1.0F,
                        1.0F
                );

                entity.m_146852_(GameEvent.f_157781_, player);

                // The callback runs only if this damage breaks the shears, announcing the break
                // for the hand that held them.
                stack.m_41622_(
                        1,
                        player,
                        p -> p.m_21190_(hand)
                );

                if (!entity.m_9236_().f_46443_) {

                    // The shears' level of one enchantment is passed into the entity's own
                    // shearing logic, which decides what drops.
                    List<ItemStack> drops =
                            shearable.onSheared(
                                    player,
                                    stack,
                                    entity.m_9236_(),
                                    entity.m_20183_(),
                                    EnchantmentHelper.m_44843_(
                                            Enchantments.f_44987_,
                                            stack
                                    )
                            );

                    for (ItemStack dropStack : drops) {
                        ItemEntity drop =
                                entity.m_5552_(dropStack, 1.0F);

                        if (drop != null) {
                            // Each drop is tossed with horizontal speed between -0.125 and 0.125
                            // on x and z, and upward speed between 0.35 and 0.5.
                            drop.m_20334_(
                                    (entity.m_217043_().m_188500_() - 0.5D) * 0.25D,
                                    0.35D + (entity.m_217043_().m_188500_() * 0.15D),
                                    (entity.m_217043_().m_188500_() - 0.5D) * 0.25D
                            );
                        }
                    }

                    entity.getPersistentData().m_128379_(
                            "nunca_regenera",
                            true
                    );

                    if (entity instanceof Sheep sheep) {

                        // Eating-block goals are removed before the replacement goal is added, so
                        // the sheep cannot keep running the standard eating goal alongside the new
                        // one.
                        sheep.f_21345_.m_148105_()
                                .removeIf(wg ->
                                        wg.m_26015_() instanceof EatBlockGoal
                                );

                        sheep.f_21345_.m_25352_(
                                5,
                                new OvelhaComerSemLaGoal(sheep)
                        );

                        sheep.m_29878_(true);
                    }
                }

                // Reports success on the client and consume on the server.
                return InteractionResult.m_19078_(
                        entity.m_9236_().f_46443_
                );
            }
        }

        return super.m_6880_(
                stack,
                player,
                entity,
                hand
        );
    }
}
