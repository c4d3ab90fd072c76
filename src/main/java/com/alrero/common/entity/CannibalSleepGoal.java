/*
 * Runs a daytime sleep for EntityCanibal in a nearby REDE_CIPO block. Once per game day, m_8036_
 * draws a 40-in-100 decision and stores it in persistent data; it then throttles the bed search,
 * and findBed claims the nearest free block. m_8037_ walks the cannibal there, stores and empties
 * its hand items, and lays it down. While it sleeps, m_8037_ pins its body, makes it snore and
 * polls detectNoise. m_8041_ returns the items, may target the player blamed for a noise, and
 * clears the claim and the per-attempt fields. m_8045_ ends the goal at night, on a forced wake,
 * after 300 walking ticks without sleep, or once a target appears.
 */
package com.alrero.common.entity;

import com.alrero.core.init.ModBlocks;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.BasePressurePlateBlock;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.Vec3;

public class CannibalSleepGoal extends Goal {
    private final EntityCanibal cannibal;
    private BlockPos bedPos;
    /**
     * Counts the walking calls to m_8037_ within one attempt. Reaching 300 without sleeping ends
     * the goal and cancels sleep for the rest of the day.
     */
    private int tempoGastoTentandoHoje = 0;
    private boolean isSleeping = false;
    private int snoreTicks = 0;
    /**
     * Counts m_8036_ calls to skip before the next bed search. This way the 31×9×31 scan runs at
     * most once every 11 to 40 checks.
     */
    private int delayCheck = 0; 
    /**
     * Set once the cannibal lies down. If m_8037_ later finds it awake, bedPos is dropped, so the
     * goal ends instead of walking back.
     */
    private boolean triedToSleep = false;
    private boolean foiAcordadoForcadamente = false;
    private net.minecraft.world.entity.player.Player culpadoPeloBarulho;

    /**
     * Holds the positions whose open property was true, snapshotted at lie-down. detectNoise
     * compares against this set, so only blocks that open afterwards count as noise.
     */
    private final Set<BlockPos> openBlocksCache = new HashSet<>();

