/*
 * Soup that, once eaten, cures a player whose cannibal_eats counter is positive. The cure resets
 * that counter to 0, removes TempoNaEscadaPalafita from persistent data, and on the server shows a
 * message with particles and a sound. Separately, any eating player without the checked ability
 * flag gets a bowl back.
 */
package com.alrero.common.item;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class ItemSopaErvaManha extends Item {

    public ItemSopaErvaManha(Item.Properties properties) {
        super(properties);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity livingEntity) {
        ItemStack resultStack = super.m_5922_(stack, level, livingEntity);

        if (livingEntity instanceof Player player) {
            if (!level.f_46443_) {
                // An absent key reads as 0, so players who never had the counter set get no
                // message, particles or sound.
                int eats = player.getPersistentData().m_128451_("cannibal_eats");

                if (eats > 0) {
                    player.getPersistentData().m_128405_("cannibal_eats", 0);
                    player.getPersistentData().m_128473_("TempoNaEscadaPalafita");

                    // The true argument shows the message in the action bar rather than in chat.
                    player.m_5661_(Component.m_237115_("message.alrero.cannibalism_cured"), true);

                    if (level instanceof ServerLevel serverLevel) {
                        // Spawns 25 particles spread 0.4 blocks on each axis around a point one
                        // block above the player's feet, at speed 0.05.
                        serverLevel.m_8767_(
                                ParticleTypes.f_123748_,
                                player.m_20185_(),
                                player.m_20186_() + 1.0D,
                                player.m_20189_(),
                                25,
                                0.4D,
                                0.4D,
                                0.4D,
                                0.05D
                        );
                    }

                    level.m_5594_(
                            null,
                            player.m_20183_(),
                            SoundEvents.f_12275_,
                            SoundSource.PLAYERS,
                            1.0F,
                            1.2F
                    );
                }
            }

            if (!player.m_150110_().f_35937_) {
                // If eating used up the last soup, the bowl is returned as the result stack
                // itself. Otherwise the bowl goes into the inventory, or is dropped when the
                // inventory is full.
                if (resultStack.m_41619_()) {
                    return new ItemStack(Items.f_42399_);
                }

                if (!player.m_150109_().m_36054_(new ItemStack(Items.f_42399_))) {
                    player.m_36176_(new ItemStack(Items.f_42399_), false);
                }
            }
        }

        return resultStack;
    }
}
