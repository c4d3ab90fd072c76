/*
 * Runs a chest-raiding behaviour for the cannibal. When both hands are empty and nothing else is
 * occupying it, the goal scans nearby blocks for a chest, walks to it, holds the lid open for a
 * random time and then rolls a random item. The state field drives the tick through walking,
 * opening and eating. A sardine roll leads to eating; every other outcome ends the goal by calling
 * m_8041_ directly. A cooldown kept in the entity's persistent data under "ProximaAbrirBauTick"
 * spaces out attempts: the scan writes it when its chance roll fails, and m_8041_ writes it on
 * every stop.
 */
package com.alrero.common.entity;

import com.alrero.common.item.ModItems;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class CanibalAbrirBauGoal extends Goal {
    private final EntityCanibal cannibal;
    /**
     * Set only by the entry scan and cleared by m_8041_; the tick does nothing while it is null.
     */
    private BlockPos chestPos;
    private int state = 0; // 0: Indo, 1: Abrindo, 2: Comendo (se for sardinha)
    private int openTimer = 0;
    private int eatTimer = 0;
    /**
     * Written only by sortearItem and read straight after it to pick between eating and ending.
     */
    private boolean gotSardine = false;

    public CanibalAbrirBauGoal(EntityCanibal cannibal) {
        this.cannibal = cannibal;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (cannibal.isSeguidor()) return false;
        // Only remainders 0 and 1 pass, so the scan runs on two consecutive ticks out of every 40
        // (80 and 81 pass, 82 does not).
        if (cannibal.f_19797_ % 40 > 1) return false; // Otimização: verifica apenas de 2 em 2 segundos

        // Compared against the level time; the key is moved 2400 ticks ahead both by a failed
        // chance roll below and by every stop.
        long proxima = cannibal.getPersistentData().m_128454_("ProximaAbrirBauTick");
        if (cannibal.m_9236_().m_46467_() < proxima) return false;

        if (!cannibal.m_21205_().m_41619_() || !cannibal.m_21206_().m_41619_()) return false; // Mãos ocupadas

        if (cannibal.m_5803_() || cannibal.isInRitual() || cannibal.isAcordouBravo() || cannibal.m_5448_() != null) return false;

        BlockPos currentPos = cannibal.m_20183_();
        // Procura baús em um raio de 5 blocos
        for (BlockPos pos : BlockPos.m_121940_(currentPos.m_7918_(-5, -2, -5), currentPos.m_7918_(5, 2, 5))) {
            BlockState state = cannibal.m_9236_().m_8055_(pos);
            // Accepts ChestBlock subclasses as well as any block whose class simple name contains
            // "chest", ignoring case.
            boolean ehBau = state.m_60734_() instanceof ChestBlock || 
                            state.m_60734_().getClass().getSimpleName().toLowerCase().contains("chest");
            
            if (ehBau) {
                // A 50% roll. On failure the cooldown is written and the scan stops, so one failed
                // roll blocks attempts for 2400 ticks even if other chests are in range.
                if (cannibal.m_217043_().m_188501_() < 0.50f) {
                    this.chestPos = pos.m_7949_();
                    return true;
                } else {
                    cannibal.getPersistentData().m_128356_("ProximaAbrirBauTick", cannibal.m_9236_().m_46467_() + 2400);
                    return false;
                }
            }
        }

        // No chest in the box writes no cooldown, so the scan simply repeats on the next passing
        // tick.
        return false;
    }

    @Override
    public boolean m_8045_() {
        if (cannibal.isSeguidor()) return false;
        if (cannibal.m_5803_() || cannibal.isAcordouBravo() || cannibal.m_5448_() != null) return false;
        
        // The tick switches to opening once the squared distance is 3.0 or less.
        if (state == 0) {
            // Walking has no timeout; it lasts until the tick reaches the chest or one of the
            // checks above fails.
            return chestPos != null;
        } else if (state == 1) {
            return openTimer > 0;
        } else if (state == 2) {
            return eatTimer > 0;
        }
        return false;
    }

    @Override
    public void m_8056_() {
        // The goal instance is reused between runs, so the per-run fields must be reset here.
        this.state = 0;
        this.gotSardine = false;
        this.openTimer = 0;
        this.eatTimer = 0;
        if (chestPos != null) {
            // Aims at the middle of the chest's block in x and z (+0.5), at the chest's own y.
            cannibal.m_21573_().m_26519_(chestPos.m_123341_() + 0.5, chestPos.m_123342_(), chestPos.m_123343_() + 0.5, 1.0);
        }
    }

    @Override
    public void m_8041_() {
        // Only state 1 has the lid open; in any other state a close would play a closing sound on
        // an already closed chest.
        if (state == 1 && chestPos != null) {
            fecharBauVisual();
        }
        // Espera 2400 ticks antes de tentar abrir um baú de novo
        cannibal.getPersistentData().m_128356_("ProximaAbrirBauTick", cannibal.m_9236_().m_46467_() + 2400);
        this.chestPos = null;
        this.state = 0;
        this.openTimer = 0;
        this.eatTimer = 0;
        this.gotSardine = false;
        cannibal.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        if (chestPos == null) return;

        // Looks at the centre of the chest block on every tick, whatever the state.
        cannibal.m_21563_().m_24950_(chestPos.m_123341_() + 0.5, chestPos.m_123342_() + 0.5, chestPos.m_123343_() + 0.5, 30f, 30f);

        if (state == 0) {
            double distSq = cannibal.m_20238_(Vec3.m_82512_(chestPos));
            // 3.0 squared is about 1.73 blocks.
            if (distSq <= 3.0) { // Chegou perto
                cannibal.m_21573_().m_26573_();
                this.state = 1;
                // A bound of 41 gives an extra 0 to 40, so the lid stays open for 60 to 100 ticks.
                this.openTimer = 60 + cannibal.m_217043_().m_188503_(41); // 3 a 5s
                abrirBauVisual();
            } else {
                // The path is re-issued on every tick while the cannibal is still out of reach.
                cannibal.m_21573_().m_26519_(chestPos.m_123341_() + 0.5, chestPos.m_123342_(), chestPos.m_123343_() + 0.5, 1.0);
            }
        } else if (state == 1) { // Abrindo
            cannibal.m_21573_().m_26573_();
            // Navigation is stopped again each tick so that the cannibal stays by the chest while
            // the timer runs down.
            openTimer--;
            if (openTimer <= 0) {
                fecharBauVisual();
                sortearItem();
                if (gotSardine) {
                    state = 2;
                    eatTimer = 40; // 2 segundos comendo (40 ticks)
                } else {
                    // This resets state to 0 and chestPos to null, so the continuation check
                    // returns false next. The lid is already closed, so stop must not close it again.
                    state = 0;
                    this.m_8041_(); // termina o goal se não pegou sardinha
                }
            }
        } else if (state == 2) { // Comendo Sardinha
            cannibal.m_21573_().m_26573_();
            eatTimer--;
            
            ItemStack offhand = cannibal.m_21206_();
            // eatTimer starts at 40 and is decremented first, so sound and particles fire at 20,
            // 15, 10, 5 and 0. They are skipped if the offhand has been emptied in the meantime,
            // but healing and the end of the goal still happen.
            if (eatTimer <= 20 && eatTimer % 5 == 0 && !offhand.m_41619_()) {
                cannibal.m_5496_(SoundEvents.f_11912_, 1.0f, 1.0f);
                if (cannibal.m_9236_() instanceof ServerLevel serverLevel) {
                    // Three particles built from the held stack, 1.5 above the entity's y.
                    serverLevel.m_8767_(new ItemParticleOption(ParticleTypes.f_123752_, offhand), 
                            cannibal.m_20185_(), cannibal.m_20186_() + 1.5, cannibal.m_20189_(), 
                            3, 0.1, 0.1, 0.1, 0.05);
                }
            }

            if (eatTimer <= 0) {
                // After the full 40 ticks the offhand is cleared and m_8041_ ends the goal; since
                // state is 2 at that point, no lid close happens, and the 2400-tick cooldown is
                // set.
                cannibal.m_5634_(4.0F);
                cannibal.m_8061_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
                this.m_8041_();
            }
        }
    }

    private void abrirBauVisual() {
        BlockState blockState = cannibal.m_9236_().m_8055_(chestPos);
        // abrirBauVisual and fecharBauVisual send the same block event, differing only in the last
        // argument (1 here, 0 when closing). Each plays a sound whose pitch falls in 0.9 to just
        // under 1.0.
        cannibal.m_9236_().m_7696_(chestPos, blockState.m_60734_(), 1, 1);
        cannibal.m_9236_().m_5594_(null, chestPos, SoundEvents.f_11749_, SoundSource.BLOCKS, 0.5F, cannibal.m_9236_().f_46441_.m_188501_() * 0.1F + 0.9F);
    }

    private void fecharBauVisual() {
        BlockState blockState = cannibal.m_9236_().m_8055_(chestPos);
        cannibal.m_9236_().m_7696_(chestPos, blockState.m_60734_(), 1, 0);
        cannibal.m_9236_().m_5594_(null, chestPos, SoundEvents.f_11747_, SoundSource.BLOCKS, 0.5F, cannibal.m_9236_().f_46441_.m_188501_() * 0.1F + 0.9F);
    }

    private void sortearItem() {
        // Bands from one roll: below 0.40 gives a sardine (40%), 0.40 to 0.70 gives LANCA_TUBARAO
        // (30%), 0.70 to 0.90 gives Items.f_42420_ (20%), and the rest gives nothing (10%). A
        // main-hand item stays held, and the hand check in the entry scan then keeps the goal from
        // starting again.
        float sorteio = cannibal.m_217043_().m_188501_();
        if (sorteio < 0.40f) {
            cannibal.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(ModItems.SARDINHA_DROP.get()));
            gotSardine = true;
        } else if (sorteio < 0.70f) {
            cannibal.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.LANCA_TUBARAO.get()));
            cannibal.m_21409_(EquipmentSlot.MAINHAND, 0.50f);
            gotSardine = false;
        } else if (sorteio < 0.90f) {
            cannibal.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42420_));
            cannibal.m_21409_(EquipmentSlot.MAINHAND, 0.50f);
            gotSardine = false;
        } else {
            gotSardine = false;
        }
    }
}
