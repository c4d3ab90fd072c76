/*
 * Makes a cannibal walk to a nearby chest, hold it open, draw a random item and, when that item is
 * a sardine, eat it. m_8036_ finds the chest and stores it in chestPos. m_8056_ resets the
 * counters and starts the path. m_8037_ advances a state machine: 0 walks, 1 holds the chest open
 * and 2 eats. m_8045_ decides from that state and its timer whether the goal continues, and
 * m_8041_ clears everything and pushes the cannibal's next-attempt tick 2400 ahead.
 */
package com.alrero.common.entity;

import com.alrero.common.item.ModItems;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class CannibalOpenChestGoal extends Goal {
    private final EntityCanibal cannibal;
    private BlockPos chestPos;
    /**
     * Phase of the goal: 0 walking to chestPos, 1 chest open and counting down openTimer, 2 eating
     * and counting down eatTimer.
     */
    private int state = 0;
    private int openTimer = 0;
    private int eatTimer = 0;
    /**
     * Set only by sortearItem; decides whether the open phase moves on to eating or ends the goal.
     */
    private boolean gotSardine = false;

    public CannibalOpenChestGoal(EntityCanibal cannibal) {
        this.cannibal = cannibal;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        // Lets the scan run only when the remainder mod 40 is 0 or 1: 80 and 81 pass, 82 does not.
        // This keeps the 605-position scan below from running on every call.
        if (cannibal.f_19797_ % 40 > 1) return false;
        if (cannibal.f_19797_ < cannibal.getProximaAbrirBauTick()) return false;
        // Both held stacks must satisfy m_41619_, so a cannibal already holding a weapon or the
        // sardine never starts another search.
        if (!cannibal.m_21205_().m_41619_() || !cannibal.m_21206_().m_41619_()) return false;
        if (cannibal.m_5803_() || cannibal.isInRitual() || cannibal.isAcordouBravo()) return false;
        if (cannibal.m_5448_() != null) return false;

        BlockPos currentPos = cannibal.m_20183_();
        // Box of 11 by 5 by 11 positions around the mob, 5 blocks out horizontally and 2
        // vertically.
        for (BlockPos pos : BlockPos.m_121940_(currentPos.m_7918_(-5, -2, -5), currentPos.m_7918_(5, 2, 5))) {
            BlockState state = cannibal.m_9236_().m_8055_(pos);
            // A block counts as a chest if it is a ChestBlock or its class name contains "chest"
            // in any letter case.
            boolean ehBau = state.m_60734_() instanceof net.minecraft.world.level.block.ChestBlock ||
                            state.m_60734_().getClass().getSimpleName().toLowerCase().contains("chest");

            // Only the first chest-like block found decides: a 50% draw takes it, otherwise the
            // 2400 cooldown is set and no further chest is tried.
            if (ehBau) {
                if (cannibal.m_217043_().m_188501_() < 0.50f) {
                    this.chestPos = pos.m_7949_();
                    return true;
                } else {
                    cannibal.setProximaAbrirBauTick(cannibal.f_19797_ + 2400);
                    return false;
                }
            }
        }
        return false;
    }

    @Override
    public boolean m_8045_() {
        if (cannibal.m_5803_() || cannibal.isAcordouBravo() || cannibal.m_5448_() != null) return false;
        // m_8037_ switches to state 1 once the squared distance is
        // 3.0 or less.
        if (state == 0) return chestPos != null;
        // A timer that has reached 0 here ends the goal, and m_8041_ then runs its cleanup.
        if (state == 1) return openTimer > 0;
        if (state == 2) return eatTimer > 0;
        return false;
    }

    @Override
    public void m_8056_() {
        this.state = 0;
        this.gotSardine = false;
        this.openTimer = 0;
        this.eatTimer = 0;

        if (chestPos != null) {
            cannibal.m_21573_().m_26519_(chestPos.m_123341_() + 0.5, chestPos.m_123342_(), chestPos.m_123343_() + 0.5, 1.0D);
        }
    }

    @Override
    public void m_8041_() {
        // Closes the chest if the goal is interrupted while it is open, so it is not left showing
        // as open.
        if (this.state == 1 && chestPos != null) fecharBauVisual();
        cannibal.setProximaAbrirBauTick(cannibal.f_19797_ + 2400);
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

        cannibal.m_21563_().m_24950_(chestPos.m_123341_() + 0.5, chestPos.m_123342_() + 0.5, chestPos.m_123343_() + 0.5, 30.0F, 30.0F);

        if (state == 0) {
            // A squared distance of 3.0 is a distance of about 1.73 blocks.
            double distSq = cannibal.m_20238_(Vec3.m_82512_(chestPos));
            if (distSq <= 3.0) {
                cannibal.m_21573_().m_26573_();
                state = 1;
                // The chest stays open for 60 ticks plus a random offset from m_188503_(41).
                openTimer = 60 + cannibal.m_217043_().m_188503_(41);
                abrirBauVisual();
            } else {
                // The path is issued again on each call until the mob is in range.
                cannibal.m_21573_().m_26519_(chestPos.m_123341_() + 0.5, chestPos.m_123342_(), chestPos.m_123343_() + 0.5, 1.0D);
            }
        }
        else if (state == 1) {
            // The navigation is stopped on every call while open, so the mob stays at the chest.
            cannibal.m_21573_().m_26573_();
            openTimer--;
            if (openTimer <= 0) {
                fecharBauVisual();
                sortearItem();
                if (gotSardine) {
                    state = 2;
                    // Gives 40 ticks of eating.
                    eatTimer = 40;
                } else {
                    // Setting state to 0 before m_8041_ keeps that method from running
                    // fecharBauVisual a second time, because it closes the chest only in state 1.
                    state = 0;
                    this.m_8041_();
                }
            }
        }
        else if (state == 2) {
            cannibal.m_21573_().m_26573_();
            eatTimer--;

            ItemStack offhand = cannibal.m_21206_();
            // Fires when eatTimer is 20, 15, 10, 5 and 0, so there are five sound and particle
            // bursts before the sardine is removed.
            if (eatTimer <= 20 && eatTimer % 5 == 0 && !offhand.m_41619_()) {
                cannibal.m_5496_(net.minecraft.sounds.SoundEvents.f_11912_, 1.0F, 1.0F);
                // Particles are sent only when the level is a ServerLevel.
                if (cannibal.m_9236_() instanceof net.minecraft.server.level.ServerLevel serverLevel) {
                    serverLevel.m_8767_(new net.minecraft.core.particles.ItemParticleOption(net.minecraft.core.particles.ParticleTypes.f_123752_, offhand), cannibal.m_20185_(), cannibal.m_20186_() + 1.5D, cannibal.m_20189_(), 3, 0.1D, 0.1D, 0.1D, 0.05D);
                }
            }

            // At 0, m_5634_(4.0F) is applied, the off-hand is set to ItemStack.f_41583_ and the
            // goal ends through m_8041_.
            if (eatTimer <= 0) {
                cannibal.m_5634_(4.0F);
                cannibal.m_8061_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
                this.m_8041_();
            }
        }
    }

    private void abrirBauVisual() {
        BlockState blockState = cannibal.m_9236_().m_8055_(chestPos);
        // Block event 1 with value 1 here; fecharBauVisual sends the same event with value 0.
        cannibal.m_9236_().m_7696_(chestPos, blockState.m_60734_(), 1, 1);
        // Pitch is 0.9 plus a tenth of a random float, so a draw of 0.5 gives 0.95.
        cannibal.m_9236_().m_5594_(null, chestPos, SoundEvents.f_11749_, SoundSource.BLOCKS, 0.5F, cannibal.m_9236_().f_46441_.m_188501_() * 0.1F + 0.9F);
    }

    private void fecharBauVisual() {
        BlockState blockState = cannibal.m_9236_().m_8055_(chestPos);
        cannibal.m_9236_().m_7696_(chestPos, blockState.m_60734_(), 1, 0);
        cannibal.m_9236_().m_5594_(null, chestPos, SoundEvents.f_11747_, SoundSource.BLOCKS, 0.5F, cannibal.m_9236_().f_46441_.m_188501_() * 0.1F + 0.9F);
    }

    private void sortearItem() {
        // Bands: below 0.40 a sardine in the off-hand, below 0.70 LANCA_TUBARAO, below 0.90
        // Items.f_42420_, otherwise nothing. For example, 0.55 gives LANCA_TUBARAO.
        float sorteio = cannibal.m_217043_().m_188501_();

        if (sorteio < 0.40f) {
            cannibal.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(ModItems.SARDINHA_DROP.get()));
            this.gotSardine = true;
        } else if (sorteio < 0.70f) {
            cannibal.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.LANCA_TUBARAO.get()));
            // A drop chance of 0.5 is set for the weapon in the main hand.
            cannibal.m_21409_(EquipmentSlot.MAINHAND, 0.5F);
            this.gotSardine = false;
        } else if (sorteio < 0.90f) {
            cannibal.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42420_));
            cannibal.m_21409_(EquipmentSlot.MAINHAND, 0.5F);
            this.gotSardine = false;
        } else {
            this.gotSardine = false;
        }
    }
}
