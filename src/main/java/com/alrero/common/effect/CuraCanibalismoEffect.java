/*
 * An instant effect that undoes cannibalism. On a player, it resets the "cannibal_eats" count,
 * syncs that through CannibalProgressionHandler, clears "TempoNaEscadaPalafita" and plays
 * particles and a sound. On an EntityCanibal, it only starts a 400-tick "tempo_cura_canibal"
 * marker and messages a shooter. finalizarCuraCanibal is the separate public step that finishes
 * the job: it clears the marker, empties the canibal's equipment slots, and puts in its place a
 * Villager that takes its position, name, persistence, tags and flags. Both paths do nothing when
 * the level's m_5776_ is true.
 */
package com.alrero.common.effect;

import com.alrero.common.entity.EntityCanibal;
import com.alrero.core.handler.CannibalProgressionHandler;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.InstantenousMobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public class CuraCanibalismoEffect extends InstantenousMobEffect {

    public CuraCanibalismoEffect() {
        super(MobEffectCategory.BENEFICIAL, 0x78B159);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // Returning true lets the per-tick path run on every call, and m_6742_ forwards it to the
        // instant handler.
        return true;
    }

    @Override
    public void m_6742_(LivingEntity target, int amplifier) {
        // Because no source entities are passed, a canibal reached this way finds its shooter only
        // as the nearest player within 64 blocks.
        m_19461_(null, null, target, amplifier, 1.0);
    }

    @Override
    public void m_19461_(@Nullable Entity source, @Nullable Entity indirectSource, LivingEntity target, int amplifier, double health) {
        // Both branches write persistent data and send feedback, so the whole body is skipped when
        // m_5776_ is true.
        if (target.m_9236_().m_5776_()) return;

        if (target instanceof Player player) {
            curarJogadorInstantaneo(player);

        } else if (target instanceof EntityCanibal canibal) {
            // The key's presence, not its value, marks a cure in progress. Repeat hits while the
            // key exists neither reset the 400 ticks nor send the message again.
            if (!canibal.getPersistentData().m_128441_("tempo_cura_canibal")) {

                canibal.getPersistentData().m_128405_("tempo_cura_canibal", 400);

                // The shooter is taken from indirectSource first, then source, then the nearest
                // player within 64 blocks of the canibal. It can still be null, and then no
                // message is sent.
                Player shooter = null;
                if (indirectSource instanceof Player p) shooter = p;
                else if (source instanceof Player p) shooter = p;
                else shooter = canibal.m_9236_().m_45930_(canibal, 64.0);

                if (shooter != null) {
                    shooter.m_5661_(Component.m_237115_("message.alrero.cannibalism_curing"), true);
                }
            }
        }
    }

    private static void curarJogadorInstantaneo(Player player) {
        int eats = player.getPersistentData().m_128451_("cannibal_eats");
        // A player with zero or fewer eats gets nothing: no data change, message, particles or
        // sound.
        if (eats > 0) {
            player.getPersistentData().m_128405_("cannibal_eats", 0);
            // The reset count is passed to syncCannibalData only for a ServerPlayer; any other
            // Player just keeps the zero in its persistent data.
            if (player instanceof ServerPlayer serverPlayer) CannibalProgressionHandler.syncCannibalData(serverPlayer);
            player.getPersistentData().m_128473_("TempoNaEscadaPalafita");
            player.m_5661_(Component.m_237115_("message.alrero.cannibalism_cured"), true);

            if (player.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123748_,
                        player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                        25, 0.4, 0.4, 0.4, 0.05);

                serverLevel.m_5594_(null, player.m_20183_(), net.minecraft.sounds.SoundEvents.f_12275_, net.minecraft.sounds.SoundSource.PLAYERS, 1.0f, 1.2f);
            }
        }
    }

    public static void finalizarCuraCanibal(LivingEntity target) {
        // The marker is removed first and for any entity. So even a non-canibal, or a canibal that
        // skips conversion below, ends with no pending cure.
        target.getPersistentData().m_128473_("tempo_cura_canibal");

        if (target instanceof EntityCanibal canibal) {
            // Conversion is skipped when m_213877_ is true or the level is not a ServerLevel. In
            // that case only the marker removal above takes effect.
            if (!canibal.m_213877_() && canibal.m_9236_() instanceof ServerLevel serverLevel) {

                // Runs over every EquipmentSlot value, skipping empty ones, before the villager is
                // made.
                for (EquipmentSlot slot : EquipmentSlot.values()) {
                    ItemStack itemStack = canibal.m_6844_(slot);
                    if (!itemStack.m_41619_()) {
                        canibal.m_19983_(itemStack.m_41777_());
                        canibal.m_8061_(slot, ItemStack.f_41583_);
                    }
                }

                // If creation returns null, no villager is added, but m_146870_ still runs on the
                // canibal at the end.
                Villager villager = EntityType.f_20492_.m_20615_(serverLevel);
                if (villager != null) {
                    villager.m_7678_(canibal.m_20185_(), canibal.m_20186_(), canibal.m_20189_(), canibal.m_146908_(), canibal.m_146909_());

                    // The villager is placed at the canibal's position and rotation first, so
                    // m_6518_ gets the difficulty at the villager's own block, with CONVERSION as
                    // the spawn type.
                    villager.m_6518_(serverLevel, serverLevel.m_6436_(villager.m_20183_()), net.minecraft.world.entity.MobSpawnType.CONVERSION, null, null);

                    // The custom name and the flag passed to m_20340_ are copied only when m_8077_
                    // is true for the canibal.
                    if (canibal.m_8077_()) {
                        villager.m_6593_(canibal.m_7770_());
                        villager.m_20340_(canibal.m_20151_());
                    }
                    if (canibal.m_21532_()) villager.m_21530_();

                    for (String tag : canibal.m_19880_()) villager.m_20049_(tag);

                    villager.m_20225_(canibal.m_20067_());
                    villager.m_20331_(canibal.m_20147_());

                    // Only a player within 16 blocks of the new villager gets the reputation
                    // event. With none in range, the conversion still completes.
                    Player curador = serverLevel.m_45930_(villager, 16.0);
                    if (curador != null) {
                        villager.m_6814_(net.minecraft.world.entity.ai.village.ReputationEventType.f_26985_, curador);
                    }

                    villager.m_20095_();

                    // Every setting above is applied before the villager is added to the level.
                    // Particles and sound then play at its position.
                    serverLevel.m_7967_(villager);

                    serverLevel.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123748_,
                            villager.m_20185_(), villager.m_20186_() + 1.0, villager.m_20189_(),
                            25, 0.4, 0.4, 0.4, 0.05);
                    serverLevel.m_5594_(null, villager.m_20183_(), net.minecraft.sounds.SoundEvents.f_12616_, net.minecraft.sounds.SoundSource.NEUTRAL, 1.0f, 1.0f);
                }

                canibal.m_146870_();
            }
        }
    }
}
