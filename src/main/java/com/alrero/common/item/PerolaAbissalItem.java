/*
 * Dropped pearls act as a reset trigger for the Ozgum state kept in the per-world OzgumSavedData.
 * While the item entity is in water on the server and inside a matching biome, the pearl checks
 * that data. If respawning is blocked or Ozgum is marked defeated, it clears those flags, plays
 * particles and sounds, and uses up one pearl. When the flags are already in the ready state the
 * pearl is left untouched, so one reset consumes only one pearl.
 */
package com.alrero.common.item;

import com.alrero.core.worlddata.OzgumSavedData;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class PerolaAbissalItem extends Item {

    public PerolaAbissalItem(Properties properties) {
        super(properties);
    }

    @Override
    public boolean onEntityItemUpdate(ItemStack stack, ItemEntity entity) {
        Level level = entity.m_9236_();

        // Só executa no servidor, a cada 10 ticks, com o item na água
        if (!level.f_46443_ && level instanceof ServerLevel serverLevel) {
            // Passes only when f_19797_ is a multiple of 10 (0, 10, 20…) and m_20069_() is true;
            // at a value of 7 or 13 the call skips straight to the parent.
            if (entity.f_19797_ % 10 == 0 && entity.m_20069_()) {
                BlockPos pos = entity.m_20183_();

                // Turns the biome key at the entity's block position into its string id. When no
                // key is present the id is an empty string, which matches neither test below.
                String biomaId = level.m_204166_(pos)
                        .m_203543_()
                        .map(key -> key.m_135782_().toString())
                        .orElse("");

                // Any id containing sereia also passes, for example alrero:recife_sereia, not only
                // the one exact id.
                if (biomaId.equals("alrero:mar_das_sereias") || biomaId.contains("sereia")) {
                    OzgumSavedData data = OzgumSavedData.get(serverLevel);

                    // A reset happens only when respawning is blocked or Ozgum is marked defeated.
                    // After the three setters run, this condition is false, so later pearls in the
                    // water are left alone until something flips the flags again.
                    if (!data.canRespawnOzgum() || data.isOzgumDerrotado()) {
                        data.setCanRespawnOzgum(true);
                        data.setOzgumDerrotado(false);
                        data.setOzgumSummonado(false);

                        // Three bursts of 40, 60 and 80 particles; the last is centred 0.5 above
                        // the entity instead of 0.2.
                        serverLevel.m_8767_(
                                ParticleTypes.f_175827_,
                                entity.m_20185_(), entity.m_20186_() + 0.2, entity.m_20189_(),
                                40, 0.5, 0.5, 0.5, 0.1
                        );
                        serverLevel.m_8767_(
                                ParticleTypes.f_123775_,
                                entity.m_20185_(), entity.m_20186_() + 0.2, entity.m_20189_(),
                                60, 0.8, 0.8, 0.8, 0.1
                        );
                        serverLevel.m_8767_(
                                ParticleTypes.f_123769_,
                                entity.m_20185_(), entity.m_20186_() + 0.5, entity.m_20189_(),
                                80, 0.8, 0.5, 0.8, 0.2
                        );

                        serverLevel.m_5594_(
                                null, pos,
                                SoundEvents.f_11767_,
                                SoundSource.BLOCKS,
                                2.5f, 0.8f
                        );
                        serverLevel.m_5594_(
                                null, pos,
                                SoundEvents.f_12278_,
                                SoundSource.BLOCKS,
                                1.5f, 0.6f
                        );

                        // One pearl is used per reset. m_146870_ is called on the entity only when
                        // the m_41619_ check on the shrunk stack passes.
                        stack.m_41774_(1);
                        if (stack.m_41619_()) {
                            entity.m_146870_();
                        }
                    }
                }
            }
        }
        // The parent's result is returned whether or not a reset happened.
        return super.onEntityItemUpdate(stack, entity);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // This item's own line is added before the parent's lines, so it appears above them.
        tooltip.add(Component.m_237115_("tooltip.alrero.perola_abissal"));
        super.m_7373_(stack, level, tooltip, flag);
    }
}
