/*
 * Summons the EntityRutia boss from an altar ritual on the server. On every tenth tick, dropped
 * raw or cooked human meat within 10 blocks of a player is checked for a blood block at, above or
 * below it. If that block is the centre of a complete altar, one meat is consumed. Once
 * RutiaSavedData marks the boss defeated, the meat only burns away with particles and a sound.
 * Otherwise a boss spawns in an invoking state, unless one already exists within 50 blocks. Each
 * check consumes at most one item.
 */
package com.alrero.core.event;

import com.alrero.common.entity.EntityRutia;
import com.alrero.common.entity.ModEntities;
import com.alrero.common.item.ModItems;
import com.alrero.core.init.ModBlocks;
import com.alrero.core.worlddata.RutiaSavedData;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractCandleBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "alrero")
public class RitualSummonEvent {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Acts once per tick, in the END phase, and skips client-side levels; the cast to
        // ServerLevel further down depends on this.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().m_5776_()) return;

        Player player = event.player;
        Level level = player.m_9236_();

        // Otimização: só verifica os itens a cada 10 ticks
        if (player.f_19797_ % 10 != 0) return;

        // The search box is the player's bounding box grown by 10 blocks on every side, so an
        // altar only reacts while a player is close to it.
        List<ItemEntity> itensNoChao = level.m_45976_(ItemEntity.class, player.m_20191_().m_82400_(10.0));

        for (ItemEntity itemEntity : itensNoChao) {
            ItemStack stack = itemEntity.m_32055_();
            
            if (!stack.m_150930_(ModItems.HUMAN_MEAT.get()) && !stack.m_150930_(ModItems.COOKED_HUMAN_MEAT.get())) continue;

            BlockPos pos = itemEntity.m_20183_();
            BlockPos centerPos = null;

            // The item's own block is checked first, then the one above, then the one below; the
            // first blood block found becomes the altar centre.
            if (level.m_8055_(pos).m_60713_(ModBlocks.BLOOD_BLOCK.get())) centerPos = pos;
            else if (level.m_8055_(pos.m_7494_()).m_60713_(ModBlocks.BLOOD_BLOCK.get())) centerPos = pos.m_7494_();
            else if (level.m_8055_(pos.m_7495_()).m_60713_(ModBlocks.BLOOD_BLOCK.get())) centerPos = pos.m_7495_();

            if (centerPos != null && checkFullGodRitual(level, centerPos)) {

                ServerLevel serverLevel = (ServerLevel) level;
                RutiaSavedData data = RutiaSavedData.get(serverLevel);

                // SE A RUTIA JÁ FOI DERROTADA: Gasta a carne e exibe efeito de profanação
                if (data.isRutiaDerrotado()) {
                    serverLevel.m_8767_(ParticleTypes.f_123762_, centerPos.m_123341_() + 0.5, centerPos.m_123342_() + 1, centerPos.m_123343_() + 0.5, 20, 0.5, 0.5, 0.5, 0.05D);
                    level.m_5594_(null, centerPos, SoundEvents.f_11937_, SoundSource.BLOCKS, 1.0f, 1.0f);
                    
                    stack.m_41774_(1);
                    if (stack.m_41619_()) itemEntity.m_146870_();
                    break; // Sai da loop de itens para não consumir 2 ao mesmo tempo
                }

                // VALIDAÇÃO DE BOSS ATIVO NO RAIO
                AABB arena = new AABB(centerPos).m_82400_(50.0D);
                boolean jaExisteBoss = !level.m_45976_(EntityRutia.class, arena).isEmpty();

                if (!jaExisteBoss) {
                    EntityRutia rutia = ModEntities.RUTIA.get().m_20615_(serverLevel);
                    if (rutia != null) {
                        // The boss is placed at the horizontal centre of the blood block, 0.2
                        // above its base, with yaw and pitch both 0.
                        rutia.m_7678_(centerPos.m_123341_() + 0.5, centerPos.m_123342_() + 0.2, centerPos.m_123343_() + 0.5, 0.0f, 0.0f);
                        rutia.setInvoking(true);
                        serverLevel.m_7967_(rutia);

                        // The meat is taken only after the entity exists, so if creation returns
                        // null the item stays untouched. A stack that is not empty is written back
                        // to the item entity.
                        stack.m_41774_(1);
                        if (stack.m_41619_()) itemEntity.m_146870_();
                        else itemEntity.m_32045_(stack);

                        level.m_5594_(null, centerPos, SoundEvents.f_12563_, SoundSource.BLOCKS, 1.0f, 0.5f);
                        level.m_5594_(null, centerPos, SoundEvents.f_11860_, SoundSource.BLOCKS, 1.0f, 1.0f);
                        serverLevel.m_8767_(ParticleTypes.f_123755_, centerPos.m_123341_() + 0.5, centerPos.m_123342_() + 1, centerPos.m_123343_() + 0.5, 30, 0.5, 0.5, 0.5, 0.05D);
                        serverLevel.m_8767_(ParticleTypes.f_123745_, centerPos.m_123341_() + 0.5, centerPos.m_123342_() + 1, centerPos.m_123343_() + 0.5, 40, 0.5, 0.5, 0.5, 0.1D);
                        break; // Encerra
                    }
                }
            }
        }
    }

    /**
     * The altar spans two layers. All eight neighbours of the centre on its own level must be the
     * same checked block. On the layer above, the four diagonal corners must hold either of the
     * two cranios blocks, and the four edge-adjacent spots must hold candles whose checked boolean
     * property is true. The spot directly above the centre is never checked. The first mismatch
     * returns false.
     */
    private static boolean checkFullGodRitual(Level level, BlockPos center) {
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                // The centre itself holds the blood block, so it is left out of the ring check.
                if (x == 0 && z == 0) continue;
                if (!level.m_8055_(center.m_7918_(x, 0, z)).m_60713_(Blocks.f_50134_)) return false;
            }
        }

        BlockPos[] cranios = { center.m_7918_(-1, 1, -1), center.m_7918_(1, 1, -1), center.m_7918_(-1, 1, 1), center.m_7918_(1, 1, 1) };
        for (BlockPos p : cranios) {
            if (!level.m_8055_(p).m_60713_(Blocks.f_50310_) && !level.m_8055_(p).m_60713_(Blocks.f_50311_)) return false;
        }

        BlockPos[] velas = { center.m_7918_(0, 1, -1), center.m_7918_(0, 1, 1), center.m_7918_(-1, 1, 0), center.m_7918_(1, 1, 0) };
        for (BlockPos p : velas) {
            BlockState state = level.m_8055_(p);
            if (!(state.m_60734_() instanceof AbstractCandleBlock)) return false;
            // The instanceof test before this line makes sure the property is read only from a
            // candle block's state.
            if (!state.m_61143_(BlockStateProperties.f_61443_)) return false;
        }
        return true;
    }
}
