/*
 * Drives an EntityCanibal through a fishing routine. It finds a qualifying aquatic creature
 * nearby, stops where tagged fluid (FluidTags.f_13131_) begins ahead, swaps Items.f_42717_ into
 * the main hand and fires up to two gravity-free arrows. It then collects a matching dropped item
 * near the creature's last position, gets back onto land, and either eats the item or stores it in
 * a chest it finds or places. Progress lives in fields that m_8056_ and m_8041_ both reset, plus
 * persistent-data keys (IsPescando, CooldownPescaCanibal, EmConversa) shared with the entity.
 * m_8037_ runs one branch per call, in priority order: carried catch or open chest, then loot,
 * then live target, then the post-target item scan.
 */
package com.alrero.common.entity;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.Squid;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class PescaCanibalGoal extends Goal {
    private final EntityCanibal cannibal;
    /**
     * Chosen creature; mirrored onto the cannibal with setPeixeAlvo so findFish in other cannibals
     * skips it.
     */
    private LivingEntity targetFish;
    private ItemEntity targetItem;
    private BlockPos targetShore;
    /**
     * Refreshed on every step while targetFish is alive; once the target is gone it anchors
     * scanForItem and keeps m_8045_ from ending on cooldown alone.
     */
    private Vec3 lastFishPos = null;
    /**
     * Incremented once per m_8037_ call and reset at phase changes; drives periodic work (every
     * 10, 20, 40 steps) and timeouts (20 before a shot, 60 for the item scan, 200 for reaching a
     * chest).
     */
    private int stateTimer = 0;
    /**
     * Shared by two counters: m_8045_ counts steps with nothing to do (ending at 40), and eatFish
     * counts eating steps. They never overlap, because m_8045_ returns before incrementing
     * whenever a catch is held.
     */
    private int idleTicks = 0;
    /**
     * Steps left before another shot; set to 40 after the first shot and counted down in huntFish.
     */
    private int shootCooldown = 0;
    /**
     * Position at the last shot; findNearestShore falls back to it when no dry block is found.
     */
    private BlockPos startFishingPos = null;
    /**
     * Compared with the cannibal's f_19797_ counter, so m_8036_ rescans for fish at most once per
     * 20 of those ticks.
     */
    private long nextScanTick = 0;
    private int shotsFired = 0;
    /**
     * Consecutive steps counted outside the water-or-air branch of m_8037_; reaching 5 lets the
     * catch be eaten or stored.
     */
    private int landTicks = 0; 

    /**
     * Result of the one-time choice between storing the catch and eating it; only meaningful while
     * jaDefiniuDestino is true.
     */
    private boolean vaiParaBau = false; 
    private BlockPos targetChestPos = null;
    private boolean jaDefiniuDestino = false; 
    /**
     * 0 means no chest is open; 1 means the chest at targetChestPos is shown open while
     * chestOpenTimer counts down from 40.
     */
    private int chestState = 0; 
    private int chestOpenTimer = 0;

    public PescaCanibalGoal(EntityCanibal cannibal) {
        this.cannibal = cannibal;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    /**
     * Refuses for followers, during a conversation, when the level's m_46461_() check fails, with
     * a current target, or before the stored cooldown tick. Past those checks, an offhand item
     * passing m_41472_() is enough on its own, skipping the water and ground checks so an
     * unfinished catch can still be handled.
     */
    @Override
    public boolean m_8036_() {
        if (cannibal.isSeguidor()) return false;
        if (cannibal.getPersistentData().m_128471_("EmConversa")) return false;
        if (!cannibal.m_9236_().m_46461_() || cannibal.m_5448_() != null) return false;

        long cooldownFim = cannibal.getPersistentData().m_128454_("CooldownPescaCanibal");
        if (cannibal.m_9236_().m_46467_() < cooldownFim) return false;

        ItemStack offhand = cannibal.m_21206_();
        if (!offhand.m_41619_() && offhand.m_41720_().m_41472_()) return true;

        // Checks both the block at the feet and the one below it, so standing on a submerged block
        // also counts as wet.
        boolean peNaAgua = cannibal.m_9236_().m_6425_(cannibal.m_20183_()).m_205070_(FluidTags.f_13131_) ||
                cannibal.m_9236_().m_6425_(cannibal.m_20183_().m_7495_()).m_205070_(FluidTags.f_13131_);
        if (cannibal.m_20069_() || cannibal.m_6069_() || peNaAgua) return false;

        BlockState chao = cannibal.m_9236_().m_8055_(cannibal.m_20183_().m_7495_());
        // Fishing only starts from one of these listed ground blocks or tags.
        boolean chaoValido = chao.m_204336_(BlockTags.f_13029_) || chao.m_60713_(Blocks.f_49992_) || chao.m_60713_(Blocks.f_49993_) ||
                chao.m_60713_(Blocks.f_50440_) || chao.m_204336_(BlockTags.f_144274_) ||
                chao.m_204336_(BlockTags.f_13061_) || chao.m_60713_(Blocks.f_50069_) || chao.m_60713_(Blocks.f_49994_);
        if (!chaoValido) return false;
        
        // findFish replaces targetFish each time it runs, so between scans the answer comes from
        // the previous scan's result.
        if (cannibal.f_19797_ >= this.nextScanTick) {
            this.nextScanTick = cannibal.f_19797_ + 20;
            findFish();
        }

        return targetFish != null && targetFish.m_6084_();
    }

    /**
     * Keeps running while a chest is open, a catch is held, loot is alive, or the target is alive
     * and the cannibal is dry. Otherwise it allows 40 idle calls before ending.
     */
    @Override
    public boolean m_8045_() {
        if (cannibal.isSeguidor()) return false;
        if (!cannibal.m_9236_().m_46461_() || cannibal.m_5448_() != null) return false;

        long cooldownFim = cannibal.getPersistentData().m_128454_("CooldownPescaCanibal");
        boolean comendoOuNoBau = chestState == 1 || (!cannibal.m_21206_().m_41619_() && cannibal.m_21206_().m_41720_().m_41472_());
        // An active cooldown ends the goal only when nothing is in progress. After the second
        // shot, lastFishPos is still set, so the loot scan can finish despite the cooldown just
        // written.
        if (cannibal.m_9236_().m_46467_() < cooldownFim && !comendoOuNoBau && this.targetItem == null && this.lastFishPos == null) return false;
        if (chestState == 1) return true; 

        ItemStack offhand = cannibal.m_21206_();
        if (!offhand.m_41619_() && offhand.m_41720_().m_41472_()) return true;
        if (this.targetItem != null && this.targetItem.m_6084_()) {
            this.idleTicks = 0;
            return true;
        }
        if (this.targetFish != null && this.targetFish.m_6084_()) {
            boolean peNaAgua = cannibal.m_9236_().m_6425_(cannibal.m_20183_()).m_205070_(FluidTags.f_13131_) || cannibal.m_9236_().m_6425_(cannibal.m_20183_().m_7495_()).m_205070_(FluidTags.f_13131_);
            // Hunting stops if the cannibal has ended up in the tagged fluid, rather than letting
            // it chase the creature into it.
            if (cannibal.m_20069_() || cannibal.m_6069_() || peNaAgua) return false;
            this.idleTicks = 0;
            return true;
        }
        // Example: with no target, loot or catch, idleTicks goes 1..39 returning true, and the
        // 40th call returns false.
        this.idleTicks++;
        return this.idleTicks < 40;
    }

    @Override
    public void m_8056_() {
        // Clears every per-run field so a restart never resumes a previous chest trip, shot count
        // or loot window.
        this.stateTimer = 0;
        this.idleTicks = 0;
        this.shootCooldown = 0;
        this.lastFishPos = null;
        this.shotsFired = 0;
        this.jaDefiniuDestino = false; 
        this.vaiParaBau = false;
        this.targetChestPos = null;
        this.chestState = 0;
        this.chestOpenTimer = 0;
        this.landTicks = 0;
        // Marks the entity as fishing in its persistent data; m_8041_ clears the flag.
        cannibal.getPersistentData().m_128379_("IsPescando", true);
    }

    /**
     * Acts only when the main hand holds Items.f_42717_. It calls m_5810_, restores the saved
     * original item (or empties the hand) and clears the saved copy so the next swap saves a fresh
     * one.
     */
    private void guardarArma() {
        if (cannibal.m_21205_().m_150930_(Items.f_42717_)) {
            cannibal.m_5810_();
            if (cannibal.getOriginalHandItem() != null) {
                cannibal.m_8061_(EquipmentSlot.MAINHAND, cannibal.getOriginalHandItem());
            } else {
                cannibal.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
            }
            cannibal.setOriginalHandItem(null);
        }
    }

    /**
     * Resets every field, clears both shared target markers on the entity, restores the hand item
     * and pose, and stops navigation. levarParaBau and eatFish call it directly when their work is
     * finished.
     */
    @Override
    public void m_8041_() {
        // Shows the chest as closed if the goal is cut off while the chest is open.
        if (chestState == 1 && targetChestPos != null) fecharBauVisual(targetChestPos);
        boolean foiAtacadoOuFicouBravo = (cannibal.m_5448_() != null || cannibal.isAcordouBravo());
        ItemStack offhand = cannibal.m_21206_();
        // When a target appeared or isAcordouBravo() is true, a held catch is passed as a copy to
        // m_19983_ and the offhand is emptied instead of keeping it.
        if (foiAtacadoOuFicouBravo && !offhand.m_41619_() && offhand.m_41720_().m_41472_()) {
            cannibal.m_19983_(offhand.m_41777_());
            cannibal.m_8061_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
        }
        this.targetFish = null;
        this.targetItem = null;
        this.targetShore = null;
        this.startFishingPos = null;
        this.lastFishPos = null;
        this.stateTimer = 0;
        this.idleTicks = 0;
        this.shotsFired = 0;
        this.jaDefiniuDestino = false;
        this.vaiParaBau = false;
        this.targetChestPos = null;
        this.chestState = 0;
        this.chestOpenTimer = 0;
        this.landTicks = 0;
        cannibal.getPersistentData().m_128379_("IsPescando", false);
        cannibal.setPeixeAlvo(null);
        cannibal.setItemAlvoUUID(null);
        guardarArma();
        cannibal.m_20282_(false);
        // Only a swimming pose is reset; any other pose is left as it is.
        if (cannibal.m_20089_() == Pose.SWIMMING) cannibal.m_20124_(Pose.STANDING);
        cannibal.m_21573_().m_26573_();
    }

    /**
     * Carried catch or open chest takes priority, then live loot, then the live target, then the
     * scan window after the target is gone, and finally a rescan every 20 steps.
     */
    @Override
    public void m_8037_() {
        this.stateTimer++;
        ItemStack offhand = cannibal.m_21206_();
        // chestState 1 counts even after depositarItemNoBau has emptied the offhand, so the chest
        // countdown keeps running.
        boolean comendoOuGuardando = chestState == 1 || (!offhand.m_41619_() && offhand.m_41720_().m_41472_());
        
        if (comendoOuGuardando) {
            guardarArma();
            boolean peNaAgua = cannibal.m_9236_().m_6425_(cannibal.m_20183_()).m_205070_(FluidTags.f_13131_) ||
                    cannibal.m_9236_().m_6425_(cannibal.m_20183_().m_7495_()).m_205070_(FluidTags.f_13131_);
            boolean estaNaAguaOuAr = cannibal.m_20069_() || cannibal.m_6069_() || peNaAgua || !cannibal.m_20096_();

            // While in fluid or not grounded, the counters and the destination choice are reset,
            // so the 5-step land count restarts after every return to the water.
            if (estaNaAguaOuAr && chestState == 0) {
                landTicks = 0; idleTicks = 0; stateTimer = 0; jaDefiniuDestino = false;
                swimToShore();
            } else {
                // Example: after leaving the water the calls with landTicks 1 to 4 keep steering
                // toward the shore; the call with landTicks 5 makes the choice and starts acting
                // on it.
                this.landTicks++;
                if (this.landTicks >= 5) {
                    // The choice is made once per catch; stateTimer restarts so levarParaBau's
                    // 200-step limit counts from here.
                    if (!jaDefiniuDestino) {
                        this.jaDefiniuDestino = true;
                        this.stateTimer = 0; 
                        this.vaiParaBau = cannibal.m_217043_().m_188499_();
                        if (vaiParaBau) this.targetChestPos = encontrarOuCriarBau();
                    }
                    // If no chest could be found or placed, targetChestPos is null and the catch
                    // is eaten instead.
                    if (vaiParaBau && targetChestPos != null) levarParaBau();
                    else eatFish();
                } else swimToShore();
            }
            return;
        }

        if (this.targetItem != null) {
            if (this.targetItem.m_6084_()) {
                // The hand item is restored before chasing loot so the swapped item is not carried
                // while moving.
                guardarArma(); swimToLoot(); return;
            } else {
                this.targetItem = null; cannibal.setItemAlvoUUID(null);
            }
        }

        if (this.targetFish != null) {
            if (this.targetFish.m_6084_()) {
                // Recording the position each step means the last value is where the creature was
                // just before it died or was dropped as a target.
                this.lastFishPos = this.targetFish.m_20182_(); huntFish(); return;
            } else {
                this.targetFish = null; cannibal.setPeixeAlvo(null); this.stateTimer = 0;
            }
        }

        // Example: starting from stateTimer 0, items are scanned at 10, 20, ..., 60 and the window
        // closes at 61. After a shot the timer continues from its current value, so the window is
        // shorter.
        if (this.lastFishPos != null) {
            if (stateTimer % 10 == 0) scanForItem(this.lastFishPos);
            if (stateTimer > 60) this.lastFishPos = null;
        } else {
            if (stateTimer % 20 == 0) findFish();
        }
    }

    /**
     * A new shore is computed when none is set, every 40 steps, or when navigation reports
     * m_26571_(); the look target is updated on every call.
     */
    private void swimToShore() {
        if (targetShore == null || stateTimer % 40 == 0 || cannibal.m_21573_().m_26571_()) {
            targetShore = findNearestShore();
            if (targetShore != null) cannibal.m_21573_().m_26519_(targetShore.m_123341_() + 0.5, targetShore.m_123342_(), targetShore.m_123343_() + 0.5, 1.25);
        }
        if (targetShore != null) cannibal.m_21563_().m_24950_(targetShore.m_123341_() + 0.5, targetShore.m_123342_() + 0.5, targetShore.m_123343_() + 0.5, 30.0F, 30.0F);
        // The swimming flag and pose follow whether the cannibal is currently in fluid.
        if (cannibal.m_20069_()) {
            cannibal.m_20282_(true);
            if (cannibal.m_20089_() != Pose.SWIMMING) cannibal.m_20124_(Pose.SWIMMING);
        } else {
            cannibal.m_20282_(false);
            if (cannibal.m_20089_() == Pose.SWIMMING) cannibal.m_20124_(Pose.STANDING);
        }
    }

    /**
     * Samples every second column within 36 blocks and 5 heights: 37 × 37 × 5 = 6845 positions. It
     * keeps the closest loaded block that passes m_280555_() with no fluid, under a block that
     * passes m_46859_() with no fluid.
     */
    private BlockPos findNearestShore() {
        BlockPos currentPos = cannibal.m_20183_(); double melhorDist = Double.MAX_VALUE; BlockPos best = null;
        for (int x = -36; x <= 36; x += 2) {
            for (int z = -36; z <= 36; z += 2) {
                for (int y = -2; y <= 2; y++) {
                    BlockPos p = currentPos.m_7918_(x, y, z);
                    if (cannibal.m_9236_().m_46749_(p)) {
                        BlockState state = cannibal.m_9236_().m_8055_(p);
                        if (state.m_280555_() && !cannibal.m_9236_().m_6425_(p).m_205070_(FluidTags.f_13131_)) {
                            if (cannibal.m_9236_().m_46859_(p.m_7494_()) && !cannibal.m_9236_().m_6425_(p.m_7494_()).m_205070_(FluidTags.f_13131_)) {
                                double dist = currentPos.m_123331_(p);
                                // The stored target is the block above the ground block, so the
                                // cannibal is sent to stand on it.
                                if (dist < melhorDist) { melhorDist = dist; best = p.m_7949_().m_7494_(); }
                            }
                        }
                    }
                }
            }
        }
        // If nothing dry is found, the cannibal returns to where it last shot from; this can still
        // be null if it never fired.
        if (best == null && startFishingPos != null) return startFishingPos;
        return best;
    }

    /**
     * First looks for the nearest existing Blocks.f_50087_ block within 22 blocks horizontally and
     * 3 vertically (45 × 7 × 45 positions). Failing that, it places one close by, or as a last
     * resort at the cannibal's own position. It returns null only when even that position holds
     * fluid.
     */
    private BlockPos encontrarOuCriarBau() {
        BlockPos posCanibal = cannibal.m_20183_();
        BlockPos melhorBau = null; double menorDist = Double.MAX_VALUE;

        // ---> VARREDURA VERTICAL (-3 a 3) PARA ENXERGAR BAUS ACIMA OU ABAIXO <---
        for (BlockPos p : BlockPos.m_121940_(posCanibal.m_7918_(-22, -3, -22), posCanibal.m_7918_(22, 3, 22))) {
            if (cannibal.m_9236_().m_8055_(p).m_60713_(Blocks.f_50087_)) {
                // ---> PROTEÇÃO: IGNORA BAUS QUE ESTÃO DENTRO D'ÁGUA <---
                if (cannibal.m_9236_().m_6425_(p).m_205070_(FluidTags.f_13131_) || 
                    cannibal.m_9236_().m_6425_(p.m_7495_()).m_205070_(FluidTags.f_13131_)) {
                    continue; 
                }

                // Squared distances are compared, which gives the same nearest block as plain
                // distances.
                double dist = posCanibal.m_123331_(p);
                if (dist < menorDist) { menorDist = dist; melhorBau = p.m_7949_(); }
            }
        }
        if (melhorBau != null) return melhorBau;
        
        // Placement search covers only 7 × 3 × 7 = 147 positions around the cannibal.
        BlockPos melhorLocalAreia = null; 
        BlockPos melhorLocalGeral = null;

        // Procura um local seguro para colocar o bau na margem
        for (BlockPos p : BlockPos.m_121940_(posCanibal.m_7918_(-3, -1, -3), posCanibal.m_7918_(3, 1, 3))) {
            if (!cannibal.m_9236_().m_46859_(p)) continue;
            // ---> PROTEÇÃO: O BLOCO ONDE SERÁ COLOCADO O BAU NÃO PODE SER ÁGUA <---
            if (cannibal.m_9236_().m_6425_(p).m_205070_(FluidTags.f_13131_)) continue;
            if (cannibal.m_9236_().m_6425_(p.m_7495_()).m_205070_(FluidTags.f_13131_)) continue;
            
            BlockState abaixo = cannibal.m_9236_().m_8055_(p.m_7495_());
            // A spot needs a solid-by-m_60804_ block below, a clear block above, must not be the
            // cannibal's own block, and must be reachable by a clear ray from the eyes.
            if (abaixo.m_60804_(cannibal.m_9236_(), p.m_7495_()) && cannibal.m_9236_().m_46859_(p.m_7494_()) && !p.equals(posCanibal)) {
                if (!isBlocoVisivel(p)) continue; 

                boolean ehAreia = abaixo.m_60713_(Blocks.f_49992_) || abaixo.m_204336_(BlockTags.f_13029_) || abaixo.m_60713_(Blocks.f_49993_);
                // The first sand-like spot wins over the first other spot. A later sand-like spot
                // can fill melhorLocalGeral once a sand spot is already chosen, which does not
                // change the result.
                if (ehAreia && melhorLocalAreia == null) {
                    melhorLocalAreia = p.m_7949_();
                } else if (melhorLocalGeral == null) {
                    melhorLocalGeral = p.m_7949_();
                }
            }
        }

        BlockPos localEscolhido = (melhorLocalAreia != null) ? melhorLocalAreia : melhorLocalGeral;

        if (localEscolhido != null) {
            // Flag 3 is passed to m_7731_ when the block is set, followed by a placement sound.
            cannibal.m_9236_().m_7731_(localEscolhido, Blocks.f_50087_.m_49966_(), 3);
            cannibal.m_9236_().m_5594_(null, localEscolhido, SoundEvents.f_12635_, SoundSource.BLOCKS, 1.0F, 0.8F);
            return localEscolhido;
        }
        
        // Last resort: place the chest where the cannibal stands.
        if (!cannibal.m_9236_().m_6425_(posCanibal).m_205070_(FluidTags.f_13131_)) {
            cannibal.m_9236_().m_7731_(posCanibal, Blocks.f_50087_.m_49966_(), 3);
            cannibal.m_9236_().m_5594_(null, posCanibal, SoundEvents.f_12635_, SoundSource.BLOCKS, 1.0F, 0.8F);
            return posCanibal;
        }
        return null; 
    }

    /**
     * Casts a collider-only ray that ignores fluids, from the eye position to the block centre.
     * The block counts as visible if nothing is hit or the first hit is that same block.
     */
    private boolean isBlocoVisivel(BlockPos pos) {
        Vec3 olho = cannibal.m_146892_();
        Vec3 centroBloco = Vec3.m_82512_(pos);
        ClipContext context = new ClipContext(olho, centroBloco, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, cannibal);
        BlockHitResult hit = cannibal.m_9236_().m_45547_(context);
        return hit.m_6662_() == HitResult.Type.MISS || hit.m_82425_().equals(pos);
    }

    /**
     * Walks to the chest, then opens it, deposits and holds it open for 40 calls before closing
     * and ending the goal. While approaching, it gives up after 200 steps and eats the catch
     * instead.
     */
    private void levarParaBau() {
        if (targetChestPos == null) { eatFish(); return; }
        
        if (chestState == 0 && stateTimer > 200) {
            this.targetChestPos = null; this.vaiParaBau = false; eatFish(); return;
        }

        double targetX = targetChestPos.m_123341_() + 0.5;
        double targetY = targetChestPos.m_123342_() + 0.5;
        double targetZ = targetChestPos.m_123343_() + 0.5;
        
        cannibal.m_21563_().m_24950_(targetX, targetY, targetZ, 30.0F, 30.0F);

        if (chestState == 0) {
            double distSq = cannibal.m_20238_(Vec3.m_82512_(targetChestPos));
            // Within a squared distance of 5 from the chest centre but without line of sight, the
            // cannibal keeps pathing rather than using the chest through a wall.
            if (distSq > 5.0 || !isBlocoVisivel(targetChestPos)) { 
                cannibal.m_21573_().m_26519_(targetX, targetChestPos.m_123342_(), targetZ, 1.2);
            } else {
                cannibal.m_21573_().m_26573_();
                // The deposit happens at the moment of opening; the following 40 calls only keep
                // the chest shown open.
                chestState = 1; chestOpenTimer = 40;
                abrirBauVisual(targetChestPos);
                depositarItemNoBau();
            }
        } else if (chestState == 1) {
            cannibal.m_21573_().m_26573_(); 
            chestOpenTimer--;
            // Fields are cleared before m_8041_ so its closing step does not close the chest a
            // second time.
            if (chestOpenTimer <= 0) {
                fecharBauVisual(targetChestPos);
                this.targetChestPos = null; this.chestState = 0; this.jaDefiniuDestino = false; this.vaiParaBau = false;
                m_8041_();
            }
        }
    }

    /**
     * Moves the offhand item into the first empty slot, or into the first matching stack (per
     * ItemStack.m_150942_) that is below its m_41741_() limit, and stops at the first such slot.
     * Example: offhand 10 and a matching slot at 60 of 64 moves 4 and leaves 6 in the offhand.
     */
    private void depositarItemNoBau() {
        ItemStack offhand = cannibal.m_21206_(); 
        if (!offhand.m_41619_()) {
            if (cannibal.m_9236_().m_7702_(targetChestPos) instanceof ChestBlockEntity chestEntity) {
                for (int i = 0; i < chestEntity.m_6643_(); i++) {
                    ItemStack itemNoSlot = chestEntity.m_8020_(i);
                    if (itemNoSlot.m_41619_()) {
                        // The chest gets a copy and the held stack is set to zero, so the item is
                        // not duplicated.
                        chestEntity.m_6836_(i, offhand.m_41777_());
                        offhand.m_41764_(0);
                        break;
                    } else if (ItemStack.m_150942_(itemNoSlot, offhand) && itemNoSlot.m_41613_() < itemNoSlot.m_41741_()) {
                        int espaco = itemNoSlot.m_41741_() - itemNoSlot.m_41613_();
                        int quantidadeParaAdicionar = Math.min(espaco, offhand.m_41613_());
                        itemNoSlot.m_41769_(quantidadeParaAdicionar);
                        offhand.m_41774_(quantidadeParaAdicionar);
                        break;
                    }
                }
            }
            // Any leftover stays in the offhand, which keeps m_8045_ returning true.
            if (offhand.m_41619_()) cannibal.m_8061_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
        }
    }

    /**
     * Sends block event (1, 1) to the chest so it is shown opening, and plays a sound with pitch
     * m_188501_() × 0.1 + 0.9; fecharBauVisual sends (1, 0).
     */
    private void abrirBauVisual(BlockPos pos) {
        BlockState blockState = cannibal.m_9236_().m_8055_(pos);
        if (blockState.m_60734_() instanceof ChestBlock) {
            cannibal.m_9236_().m_7696_(pos, blockState.m_60734_(), 1, 1);
            cannibal.m_9236_().m_5594_(null, pos, SoundEvents.f_11749_, SoundSource.BLOCKS, 0.5F, cannibal.m_9236_().f_46441_.m_188501_() * 0.1F + 0.9F);
        }
    }

    private void fecharBauVisual(BlockPos pos) {
        BlockState blockState = cannibal.m_9236_().m_8055_(pos);
        if (blockState.m_60734_() instanceof ChestBlock) {
            cannibal.m_9236_().m_7696_(pos, blockState.m_60734_(), 1, 0);
            cannibal.m_9236_().m_5594_(null, pos, SoundEvents.f_11747_, SoundSource.BLOCKS, 0.5F, cannibal.m_9236_().f_46441_.m_188501_() * 0.1F + 0.9F);
        }
    }

    // ---> LÓGICA PARA FILTRAR OS PEIXES <---
    private void findFish() {
        // Clearing first means a scan that finds nothing also drops the previous target and its
        // claim.
        this.targetFish = null;
        cannibal.setPeixeAlvo(null);
        this.shotsFired = 0;
        
        // The box reaches 32 blocks sideways but only 8 below and 2 above, so water well above the
        // cannibal is ignored.
        AABB area = new AABB(cannibal.m_20185_() - 32, cannibal.m_20186_() - 8, cannibal.m_20189_() - 32, 
                             cannibal.m_20185_() + 32, cannibal.m_20186_() + 2, cannibal.m_20189_() + 32);
        
        List<LivingEntity> entities = cannibal.m_9236_().m_45976_(LivingEntity.class, area);
        List<EntityCanibal> canibaisProximos = cannibal.m_9236_().m_45976_(EntityCanibal.class, area);
        
        // Targets already claimed by other cannibals in the same box are excluded, so two
        // cannibals do not pick the same creature.
        Set<LivingEntity> peixesOcupados = new HashSet<>();
        for (EntityCanibal outro : canibaisProximos) {
            if (outro != cannibal && outro.getPeixeAlvo() != null) {
                peixesOcupados.add(outro.getPeixeAlvo());
            }
        }

        double menorDist = Double.MAX_VALUE;
        for (LivingEntity entity : entities) {
            // Only living entities inside fluid with health (m_21223_) at most 15 are eligible.
            if (!entity.m_6084_() || !entity.m_20069_() || entity.m_21223_() > 15.0F) continue;
            if (peixesOcupados.contains(entity)) continue;
            
            // Matching uses the lower-cased text of the entity type, so any type whose text
            // contains one of these fragments qualifies.
            String typeName = entity.m_6095_().toString().toLowerCase();
            
            // Exclui lulas e cavalos-marinhos; tubarões, raias e sardinhas entram pelo nome
            boolean ehCavaloMarinho = typeName.contains("cavalo_marinho") || typeName.contains("seahorse");
            boolean ehLula = entity instanceof Squid;
            // Type-name matches for these three fragments qualify even if the entity is not a
            // WaterAnimal.
            boolean isMarineCreature = (entity instanceof WaterAnimal && !ehLula && !ehCavaloMarinho) ||
                                       typeName.contains("tubarao") || typeName.contains("raia") || typeName.contains("sardinha");
                                       
            if (isMarineCreature) {
                double dist = cannibal.m_20280_(entity);
                if (dist < menorDist) { 
                    menorDist = dist; 
                    this.targetFish = entity; 
                }
            }
        }

        if (this.targetFish != null) {
            cannibal.setPeixeAlvo(this.targetFish);
        }
    }

    /**
     * If a fluid edge or a drop onto fluid lies just ahead, the cannibal stops, holds
     * Items.f_42717_ and shoots. Otherwise it walks toward the creature at its own height until
     * within a squared distance of 4.
     */
    private void huntFish() {
        if (this.shootCooldown > 0) this.shootCooldown--;
        
        cannibal.m_21563_().m_24960_(this.targetFish, 30.0F, 30.0F);
        Vec3 posPeixe = this.targetFish.m_20182_(); Vec3 posCanibal = cannibal.m_20182_();
        Vec3 direcao = posPeixe.m_82546_(posCanibal).m_82541_();
        // Probes the block 0.9 blocks ahead horizontally, at the cannibal's own height, toward the
        // target.
        BlockPos blockAFrente = BlockPos.m_274561_(posCanibal.f_82479_ + direcao.f_82479_ * 0.9, posCanibal.f_82480_, posCanibal.f_82481_ + direcao.f_82481_ * 0.9);
        
        boolean margemDetectada = cannibal.m_9236_().m_6425_(blockAFrente).m_205070_(FluidTags.f_13131_) ||
                cannibal.m_9236_().m_6425_(blockAFrente.m_7495_()).m_205070_(FluidTags.f_13131_);
        boolean precipicioComAgua = false;
        // If the block ahead is empty or fails m_280555_(), the 10 blocks beneath it are checked
        // for fluid, so the cannibal also stops at the top of a drop above water.
        if (cannibal.m_9236_().m_46859_(blockAFrente) || !cannibal.m_9236_().m_8055_(blockAFrente).m_280555_()) {
            for (int yOffset = 1; yOffset <= 10; yOffset++) {
                if (cannibal.m_9236_().m_6425_(blockAFrente.m_6625_(yOffset)).m_205070_(FluidTags.f_13131_)) {
                    precipicioComAgua = true; break;
                }
            }
        }

        if (margemDetectada || precipicioComAgua) {
            cannibal.m_21573_().m_26573_();
            if (!cannibal.m_21205_().m_150930_(Items.f_42717_)) {
                // The original hand item is saved only once, so repeated swaps do not overwrite it
                // with Items.f_42717_.
                if (cannibal.getOriginalHandItem() == null) cannibal.setOriginalHandItem(cannibal.m_21205_().m_41777_());
                cannibal.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42717_));
            }
            
            // Example: m_6672_ starts use and resets stateTimer to 0; m_8037_ then increments the
            // timer on each call, and the shot fires once it reaches 20.
            if (this.shootCooldown <= 0) {
                if (!cannibal.m_6117_()) { 
                    cannibal.m_6672_(InteractionHand.MAIN_HAND); 
                    this.stateTimer = 0; 
                }
                if (this.stateTimer >= 20) this.atirarFlecha();
            }
        } else {
            if (cannibal.m_20280_(this.targetFish) > 4.0) cannibal.m_21573_().m_26519_(this.targetFish.m_20185_(), cannibal.m_20186_(), this.targetFish.m_20189_(), 1.0);
            else cannibal.m_21573_().m_26573_();
            // Use is stopped when the cannibal leaves the edge, so the 20-step draw restarts at
            // the next edge.
            if (cannibal.m_6117_()) cannibal.m_5810_(); 
        }
    }

    /**
     * Records the shot position, spawns an arrow aimed at the creature's mid-height, and counts
     * the shot. On the second shot it writes a cooldown of 400 game-time ticks, drops the target
     * and restores the hand item.
     */
    private void atirarFlecha() {
        cannibal.m_5810_(); this.startFishingPos = cannibal.m_20183_(); 
        
        Arrow arrow = new Arrow(cannibal.m_9236_(), cannibal) {
            @Override
            public void m_8119_() { 
                super.m_8119_(); 
                if (!m_9236_().f_46443_) {
                    // On the side where f_46443_ is false, the arrow is discarded once f_36703_ is
                    // set, after 40 of its ticks, or when it sits nearly still in fluid after 10
                    // ticks, so stray arrows do not linger.
                    if (f_36703_ || f_19797_ > 40 || (m_20069_() && m_20184_().m_82556_() < 0.1 && f_19797_ > 10)) {
                        m_146870_(); 
                    }
                }
            }
            
            // ---> NÃO ATINGE OUTROS CANIBAIS <---
            @Override
            protected boolean m_5603_(Entity target) {
                // Applies only when the shooter is an EntityCanibal; every other target is left to
                // the parent check.
                if (this.m_19749_() instanceof EntityCanibal && target instanceof EntityCanibal) {
                    return false; 
                }
                return super.m_5603_(target);
            }
        };

        Vec3 lookAngle = cannibal.m_20154_();
        // Spawns 0.8 blocks along the look vector, slightly below eye height, so the arrow starts
        // clear of the cannibal's own body.
        arrow.m_6034_(cannibal.m_20185_() + (lookAngle.f_82479_ * 0.8), cannibal.m_20188_() - 0.1 + (lookAngle.f_82480_ * 0.8), cannibal.m_20189_() + (lookAngle.f_82481_ * 0.8));
        
        double dx = this.targetFish.m_20185_() - arrow.m_20185_(); 
        // Aims at the creature's middle height via m_20227_(0.5D) instead of its feet.
        double dy = this.targetFish.m_20227_(0.5D) - arrow.m_20186_(); 
        double dz = this.targetFish.m_20189_() - arrow.m_20189_();

        // ---> FLECHA NÃO PODE SER RECOLHIDA E VOA SEM GRAVIDADE <---
        arrow.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
        arrow.m_20242_(true); 

        // Damage scales with the creature's health with a floor of 5. Example: health 2 gives 5,
        // health 8 gives 16, and the health cap of 15 in findFish limits this to 30.
        arrow.m_36781_(Math.max(5.0, this.targetFish.m_21223_() * 2.0)); 
        arrow.m_6686_(dx, dy, dz, 12.0F, 0.0F);
        cannibal.m_5496_(SoundEvents.f_11847_, 1.0F, 1.0F); 
        cannibal.m_9236_().m_7967_(arrow);
        
        this.shotsFired++; 
        
        // Example: the first shot sets shootCooldown to 40; the second shot writes current game
        // time + 400 under CooldownPescaCanibal.
        if (this.shotsFired >= 2) {
            long tickAtual = cannibal.m_9236_().m_46467_();
            cannibal.getPersistentData().m_128356_("CooldownPescaCanibal", tickAtual + 400L);
            this.targetFish = null;
            cannibal.setPeixeAlvo(null);
            this.shotsFired = 0;
            guardarArma();
        } else {
            this.shootCooldown = 40;
        }
    }

    /**
     * Searches a box extending 4 blocks in every direction from the given position.
     */
    private void scanForItem(Vec3 deathPos) {
        AABB area = new AABB(deathPos.f_82479_ - 4, deathPos.f_82480_ - 4, deathPos.f_82481_ - 4, deathPos.f_82479_ + 4, deathPos.f_82480_ + 4, deathPos.f_82481_ + 4);
        List<ItemEntity> items = cannibal.m_9236_().m_45976_(ItemEntity.class, area);
        for (ItemEntity item : items) {
            // The first live item passing m_41472_() is taken, not the nearest.
            if (item.m_6084_() && item.m_32055_().m_41720_().m_41472_()) { this.targetItem = item; return; }
        }
    }

    /**
     * In fluid the cannibal drives its own velocity toward the item; on land it uses navigation.
     * Within a squared distance of 3 it takes one item into the offhand.
     */
    private void swimToLoot() {
        Vec3 dir = this.targetItem.m_20182_().m_82546_(cannibal.m_20182_()).m_82541_();
        cannibal.m_21563_().m_24960_(this.targetItem, 30F, 30F);
        // Converts the horizontal direction to a yaw. Example: direction (0, 0, 1) gives atan2(1,
        // 0) = 90°, minus 90 = 0; direction (1, 0, 0) gives −90.
        float yaw = (float)(Math.atan2(dir.f_82481_, dir.f_82479_) * (180D / Math.PI)) - 90.0F;
        cannibal.m_146922_(yaw); cannibal.f_20883_ = yaw;
        
        if (cannibal.m_20069_()) {
            cannibal.m_21573_().m_26573_(); cannibal.m_20282_(true); cannibal.m_20124_(Pose.SWIMMING);
            double speed = 0.22; double verticalSpeed = dir.f_82480_ * 0.2;
            // When f_19862_ is set, speed and upward push increase so the cannibal can climb over
            // the obstacle.
            if (cannibal.f_19862_) { verticalSpeed = 0.45; speed = 0.4; }
            cannibal.m_20334_(dir.f_82479_ * speed, verticalSpeed, dir.f_82481_ * speed);
        } else {
            cannibal.m_21573_().m_5624_(this.targetItem, 1.2);
        }
        
        if (cannibal.m_20280_(this.targetItem) < 3.0) {
            ItemStack stack = this.targetItem.m_32055_().m_41777_(); 
            // Exactly one item is taken and the ground stack shrinks by one; the item entity is
            // removed only when the stack is empty.
            stack.m_41764_(1); cannibal.m_8061_(EquipmentSlot.OFFHAND, stack);
            cannibal.m_5496_(SoundEvents.f_12019_, 1.0F, 1.0F); 
            this.targetItem.m_32055_().m_41774_(1); 
            if (this.targetItem.m_32055_().m_41619_()) this.targetItem.m_146870_();
            this.targetItem = null; cannibal.setItemAlvoUUID(null); this.stateTimer = 0;
        }
    }

    /**
     * Stops movement and, over 40 calls, plays eating effects and then consumes one item. It heals
     * 4 via m_5634_ and ends the goal through m_8041_.
     */
    private void eatFish() {
        cannibal.m_21573_().m_26573_(); cannibal.m_20282_(false);
        if (cannibal.m_20089_() == Pose.SWIMMING) cannibal.m_20124_(Pose.STANDING);
        ItemStack offhand = cannibal.m_21206_(); this.idleTicks++;
        // Example: effects play at idleTicks 5, 10, ..., 40, eight times in all, with three
        // particles built from the offhand item.
        if (this.idleTicks % 5 == 0) {
            cannibal.m_5496_(SoundEvents.f_11912_, 1.0F, 1.0F);
            if (cannibal.m_9236_() instanceof ServerLevel serverLevel) serverLevel.m_8767_(new ItemParticleOption(ParticleTypes.f_123752_, offhand), cannibal.m_20185_(), cannibal.m_20186_() + 1.5, cannibal.m_20189_(), 3, 0.1, 0.1, 0.1, 0.05);
        }
        // idleTicks starts at 0 here because the land branch in m_8037_ clears it each call while
        // the cannibal is in fluid or not grounded.
        if (this.idleTicks >= 40) {
            cannibal.m_5634_(4.0F); offhand.m_41774_(1);
            if (offhand.m_41619_()) cannibal.m_8061_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
            this.idleTicks = 0; this.stateTimer = 0; this.jaDefiniuDestino = false; this.vaiParaBau = false; m_8041_();
        }
    }
}
