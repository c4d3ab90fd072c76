/*
 * Runs a bowing ritual that sacrifices human-meat items lying on an offering basket near a Rütia
 * statue, and adds a tooltip line to the basket item. On each server tick of a player,
 * onPlayerTick advances a look-down/look-up state machine kept in the player's persistent NBT.
 * temOferendaValida gates every step, and the third completed bow calls executarOferenda, which
 * consumes the meat, plays effects and feeds the amount into CannibalProgressionHandler. Both
 * methods locate the statue and basket with encontrarBlocoProximo around the player's position,
 * and last_rutia_sacrifice_tick in the same NBT enforces a cooldown between rituals.
 */
package com.alrero.core.handler;

import com.alrero.block.CestoOferendaBlock;
import com.alrero.block.EstatuaRutiaBlock;
import com.alrero.core.init.ModBlocks;
import com.alrero.core.init.ModSounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Handler para o ritual de reza de Rütia.
 * Gerencia a adoração ritual à divindade através de gestos no cesto de oferendas.
 */
@Mod.EventBusSubscriber(modid = "alrero", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class RutiaWorshipHandler {

    /**
     * Half-width of the search box in blocks, truncated to int by encontrarBlocoProximo; 12 gives
     * 25 columns per horizontal axis.
     */
    private static final double RAIO_HORIZONTAL = 12.0;
    /**
     * Vertical half-height of the search box; 5 scans 11 layers, so one search checks up to 11 ×
     * 25 × 25 = 6875 positions.
     */
    private static final double RAIO_VERTICAL = 5.0;
    /**
     * Completed down-then-up gestures needed before executarOferenda runs.
     */
    private static final int REVERENCIAS_NECESSARIAS = 3;
    /**
     * Minimum ticks between sacrifices, measured from last_rutia_sacrifice_tick; 24000 is one
     * in-game day.
     */
    private static final long COOLDOWN_TICKS = 24000L;

    /**
     * Adiciona tooltip especial no item do cesto de oferendas.
     */
    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();

        // Matches the basket by its block's item form, so only that item gets the extra line.
        if (stack.m_150930_(((Block) ModBlocks.CESTO_OFERENDA.get()).m_5456_())) {
            event.getToolTip().add(
                Component.m_237115_("tooltip.alrero.cesto_oferenda")
                    .m_130944_(ChatFormatting.DARK_PURPLE, ChatFormatting.ITALIC)
            );
        }
    }

    /**
     * Gerencia o sistema de reverências e adoração no tick do jogador.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Acts once per tick, at END, and only on the logical server, where the persistent data
        // and item entities live.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_) return;
        if (!(event.player instanceof ServerPlayer serverPlayer)) return;

        ServerLevel level = (ServerLevel) serverPlayer.m_9236_();
        CompoundTag data = serverPlayer.getPersistentData();

        long gameTime = level.m_46467_();
        float pitch = serverPlayer.m_146909_();

        // Missing NBT keys read as 0, so a new player starts at phase 0 with zero bows and no
        // recorded tick.
        int phase = data.m_128451_("rutia_worship_phase");
        int bows = data.m_128451_("rutia_worship_bows");
        long lastBowTick = data.m_128454_("rutia_worship_tick");

        // Each step must follow within 80 ticks of the last recorded one; looking down at tick
        // 1000 and up at tick 1085 finds the state reset, so that look-up counts for nothing.
        if (lastBowTick > 0 && (gameTime - lastBowTick) > 80L) {
            data.m_128405_("rutia_worship_bows", 0);
            data.m_128405_("rutia_worship_phase", 0);
            phase = 0;
            bows = 0;
        }

        // Phase 0 with pitch of at least 45 degrees (looking down) is the first half of a bow;
        // without a valid offering nothing changes.
        if (pitch >= 45.0f && phase == 0) {
            boolean temOferenda = temOferendaValida(level, serverPlayer.m_20183_());

            if (temOferenda) {
                long lastSacrifice = data.m_128454_("last_rutia_sacrifice_tick");
                // While cooling down, the look-down still moves to phase 1 but records no tick,
                // and the look-up then takes the cooldown branch below, so no bow is counted.
                if (lastSacrifice > 0 && (gameTime - lastSacrifice) < COOLDOWN_TICKS) {
                    long lastMsgTick = data.m_128454_("last_rutia_cooldown_msg_tick");
                    // Limits the action-bar warning and its sound to once per 60 ticks while the
                    // player keeps looking down.
                    if ((gameTime - lastMsgTick) > 60L) {
                        data.m_128356_("last_rutia_cooldown_msg_tick", gameTime);
                        serverPlayer.m_5661_(
                            Component.m_237115_("message.alrero.rutia_sacrifice_cooldown")
                                .m_130940_(ChatFormatting.RED), true
                        );
                        serverPlayer.m_6330_(SoundEvents.f_11937_, SoundSource.PLAYERS, 0.7f, 0.8f);
                    }
                    data.m_128405_("rutia_worship_phase", 1);
                    return;
                }

                data.m_128405_("rutia_worship_phase", 1);
                data.m_128356_("rutia_worship_tick", gameTime);
            }

        } else if (pitch <= 10.0f && phase == 1) {
            // Phase 1 with pitch at or below 10 degrees completes a bow; the offering is checked
            // again because the meat may have been picked up or despawned since.
            boolean temOferenda = temOferendaValida(level, serverPlayer.m_20183_());

            if (temOferenda) {
                long lastSacrifice = data.m_128454_("last_rutia_sacrifice_tick");
                if (lastSacrifice > 0 && (gameTime - lastSacrifice) < COOLDOWN_TICKS) {
                    data.m_128405_("rutia_worship_bows", 0);
                    data.m_128405_("rutia_worship_phase", 0);
                    return;
                }

                bows++;
                data.m_128405_("rutia_worship_bows", bows);
                data.m_128405_("rutia_worship_phase", 0);
                data.m_128356_("rutia_worship_tick", gameTime);

                if (bows < REVERENCIAS_NECESSARIAS) {
                    // Pitch rises with each bow: 0.9 after the first, 1.1 after the second; the
                    // third plays the ritual sounds instead.
                    serverPlayer.m_6330_(SoundEvents.f_215762_, SoundSource.PLAYERS, 0.8f, 0.7f + (bows * 0.2f));
                }

                // Counters are cleared before executarOferenda, so even an empty offering needs a
                // fresh set of three bows.
                if (bows >= REVERENCIAS_NECESSARIAS) {
                    data.m_128405_("rutia_worship_bows", 0);
                    data.m_128405_("rutia_worship_phase", 0);
                    executarOferenda(serverPlayer);
                }
            } else {
                // Looking up with no valid offering nearby breaks the chain.
                data.m_128405_("rutia_worship_bows", 0);
                data.m_128405_("rutia_worship_phase", 0);
            }
        }
    }

    private static boolean temOferendaValida(ServerLevel level, BlockPos playerPos) {
        // Statue and basket are found separately; the statue only needs to be within range of the
        // player, not beside the basket.
        BlockPos statuePos = encontrarBlocoProximo(level, playerPos, true);
        if (statuePos == null) return false;

        BlockPos basketPos = encontrarBlocoProximo(level, playerPos, false);
        if (basketPos == null) return false;

        // The basket block's unit box grown by 0.3 horizontally and 0.6 vertically, catching items
        // resting on or just above it.
        AABB areaCesto = new AABB(basketPos).m_82377_(0.3, 0.6, 0.3);
        List<ItemEntity> itensNoCesto = level.m_45976_(ItemEntity.class, areaCesto);

        for (ItemEntity itemEntity : itensNoCesto) {
            // One living human-meat item is enough; stack size does not matter here.
            if (itemEntity.m_6084_() && CannibalProgressionHandler.isHumanMeat(itemEntity.m_32055_())) {
                return true;
            }
        }

        return false;
    }

    private static void executarOferenda(ServerPlayer player) {
        ServerLevel level = (ServerLevel) player.m_9236_();
        BlockPos playerPos = player.m_20183_();

        // Repeats the search from the player's current position, since temOferendaValida returns
        // only a boolean.
        BlockPos statuePos = encontrarBlocoProximo(level, playerPos, true);
        if (statuePos == null) return;

        BlockPos basketPos = encontrarBlocoProximo(level, playerPos, false);
        if (basketPos == null) return;

        AABB areaCesto = new AABB(basketPos).m_82377_(0.3, 0.6, 0.3);
        List<ItemEntity> itensNoCesto = level.m_45976_(ItemEntity.class, areaCesto);

        List<ItemEntity> carnesOferenda = new ArrayList<>();
        int totalCarnes = 0;

        for (ItemEntity itemEntity : itensNoCesto) {
            if (itemEntity.m_6084_()) {
                ItemStack stack = itemEntity.m_32055_();
                if (CannibalProgressionHandler.isHumanMeat(stack)) {
                    carnesOferenda.add(itemEntity);
                    // Counts whole stacks: two items holding 3 and 4 meat add 7.
                    totalCarnes += stack.m_41613_();
                }
            }
        }

        // Covers meat vanishing after the last check; then no cooldown or progress is recorded.
        if (totalCarnes <= 0) return;

        for (ItemEntity carne : carnesOferenda) {
            Vec3 pos = carne.m_20182_();
            level.m_8767_(ParticleTypes.f_235898_, pos.f_82479_, pos.f_82480_ + 0.2, pos.f_82481_, 10, 0.2, 0.2, 0.2, 0.03);
            level.m_8767_(ParticleTypes.f_123745_, pos.f_82479_, pos.f_82480_ + 0.2, pos.f_82481_, 6, 0.15, 0.15, 0.15, 0.02);
            // Each matched item entity is removed whole, matching the full stack count added to
            // totalCarnes.
            carne.m_146870_();
        }

        level.m_8767_(ParticleTypes.f_123745_,
            statuePos.m_123341_() + 0.5, statuePos.m_123342_() + 1.5, statuePos.m_123343_() + 0.5,
            35, 0.8, 1.0, 0.8, 0.05);

        player.m_6330_((SoundEvent) ModSounds.RUTIA_AMBIENT.get(), SoundSource.PLAYERS, 1.5f, 0.85f);
        player.m_6330_(SoundEvents.f_12404_, SoundSource.PLAYERS, 1.0f, 0.8f);
        // Played at the statue with no player excluded, so others nearby hear it, unlike the two
        // sounds sent to the acting player.
        level.m_5594_(null, statuePos, (SoundEvent) ModSounds.RUTIA_AMBIENT.get(), SoundSource.BLOCKS, 1.5f, 0.85f);

        CompoundTag data = player.getPersistentData();
        int prevCount = data.m_128451_("cannibal_eats");
        // Sacrificed meat counts as eaten: a previous count of 20 plus 7 gives 27.
        int newCount = prevCount + totalCarnes;
        data.m_128405_("cannibal_eats", newCount);
        data.m_128356_("last_human_meat_tick", level.m_46467_());
        // Starts the COOLDOWN_TICKS window that onPlayerTick checks.
        data.m_128356_("last_rutia_sacrifice_tick", level.m_46467_());

        // At 500 or more, food level and saturation are both set to 20.
        if (newCount >= 500) {
            player.m_36324_().m_38705_(20);
            player.m_36324_().m_38717_(20.0f);
        }

        CannibalProgressionHandler.applyMeatProgress(player, prevCount, newCount, false);
    }

    /**
     * Returns the first match in scan order (lowest layer first, then x, then z, each from its
     * negative edge), not the nearest block, or null when none is in range.
     */
    private static BlockPos encontrarBlocoProximo(ServerLevel level, BlockPos center, boolean buscarEstatua) {
        int rH = (int) RAIO_HORIZONTAL;
        int rV = (int) RAIO_VERTICAL;

        for (int y = -rV; y <= rV; y++) {
            for (int x = -rH; x <= rH; x++) {
                for (int z = -rH; z <= rH; z++) {
                    BlockPos checkPos = center.m_7918_(x, y, z);
                    BlockState state = level.m_8055_(checkPos);

                    if (buscarEstatua) {
                        // Accepts the registered block or any block whose class is
                        // EstatuaRutiaBlock or a subclass of it.
                        if (state.m_60713_((Block) ModBlocks.ESTATUA_RUTIA.get()) || state.m_60734_() instanceof EstatuaRutiaBlock) {
                            return checkPos;
                        }
                    } else {
                        if (state.m_60713_((Block) ModBlocks.CESTO_OFERENDA.get()) || state.m_60734_() instanceof CestoOferendaBlock) {
                            return checkPos;
                        }
                    }
                }
            }
        }
        return null;
    }
}