    public CannibalSleepGoal(EntityCanibal cannibal) {
        this.cannibal = cannibal;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK, Goal.Flag.JUMP));
    }

    @Override
    public boolean m_8036_() {
        // An entity already asleep with a known bed resumes without walking there, so the claim is
        // restored first. This comes before the day checks, so one loaded asleep at night or on a
        // day without sleep resumes, and m_8045_ wakes it.
        if (cannibal.m_5803_() && cannibal.m_21257_().isPresent()) {
            this.bedPos = cannibal.m_21257_().get();
            cannibal.setClaimedBedPos(this.bedPos);
            this.isSleeping = true;
            this.triedToSleep = true;
            return true;
        }

        if (!cannibal.m_9236_().m_46461_()) return false;

        long diaAtual = cannibal.m_9236_().m_46468_() / 24000L;
        CompoundTag data = cannibal.getPersistentData();
        
        // A missing key or a new day value stores the day and a fresh result, where rolls 0–39 of
        // 100 mean sleep. Later checks on the same day reuse that result.
        if (!data.m_128441_("UltimoDiaSorteioSono") || data.m_128454_("UltimoDiaSorteioSono") != diaAtual) {
            data.m_128356_("UltimoDiaSorteioSono", diaAtual);
            data.m_128379_("DecidiuDormirHoje", cannibal.m_217043_().m_188503_(100) < 40);
        }

        if (!data.m_128471_("DecidiuDormirHoje")) return false;

        // The delay is decremented only on days when the cannibal decided to sleep.
        if (delayCheck > 0) {
            delayCheck--;
            return false;
        }

        // No bed search while it has a target or while setAcordouBravo is set.
        if (cannibal.m_5448_() != null || cannibal.isAcordouBravo()) return false;

        this.delayCheck = 10 + cannibal.m_217043_().m_188503_(30);
        return findBed();
    }

    private boolean findBed() {
        BlockPos pos = cannibal.m_20183_();
        double closestDist = Double.MAX_VALUE;
        BlockPos bestBed = null;

        // Scans 31×9×31 positions. Each REDE_CIPO match triggers its own query for cannibals
        // within 24 blocks, so the cost grows with the number of beds found.
        for (int x = -15; x <= 15; x++) {
            for (int y = -4; y <= 4; y++) {
                for (int z = -15; z <= 15; z++) {
                    BlockPos checkPos = pos.m_7918_(x, y, z);
                    BlockState state = cannibal.m_9236_().m_8055_(checkPos);
                    
                    if (state.m_60713_((Block) ModBlocks.REDE_CIPO.get())) {
                        BlockPos headPos = checkPos;
                        // A foot part becomes its head by stepping one block along its facing.
                        // Both halves of a bed then resolve to the same position, so a claim on
                        // either half matches.
                        if (state.m_61138_(BedBlock.f_49440_) && state.m_61143_(BedBlock.f_49440_) == BedPart.FOOT) {
                            Direction facing = state.m_61143_(HorizontalDirectionalBlock.f_54117_);
                            headPos = checkPos.m_121945_(facing);
                        }
                        
                        List<EntityCanibal> canibais = cannibal.m_9236_().m_45976_(EntityCanibal.class, cannibal.m_20191_().m_82400_(24.0));
                        boolean ocupada = false;
                        for (EntityCanibal c : canibais) {
                            // The bed counts as taken if another cannibal claimed this head
                            // position, or sleeps with a squared distance under 3 from it. That
                            // covers adjacent and same-level diagonal blocks, but not a 3D
                            // diagonal, where the squared distance is exactly 3.
                            if (c != cannibal && (headPos.equals(c.getClaimedBedPos()) || (c.m_5803_() && c.m_20183_().m_123331_(headPos) < 3.0))) {
                                ocupada = true; 
                                break;
                            }
                        }
                        if (!ocupada) {
                            // Compared by squared distance. On a tie, the first bed found is kept.
                            double dist = pos.m_123331_(headPos);
                            if (dist < closestDist) { closestDist = dist; bestBed = headPos.m_7949_(); }
                        }
                    }
                }
            }
        }
        
        if (bestBed != null) { 
            this.bedPos = bestBed; 
            cannibal.setClaimedBedPos(bestBed); 
            return true; 
        }
        return false;
    }

    /**
     * Snapshots the positions in a 15×5×15 box whose open property is true. This is the same box
     * that detectNoise scans.
     */
    private void atualizarMapeamentoDePortas() {
        openBlocksCache.clear();
        BlockPos pos = cannibal.m_20183_();
        for (int x = -7; x <= 7; x++) {
            for (int y = -2; y <= 2; y++) {
                for (int z = -7; z <= 7; z++) {
                    BlockPos check = pos.m_7918_(x, y, z);
                    BlockState s = cannibal.m_9236_().m_8055_(check);
                    if (s.m_61138_(BlockStateProperties.f_61446_) && s.m_61143_(BlockStateProperties.f_61446_)) {
                        openBlocksCache.add(check.m_7949_());
                    }
                }
            }
        }
    }

    @Override
    public void m_8056_() {
        // Resets the per-attempt flags, including the ones set by the resume branch of m_8036_. An
        // already sleeping cannibal stays asleep because m_8037_ checks m_5803_ rather than these
        // flags.
        isSleeping = false; snoreTicks = 0; foiAcordadoForcadamente = false; triedToSleep = false;
        if (bedPos == null) return;
        cannibal.setClaimedBedPos(bedPos);
        cannibal.m_21573_().m_26519_(bedPos.m_123341_() + 0.5, bedPos.m_123342_(), bedPos.m_123343_() + 0.5, 1.0);
    }

    @Override
    public void m_8037_() {
        if (bedPos == null) return;

        if (cannibal.m_5803_()) {
            // Noise is checked when f_19797_ is a multiple of 5. A detection marks a forced wake,
            // calls m_8041_ directly and returns.
            if (cannibal.f_19797_ % 5 == 0) {
                if (detectNoise()) {
                    foiAcordadoForcadamente = true;
                    m_8041_();
                    return;
                }
            }

            BlockState state = cannibal.m_9236_().m_8055_(bedPos);
            // If the REDE_CIPO block at bedPos is gone, the sleep ends through m_8041_.
            if (!state.m_60713_((Block) ModBlocks.REDE_CIPO.get())) {
                m_8041_();
                return;
            }

            // On each call, body and head are turned to the block's facing, gravity is turned off,
            // motion is zeroed, and the cannibal is placed 0.6 above the block centre. m_8041_
            // turns gravity back on.
            if (state.m_61138_(HorizontalDirectionalBlock.f_54117_)) {
                Direction facing = state.m_61143_(HorizontalDirectionalBlock.f_54117_);
                float angle = facing.m_122435_();
                cannibal.m_146922_(angle);
                cannibal.m_5618_(angle);
                cannibal.m_5616_(angle);
                cannibal.m_20242_(true);
                cannibal.m_20334_(0, 0, 0);
                cannibal.m_6034_(bedPos.m_123341_() + 0.5, bedPos.m_123342_() + 0.6, bedPos.m_123343_() + 0.5);
            }

            // Snoring happens only when f_46443_ is false. Each 100 sleeping calls play one sound
            // and restart the count.
            if (!cannibal.m_9236_().f_46443_) {
                snoreTicks++;
                if (snoreTicks >= 100) { snoreTicks = 0; cannibal.m_5496_(cannibal.getSnoringSound(), 1.0F, 1.0F); }
            }
            cannibal.m_5634_(0.05F); 
            return;
        }

        // The cannibal has lain down before but is now awake. Clearing bedPos makes m_8045_ fail,
        // so cleanup runs in m_8041_.
        if (triedToSleep) { this.bedPos = null; return; }

        tempoGastoTentandoHoje++;
        double tx = bedPos.m_123341_() + 0.5;
        double tz = bedPos.m_123343_() + 0.5;

        // This is a squared distance taken at the cannibal's own height, so 2.5 means about 1.58
        // blocks horizontally.
        double dist = cannibal.m_20275_(tx, cannibal.m_20186_(), tz);

        if (dist < 2.5) {
            cannibal.m_21573_().m_26573_();
            
            // The guard stops a repeat from overwriting the stored items with empty stacks. They
            // are kept in the saved ForgeData and restored in m_8041_, or at death.
            if (!cannibal.getPersistentData().m_128441_("ItensGuardados")) {
                CompoundTag itens = new CompoundTag();
                itens.m_128365_("MainHand", cannibal.m_21205_().m_41739_(new CompoundTag()));
                itens.m_128365_("OffHand", cannibal.m_21206_().m_41739_(new CompoundTag()));
                cannibal.getPersistentData().m_128365_("ItensGuardados", itens);
                cannibal.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
                cannibal.m_8061_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
            }

            cannibal.m_6034_(bedPos.m_123341_() + 0.5, bedPos.m_123342_() + 0.6, bedPos.m_123343_() + 0.5);
            cannibal.m_20256_(Vec3.f_82478_);
            cannibal.m_5802_(bedPos);
            // The open-block snapshot is taken only at this moment, so doors that are already open
            // do not wake the cannibal.
            atualizarMapeamentoDePortas();
            this.triedToSleep = true;
            this.isSleeping = true;
            this.tempoGastoTentandoHoje = 0; 
            return;
        }

        // The path is re-issued on every 20th walking call; m_8056_ already issued the first one.
        if (tempoGastoTentandoHoje % 20 == 0) {
            cannibal.m_21573_().m_26519_(tx, bedPos.m_123342_(), tz, 1.0);
        }
    }

    private boolean detectNoise() {
        // Cleared first, so a false return leaves no culprit.
        culpadoPeloBarulho = null;

        // The stored UUID is removed on every read. The player it names wakes the cannibal only if
        // found in this level and passing m_6084_, whatever their distance or "cannibal_eats"
        // value.
        if (cannibal.getPersistentData().m_128403_("AcordadoPorApito")) {
            java.util.UUID uuidApito = cannibal.getPersistentData().m_128342_("AcordadoPorApito");
            cannibal.getPersistentData().m_128473_("AcordadoPorApito");
            
            net.minecraft.world.entity.player.Player jogadorApito = cannibal.m_9236_().m_46003_(uuidApito);
            if (jogadorApito != null && jogadorApito.m_6084_()) {
                culpadoPeloBarulho = jogadorApito;
                return true;
            }
        }

        net.minecraft.world.entity.player.Player jogadorMaisProximo = null;
        double menorDistancia = Double.MAX_VALUE;
        
        boolean jogadorAbriuBau = false;
        boolean jogadorPisouPlaca = false;
        
        BlockPos posCanibal = cannibal.m_20183_();

        for (net.minecraft.world.entity.player.Player p : cannibal.m_9236_().m_6907_()) {
            // Skips players who pass m_7500_ or m_5833_, as well as those with a "cannibal_eats"
            // value of 26 or more. Everyone else must be within squared distance 64 (8 blocks) and
            // 3.5 vertically.
            if (p.m_7500_() || p.m_5833_()) continue;
            int cicloFome = p.getPersistentData().m_128451_("cannibal_eats");
            if (cicloFome < 26) {
                double distSq = p.m_20280_(cannibal);
                double difY = Math.abs(p.m_20186_() - cannibal.m_20186_()); 
                
                if (distSq <= 64.0 && difY <= 3.5) {
                    
                    if (distSq < menorDistancia) {
                        menorDistancia = distSq;
                        jogadorMaisProximo = p;
                    }

                    // An open container menu, one that differs from the player's inventory menu,
                    // counts as noise.
                    if (p.f_36096_ != p.f_36095_) {
                        jogadorAbriuBau = true;
                    }

                    BlockPos posPe = p.m_20183_();
                    BlockState statePe = p.m_9236_().m_8055_(posPe);
                    BlockState stateAbaixo = p.m_9236_().m_8055_(posPe.m_7495_());
                    
                    // Matches if the block at the feet or the one below is a pressure plate or
                    // carries tag f_13099_.
                    boolean estaNaPlaca = statePe.m_60734_() instanceof BasePressurePlateBlock || 
                                          stateAbaixo.m_60734_() instanceof BasePressurePlateBlock ||
                                          statePe.m_204336_(BlockTags.f_13099_) || 
                                          stateAbaixo.m_204336_(BlockTags.f_13099_);

                    if (estaNaPlaca) {
                        jogadorPisouPlaca = true;
                    }
                }
            }
        }

        // With no qualifying player near, the cache is left unchanged and nothing else is checked.
        if (jogadorMaisProximo == null) return false;

        boolean algumaPortaAbriu = false;
        for (int x = -7; x <= 7; x++) {
            for (int y = -2; y <= 2; y++) {
                for (int z = -7; z <= 7; z++) {
                    BlockPos check = posCanibal.m_7918_(x, y, z);
                    BlockState s = cannibal.m_9236_().m_8055_(check);
                    
                    if (s.m_61138_(BlockStateProperties.f_61446_)) {
                        boolean estaAberto = s.m_61143_(BlockStateProperties.f_61446_);
                        // Newly open blocks are added and flag a noise; newly closed ones are
                        // removed. A door that stays open therefore wakes the cannibal once. The
                        // loop keeps syncing the cache after the first hit.
                        if (estaAberto && !openBlocksCache.contains(check)) {
                            openBlocksCache.add(check.m_7949_());
                            algumaPortaAbriu = true;
                        } else if (!estaAberto && openBlocksCache.contains(check)) {
                            openBlocksCache.remove(check);
                        }
                    }
                }
            }
        }

        // Any of the three signals blames the nearest qualifying player, even if another player
        // caused it.
        if (jogadorAbriuBau || algumaPortaAbriu || jogadorPisouPlaca) {
            culpadoPeloBarulho = jogadorMaisProximo;
            return true;
        }

        return false; 
    }

    /**
     * Restores both hands from "ItensGuardados" and then removes the tag, so a second call does
     * nothing. Without the tag, the hands are left as they are.
     */
    static void devolverItens(EntityCanibal cannibal) {
        CompoundTag data = cannibal.getPersistentData();
        if (data.m_128441_("ItensGuardados")) {
            CompoundTag itens = data.m_128469_("ItensGuardados");
            cannibal.m_8061_(EquipmentSlot.MAINHAND, ItemStack.m_41712_(itens.m_128469_("MainHand")));
            cannibal.m_8061_(EquipmentSlot.OFFHAND, ItemStack.m_41712_(itens.m_128469_("OffHand")));
            data.m_128473_("ItensGuardados");
        }
    }

    @Override
    public void m_8041_() {
        devolverItens(cannibal);

        // Targets the blamed player only after a forced wake. It repeats the m_7500_, m_5833_ and
        // "cannibal_eats" checks, since these could have changed since detection.
        if (foiAcordadoForcadamente && culpadoPeloBarulho != null && culpadoPeloBarulho.m_6084_()) {
            
            boolean podeAtacar = true;
            if (culpadoPeloBarulho.m_7500_() || culpadoPeloBarulho.m_5833_()) {
                podeAtacar = false;
            } else {
                int cicloFome = culpadoPeloBarulho.getPersistentData().m_128451_("cannibal_eats");
                if (cicloFome >= 26) {
                    podeAtacar = false;
                }
            }

            if (podeAtacar) {
                cannibal.setAcordouBravo(true);
                cannibal.m_6710_(culpadoPeloBarulho);
                cannibal.m_21563_().m_24960_(culpadoPeloBarulho, 30.0F, 30.0F);
            }
        }

        // A small random hop: each horizontal component falls within ±0.3 and the vertical one is
        // 0.3. It is checked before m_5796_, so a cannibal still lying down, such as one woken by
        // noise, gets no hop.
        if (triedToSleep && !cannibal.m_5803_()) {
            cannibal.m_20334_((cannibal.m_217043_().m_188500_() - 0.5) * 0.6, 0.3, (cannibal.m_217043_().m_188500_() - 0.5) * 0.6);
        }
        
        cannibal.m_5796_();
        cannibal.m_20242_(false);
        cannibal.setClaimedBedPos(null);
        bedPos = null;
        
        // An attempt that walked 300 or more calls without sleeping clears the day's decision.
        // m_8036_ then returns false until the next day's draw.
        if (!isSleeping && tempoGastoTentandoHoje >= 300) {
            cannibal.getPersistentData().m_128379_("DecidiuDormirHoje", false);
        }
        
        // Every per-attempt field is reset here, so the next m_8036_ and m_8056_ start from
        // scratch.
        isSleeping = false; triedToSleep = false; snoreTicks = 0; foiAcordadoForcadamente = false;
        tempoGastoTentandoHoje = 0;
        culpadoPeloBarulho = null;
        openBlocksCache.clear();
    }

    @Override
    public boolean m_8045_() {
        if (!cannibal.m_9236_().m_46461_()) return false;
        if (foiAcordadoForcadamente) return false;
        if (!isSleeping && tempoGastoTentandoHoje >= 300) return false;
        // The goal continues while bedPos is set and no target exists. m_8037_ clears bedPos when
        // the cannibal is awake after lying down.
        return bedPos != null && cannibal.m_5448_() == null;
    }
}
