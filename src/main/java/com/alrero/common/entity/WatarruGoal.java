/*
 * Runs a group ritual for EntityCanibal mobs around a bamboo cage (JAULA_BAMBU) that has a
 * Blocks.f_50684_ block next to its middle. The boolean check with the large block scan finds the
 * cage, marks free cannibals nearby with the ParticipandoRitual tag and picks a floor spot for
 * this mob. Setup and a refresh every five ticks then find or place a TAMBOR drum and let the
 * participant with the lowest m_19879_ elect one drummer. The per-tick method walks each mob to
 * its spot or to the drum. Once someone drums, that leader spawns or reuses a RitualVillager,
 * raises it over a column of light blocks, and later counts down its EndingTicks and removes it.
 * Mobs share state only through entity tags and the villager's persistent data, so each mob runs
 * its own instance yet all agree on the drummer, the rise progress and the ending.
 */
package com.alrero.common.entity;

import com.alrero.core.init.ModBlocks;
import com.alrero.core.init.ModSounds;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.AbstractCauldronBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.LightBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/**
 * There is one instance per mob and it has no static state, so separate instances coordinate only
 * through tags on the mobs and values in the villager's data.
 */
public class WatarruGoal extends Goal {

    /**
     * The mob that owns this goal; every scan, sound and block change is made relative to it.
     */
    private final EntityCanibal cannibal;
    /**
     * Holds the horizontal middle of the cage's bounding box, at the Y of the first cage block
     * found. Null means no ritual is bound, and most helpers return early in that case.
     */
    private BlockPos cageCenter = null;
    /**
     * The floor spot this mob stands on while worshipping, chosen once by the start check.
     */
    private BlockPos adorationPos = null;
    /**
     * The drum the drummer walks to. It is checked again every few ticks and cleared when the
     * block there is no longer TAMBOR.
     */
    private BlockPos targetDrum = null;
    private BlockPos targetPlacePos = null;

    /**
     * Counts down to the next attempt to shout.
     */
    private int soundTimer = 0;
    /**
     * Counts ticks spent standing at the drum, with a beat on every tenth tick. It goes back to 0
     * whenever the drummer is away from its stand point.
     */
    private int drumTimer = 0;
    /**
     * Counts ticks the drummer has spent short of the drum. Past 80 it is moved there directly.
     */
    private int stuckTimer = 0;
    /**
     * After a failed cage search this skips the next 10 checks, so the large block scan does not
     * run on every check.
     */
    private int searchCooldown = 0;
    /**
     * A local copy of the villager's EndingTicks. The value -1 means no ending countdown, and any
     * value of 0 or more keeps the goal running against a target or anger.
     */
    private int endingTicks = -1;

    /**
     * The participants found by the last refresh. They are used to count recent shouts.
     */
    private List<EntityCanibal> cachedAdoradores = new ArrayList<>();
    /**
     * The ritual villager as last seen. It can die or be removed between refreshes, so each use
     * checks m_6084_ first.
     */
    private Villager cachedAldeao = null;

    public WatarruGoal(EntityCanibal cannibal) {
        this.cannibal = cannibal;
        // MOVE, LOOK and JUMP are declared, so this goal claims those controls while it runs.
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK, Goal.Flag.JUMP));
    }

    /**
     * Accepts any state in one of five block tags, Blocks.f_152543_, or MADEIRA_COQUEIRO. This is
     * the only floor accepted for worship spots and for drum placement.
     */
    private boolean isPalafitaBlock(BlockState state) {
        return state.m_204336_(BlockTags.f_13090_) ||
               state.m_204336_(BlockTags.f_13106_) ||
               state.m_204336_(BlockTags.f_13096_) ||
               state.m_204336_(BlockTags.f_13097_) ||
               state.m_204336_(BlockTags.f_13102_) ||
               state.m_60713_(Blocks.f_152543_) ||
               state.m_60713_((Block) ModBlocks.MADEIRA_COQUEIRO.get());
    }

    /**
     * Only pos's X and Z are used. The column is tested from cage Y+2 down to cage Y-2, so with a
     * cage at Y 64 the levels are 66, 65, 64, 63, 62, and the first (highest) fit wins. A fit has
     * a palafita block below, no campfire, cauldron, water or drum at foot or below, and neither
     * foot nor head passes m_280555_. The result is null with no cage or no fitting level.
     */
    private BlockPos encontrarChaoValido(BlockPos pos) {
        if (cageCenter == null) return null;
        
        for (int dy = 2; dy >= -2; dy--) {
            BlockPos testPos = new BlockPos(pos.m_123341_(), cageCenter.m_123342_() + dy, pos.m_123343_());
            BlockState stateAbaixo = cannibal.m_9236_().m_8055_(testPos.m_7495_());
            BlockState statePe = cannibal.m_9236_().m_8055_(testPos);
            BlockState stateCabeca = cannibal.m_9236_().m_8055_(testPos.m_7494_());
            
            boolean isCampfire = stateAbaixo.m_60734_() instanceof CampfireBlock || statePe.m_60734_() instanceof CampfireBlock;
            boolean isWater = cannibal.m_9236_().m_6425_(testPos).m_205070_(FluidTags.f_13131_) || 
                              cannibal.m_9236_().m_6425_(testPos.m_7495_()).m_205070_(FluidTags.f_13131_);
            boolean isCauldron = stateAbaixo.m_60734_() instanceof AbstractCauldronBlock || statePe.m_60734_() instanceof AbstractCauldronBlock;
            boolean isTambor = statePe.m_60713_((Block) ModBlocks.TAMBOR.get()) || stateAbaixo.m_60713_((Block) ModBlocks.TAMBOR.get());
            
            if (isPalafitaBlock(stateAbaixo) && !isCampfire && !isWater && !isCauldron && !isTambor && !statePe.m_280555_() && !stateCabeca.m_280555_()) {
                return testPos;
            }
        }
        return null;
    }

    /**
     * For each horizontal direction, counts how many positions in a row, 1 to 6 steps out and one
     * block below the centre, pass m_280555_, pass isPalafitaBlock and are not cage. The longest
     * run wins. The test is strict and the best count starts at -1, so ties go to the direction
     * met first, and if every run is 0 the first direction in iteration order wins.
     */
    private Direction encontrarDirecaoDaFrente() {
        if (cageCenter == null) return Direction.SOUTH;
        Direction melhorDir = Direction.SOUTH;
        int maxSolidos = -1;

        for (Direction dir : Direction.Plane.HORIZONTAL) {
            int solidosSeguidos = 0;
            for (int i = 1; i <= 6; i++) {
                BlockPos p = cageCenter.m_5484_(dir, i).m_7495_();
                BlockState state = cannibal.m_9236_().m_8055_(p);
                if (!state.m_280555_() || state.m_60713_((Block) ModBlocks.JAULA_BAMBU.get()) || !isPalafitaBlock(state)) break;
                solidosSeguidos++;
            }
            if (solidosSeguidos > maxSolidos) {
                maxSolidos = solidosSeguidos;
                melhorDir = dir;
            }
        }
        return melhorDir;
    }

    /**
     * Tries 2, 3, then 4 blocks out in the front direction, at Y offsets -2 to +2 each, for up to
     * 15 candidates. A candidate must be air, Blocks.f_49990_ or f_152543_, resting on palafita
     * floor that passes m_280555_ and is not cage. If none fits, it falls back to 2 blocks out at
     * cage height unchecked, so it returns null only when no cage is bound.
     */
    private BlockPos encontrarLocalParaColocarTambor() {
        if (cageCenter == null) return null;
        Direction frenteDir = encontrarDirecaoDaFrente();
        for (int dist = 2; dist <= 4; dist++) {
            BlockPos basePos = cageCenter.m_5484_(frenteDir, dist);
            for (int dy = -2; dy <= 2; dy++) {
                BlockPos testPos = basePos.m_6630_(dy);
                BlockState state = cannibal.m_9236_().m_8055_(testPos);
                BlockState stateBelow = cannibal.m_9236_().m_8055_(testPos.m_7495_());
                
                boolean isAir = state.m_60795_() || state.m_60713_(Blocks.f_49990_) || state.m_60713_(Blocks.f_152543_);
                boolean isChaoSolido = stateBelow.m_280555_() && !stateBelow.m_60713_((Block) ModBlocks.JAULA_BAMBU.get()) && isPalafitaBlock(stateBelow);
                
                if (isAir && isChaoSolido) return testPos.m_7949_();
            }
        }
        return cageCenter.m_5484_(frenteDir, 2);
    }

    private boolean temRitualHojeNaVila() {
        // Quem já está marcado como participante continua no ritual
        if (cannibal.m_19880_().contains("ParticipandoRitual")) return true;

        // Game time divided by 24000 gives a day number and the shift by 4 gives the chunk, so all
        // cannibals in one chunk get the same answer for a whole day.
        long dia = cannibal.m_9236_().m_46468_() / 24000L;
        int chunkX = cannibal.m_20183_().m_123341_() >> 4;
        int chunkZ = cannibal.m_20183_().m_123343_() >> 4;
        
        // Hash determinístico por dia e chunk
        long hash = dia ^ (chunkX * 3129871L ^ chunkZ * 116129781L);
        // Example: day 0 in chunk (0,0) hashes to 0, which is below 60, so a ritual is allowed.
        // Day 0 in chunk (1,0) hashes to 3129871, whose remainder 71 is not below 60.
        return Math.abs(hash) % 100 < 60; // Retorna TRUE se for uma noite de Watarru (60%)
    }

    @Override
    public boolean m_8036_() {
        // The cheap checks come first: a mob failing m_6084_, passing m_21224_, carrying prey,
        // having a target, being isAcordouBravo or passing m_5803_ is refused. So is one where
        // m_46462_ is false, before the day roll is made.
        if (!cannibal.m_6084_() || cannibal.m_21224_()) return false;
        if (cannibal.isCarregandoPresa()) return false;
        if (!cannibal.m_9236_().m_46462_()) return false;
        if (cannibal.m_5448_() != null) return false;
        if (cannibal.isAcordouBravo() || cannibal.m_5803_()) return false;
        if (!temRitualHojeNaVila()) return false;
        
        // The cooldown only counts down here, by one per refused check, and only after the cheap
        // checks pass.
        if (searchCooldown > 0) {
            searchCooldown--;
            return false;
        }

        BlockPos myPos = cannibal.m_20183_();
        // Collects every JAULA_BAMBU block within 32 horizontally and 12 vertically, sorted
        // nearest first, so the closest cage is tried first. This 65 by 25 by 65 scan is the
        // reason failures are throttled.
        List<BlockPos> jaulasProximas = BlockPos.m_121990_(myPos.m_7918_(-32, -12, -32), myPos.m_7918_(32, 12, 32))
                .filter(p -> cannibal.m_9236_().m_8055_(p).m_60713_((Block) ModBlocks.JAULA_BAMBU.get()))
                .map(BlockPos::m_7949_)
                .sorted(Comparator.comparingDouble(p -> p.m_123331_(myPos)))
                .toList();

        for (BlockPos firstPos : jaulasProximas) {
            int minX = firstPos.m_123341_(), maxX = firstPos.m_123341_();
            int minZ = firstPos.m_123343_(), maxZ = firstPos.m_123343_();
            int baseY = firstPos.m_123342_();

            // Grows an X/Z bounding box over cage blocks within 6 horizontally and 2 vertically of
            // this one, while Y stays at the first block's level.
            for (BlockPos p : BlockPos.m_121940_(firstPos.m_7918_(-6, -2, -6), firstPos.m_7918_(6, 2, 6))) {
                if (cannibal.m_9236_().m_8055_(p).m_60713_((Block) ModBlocks.JAULA_BAMBU.get())) {
                    if (p.m_123341_() < minX) minX = p.m_123341_();
                    if (p.m_123341_() > maxX) maxX = p.m_123341_();
                    if (p.m_123343_() < minZ) minZ = p.m_123343_();
                    if (p.m_123343_() > maxZ) maxZ = p.m_123343_();
                }
            }
            
            // Integer division truncates toward zero: cages spanning X 10 to 13 give centre X 11,
            // and X -3 to 0 gives -1.
            BlockPos centroCalculado = new BlockPos((minX + maxX) / 2, baseY, (minZ + maxZ) / 2);
            
            boolean temFogueiraDasAlmas = false;
            // A cage qualifies only if Blocks.f_50684_ is in the 3 by 3 by 3 box around its
            // centre; otherwise the next nearest cage is tried.
            for (BlockPos checkPos : BlockPos.m_121940_(centroCalculado.m_7918_(-1, -1, -1), centroCalculado.m_7918_(1, 1, 1))) {
                if (cannibal.m_9236_().m_8055_(checkPos).m_60713_(Blocks.f_50684_)) {
                    temFogueiraDasAlmas = true; break;
                }
            }

            if (temFogueiraDasAlmas) {
                this.cageCenter = centroCalculado;

                // Canibais da vila que ainda não participam do ritual
                AABB areaVila = new AABB(cageCenter).m_82377_(32, 12, 32);
                // This mob can be in the list itself. Setup then finds the tag already present and
                // skips its reset of ChegouNoRitual and TocadorDeTambor.
                List<EntityCanibal> vizinhos = cannibal.m_9236_().m_6443_(EntityCanibal.class, areaVila, 
                        c -> c.m_6084_() && !c.m_21224_() && !c.isCarregandoPresa() && !c.m_5803_() && c.m_5448_() == null && !c.m_19880_().contains("ParticipandoRitual"));
                
                // Marca o círculo para a próxima iteração do Tick!
                for (EntityCanibal vizinho : vizinhos) {
                    vizinho.m_20049_("ParticipandoRitual");
                }

                // Posicionamento em círculo ao redor da jaula
                for (int i = 0; i < 20; i++) {
                    // Makes up to 20 random tries at a radius of 3.0 plus five times a random draw
                    // around the centre. Each try picks a column and lets encontrarChaoValido find
                    // floor within 2 of cage height.
                    double angle = cannibal.m_217043_().m_188500_() * Math.PI * 2;
                    double radius = 3.0 + cannibal.m_217043_().m_188500_() * 5.0;
                    // The int cast truncates toward zero, so on negative coordinates -2.7 becomes
                    // -2.
                    int tx = (int) (cageCenter.m_123341_() + Math.cos(angle) * radius);
                    int tz = (int) (cageCenter.m_123343_() + Math.sin(angle) * radius);
                    
                    BlockPos testPos = encontrarChaoValido(new BlockPos(tx, cageCenter.m_123342_(), tz));
                    if (testPos != null) {
                        this.adorationPos = testPos;
                        return true;
                    }
                }

                // If the random tries fail, a fixed bearing from m_19879_ times 0.85 gives each
                // mob a repeatable angle. It is tested at radii 3.0, 4.5, 6.0 and 7.5, and 9.0
                // ends the loop.
                double anguloFixo = (cannibal.m_19879_() * 0.85) % (Math.PI * 2);
                for (double r = 3.0; r <= 8.0; r += 1.5) {
                    int tx = (int) (cageCenter.m_123341_() + Math.cos(anguloFixo) * r);
                    int tz = (int) (cageCenter.m_123343_() + Math.sin(anguloFixo) * r);
                    BlockPos testPos = encontrarChaoValido(new BlockPos(tx, cageCenter.m_123342_(), tz));
                    if (testPos != null) {
                        this.adorationPos = testPos;
                        return true;
                    }
                }
            }
        }
        // Reached when no cage qualifies or no floor was found; cageCenter may still hold the last
        // centre tried.
        searchCooldown = 10;
        return false;
    }

    @Override
    public boolean m_8045_() {
        if (!cannibal.m_6084_() || cannibal.m_21224_()) return false;
        if (cannibal.isCarregandoPresa()) return false;
        // Once an ending countdown is known, only losing m_6084_, passing m_21224_ or carrying
        // prey stops the goal.
        if (endingTicks >= 0) return true;
        if (cannibal.m_5448_() != null || cannibal.isAcordouBravo()) return false;

        // Mantém o objetivo ativo enquanto houver um aldeão de ritual sobre o altar
        if (cageCenter != null) {
            // The box spans 4 horizontally and 16 vertically, which reaches the villager floating
            // up to about 10.5 above the centre.
            AABB areaAltar = new AABB(cageCenter).m_82377_(4.0, 16.0, 4.0);
            List<Villager> aldeoes = cannibal.m_9236_().m_6443_(Villager.class, areaAltar, v -> v.m_6084_() && v.m_19880_().contains("RitualVillager"));
            if (!aldeoes.isEmpty()) {
                Villager aldeaoRitual = aldeoes.get(0);
                this.cachedAldeao = aldeaoRitual;
                // When m_46462_ is false and a villager is present, the countdown is set to 60
                // unless one exists. The first mob to notice fixes it, and the others read that
                // same value.
                if (!cannibal.m_9236_().m_46462_()) {
                    if (!aldeaoRitual.getPersistentData().m_128441_("EndingTicks")) {
                        aldeaoRitual.getPersistentData().m_128405_("EndingTicks", 60);
                    }
                    endingTicks = aldeaoRitual.getPersistentData().m_128451_("EndingTicks");
                    return true;
                }
                // A ritual villager keeps the goal alive whatever m_46462_ says. Without one, the
                // goal continues only while m_46462_ holds and a spot exists.
                return true;
            }
        }

        return cannibal.m_9236_().m_46462_() && cageCenter != null && adorationPos != null;
    }

    /**
     * Uses the drum found near the centre if there is one. Only when none exists and f_46443_ is
     * false does it place a TAMBOR with flag 3 and play a sound. Since this runs in setup and
     * every fifth tick, a broken drum is replaced at the next refresh.
     */
    private void garantirTamborNoRitual() {
        if (cageCenter == null) return;
        this.targetDrum = encontrarTamborProximo();
        if (targetDrum == null && !cannibal.m_9236_().f_46443_) {
            BlockPos localTambor = encontrarLocalParaColocarTambor();
            if (localTambor != null) {
                cannibal.m_9236_().m_7731_(localTambor, ((Block) ModBlocks.TAMBOR.get()).m_49966_(), 3);
                cannibal.m_9236_().m_5594_(null, localTambor, SoundEvents.f_12339_, SoundSource.BLOCKS, 1.0F, 0.95F);
                this.targetDrum = localTambor;
            }
        }
    }

    /**
     * Refreshes the participant list within 32 by 12 by 32 and the cached villager. Only the
     * leader then elects a drummer. The leader is the live participant with no target and the
     * lowest m_19879_, so every instance derives the same leader from the same tags.
     */
    private void atualizarAdoradoresEElegerToqueiro() {
        if (cageCenter == null) return;
        
        AABB areaRitual = new AABB(cageCenter).m_82377_(32, 12, 32);
        this.cachedAdoradores = cannibal.m_9236_().m_6443_(EntityCanibal.class, areaRitual, 
                c -> c.m_6084_() && !c.m_21224_() && !c.isCarregandoPresa() && !c.isAcordouBravo() && c.m_19880_().contains("ParticipandoRitual"));
        
        AABB areaAltar = new AABB(cageCenter).m_82377_(4, 16, 4);
        List<Villager> aldeoes = cannibal.m_9236_().m_6443_(Villager.class, areaAltar, v -> v.m_6084_() && v.m_19880_().contains("RitualVillager"));
        this.cachedAldeao = aldeoes.isEmpty() ? null : aldeoes.get(0);

        List<EntityCanibal> adoradoresVivos = cachedAdoradores.stream()
            .filter(c -> c.m_6084_() && !c.m_21224_() && !c.isAcordouBravo() && c.m_5448_() == null)
            .toList();

        List<EntityCanibal> adoradoresOrdenadosPorID = new ArrayList<>(adoradoresVivos);
        adoradoresOrdenadosPorID.sort(Comparator.comparingInt(Entity::m_19879_));
        
        boolean souOLider = !adoradoresOrdenadosPorID.isEmpty() && adoradoresOrdenadosPorID.get(0) == cannibal;

        // O líder elege o tocador de tambor entre os adoradores próximos ao tambor
        if (targetDrum != null && !adoradoresVivos.isEmpty() && souOLider) {
            double tX = targetDrum.m_123341_() + 0.5;
            double tY = targetDrum.m_123342_() + 0.5;
            double tZ = targetDrum.m_123343_() + 0.5;

            // An existing drummer keeps the role, so election runs only when no live participant
            // holds the TocadorDeTambor tag.
            EntityCanibal toqueiroAtual = null;
            for (EntityCanibal c : adoradoresVivos) {
                if (c.m_19880_().contains("TocadorDeTambor")) {
                    toqueiroAtual = c;
                    break;
                }
            }

            if (toqueiroAtual == null) {
                for (EntityCanibal c : adoradoresVivos) {
                    // The tag is cleared on everyone first, so after an election at most one live
                    // participant holds it.
                    c.m_20137_("TocadorDeTambor");
                }

                // A candidate must be within 2.5 blocks vertically of the drum centre and within
                // 12 blocks (144 squared), and the nearest wins. With no candidate nobody drums,
                // and a new villager can only appear once someone does.
                List<EntityCanibal> candidatos = adoradoresVivos.stream()
                    .filter(c -> Math.abs(c.m_20186_() - tY) <= 2.5 && c.m_20275_(tX, tY, tZ) <= 144.0)
                    .sorted(Comparator.comparingDouble(c -> c.m_20275_(tX, tY, tZ)))
                    .toList();

                if (!candidatos.isEmpty()) {
                    EntityCanibal novoToqueiro = candidatos.get(0);
                    novoToqueiro.m_20049_("TocadorDeTambor");
                    // ChegouNoRitual is cleared so tick treats the new drummer as not yet at the
                    // drum.
                    novoToqueiro.m_20137_("ChegouNoRitual");
                    novoToqueiro.m_21573_().m_26573_();
                }
            }
        }
    }

    @Override
    public void m_8056_() {
        // A mob already marked, by another mob's start check or an earlier run, keeps its arrival
        // and drummer tags. Only a fresh joiner has them and its drumming flag reset.
        boolean jaEstavaNoRitual = cannibal.m_19880_().contains("ParticipandoRitual");
        if (!jaEstavaNoRitual) {
            cannibal.m_20137_("ChegouNoRitual");
            cannibal.m_20137_("TocadorDeTambor");
            cannibal.m_20049_("ParticipandoRitual");
            cannibal.setTocandoTambor(false);
        }
        
        // The first shout is staggered by 10 plus a random amount, so participants that start
        // together do not shout together.
        this.soundTimer = 10 + cannibal.m_217043_().m_188503_(90);
        this.drumTimer = 0;
        this.stuckTimer = 0;
        this.searchCooldown = 0;
        this.targetPlacePos = null;
        this.endingTicks = -1;

        // The drum is resolved before the election because the election needs targetDrum.
        garantirTamborNoRitual();
        atualizarAdoradoresEElegerToqueiro();

        // The drummer is left for tick to guide to its stand point. Others are sent to the centre
        // of their spot unless already marked as arrived.
        if (cannibal.m_19880_().contains("TocadorDeTambor")) {
            cannibal.m_21573_().m_26573_();
        } else if (adorationPos != null && !cannibal.m_19880_().contains("ChegouNoRitual")) {
            cannibal.m_21573_().m_26519_(adorationPos.m_123341_() + 0.5, adorationPos.m_123342_(), adorationPos.m_123343_() + 0.5, 1.0);
        }
    }

    @Override
    public void m_8041_() {
        // Tags are cleared first; finalizarRitual then counts only other marked mobs to decide
        // whether this one is the last.
        cannibal.m_20137_("ParticipandoRitual");
        cannibal.m_20137_("ChegouNoRitual");
        cannibal.m_20137_("TocadorDeTambor");
        cannibal.setTocandoTambor(false);
        
        finalizarRitual();

        // Binding state is reset so the next start check searches for a cage afresh.
        cageCenter = null;
        adorationPos = null;
        targetDrum = null;
        targetPlacePos = null;
        searchCooldown = 0;
        cachedAldeao = null;
        cachedAdoradores.clear();
        
        cannibal.setInRitual(false);
        cannibal.m_21573_().m_26573_();
    }

    private BlockPos encontrarTamborProximo() {
        if (cageCenter == null) return null;
        return BlockPos.m_121930_(cageCenter, 24, 8,
                p -> cannibal.m_9236_().m_8055_(p).m_60713_((Block) ModBlocks.TAMBOR.get())).orElse(null);
    }

    /**
     * Runs only with a cage bound and f_46443_ false. While any other marked participant remains
     * within 32 by 12 by 32, it leaves the lights and villager alone for whoever leaves last.
     */
    private void finalizarRitual() {
        if (cageCenter == null || cannibal.m_9236_().f_46443_) return;

        AABB areaRitual = new AABB(cageCenter).m_82377_(32, 12, 32);
        List<EntityCanibal> outrosCanibais = cannibal.m_9236_().m_6443_(EntityCanibal.class, areaRitual, 
                c -> c != cannibal && c.m_6084_() && !c.m_21224_() && c.m_19880_().contains("ParticipandoRitual"));

        // Se ainda houver alguém dentro do ritual, a luz continua acesa e o aldeão não é finalizado
        if (!outrosCanibais.isEmpty()) {
            return;
        }

        // Só chega aqui se este for o último canibal da multidão a sair do círculo!
        for (int y = 1; y <= 20; y++) {
            // Clears Blocks.f_152480_ in the 20 positions above the centre, which covers the light
            // column set during the rise, and puts Blocks.f_50016_ in their place.
            BlockPos pLuz = cageCenter.m_6630_(y);
            if (cannibal.m_9236_().m_8055_(pLuz).m_60713_(Blocks.f_152480_)) {
                cannibal.m_9236_().m_7731_(pLuz, Blocks.f_50016_.m_49966_(), 3);
            }
        }

        if (cachedAldeao != null && cachedAldeao.m_6084_()) {
            // A villager with EndingTicks was mid-countdown, so it gets the finale effects and is
            // removed. One without is released: the two flags set at spawn are turned off, effect
            // f_19619_ is removed, its tag is dropped, and it gets downward motion with its fall
            // distance reset.
            if (cachedAldeao.getPersistentData().m_128441_("EndingTicks")) {
                if (cannibal.m_9236_() instanceof ServerLevel serverLevel) {
                    cannibal.m_9236_().m_5594_(null, cachedAldeao.m_20183_(), SoundEvents.f_12090_, SoundSource.AMBIENT, 2.0F, 0.85F);
                    cannibal.m_9236_().m_5594_(null, cachedAldeao.m_20183_(), SoundEvents.f_11913_, SoundSource.AMBIENT, 1.5F, 1.0F);
                    serverLevel.m_8767_(ParticleTypes.f_235902_, cachedAldeao.m_20185_(), cachedAldeao.m_20186_() + 0.5, cachedAldeao.m_20189_(), 1, 0.0, 0.0, 0.0, 0.0);
                    serverLevel.m_8767_(ParticleTypes.f_123745_, cachedAldeao.m_20185_(), cachedAldeao.m_20186_() + 0.5, cachedAldeao.m_20189_(), 80, 0.8, 0.8, 0.8, 0.3);
                    serverLevel.m_8767_(ParticleTypes.f_123746_, cachedAldeao.m_20185_(), cachedAldeao.m_20186_() + 0.5, cachedAldeao.m_20189_(), 60, 0.5, 0.5, 0.5, 0.15);
                }
                cachedAldeao.m_146870_();
            } else {
                cachedAldeao.m_20242_(false);
                cachedAldeao.m_21557_(false);
                cachedAldeao.m_21195_(MobEffects.f_19619_);
                cachedAldeao.m_20137_("RitualVillager");
                cachedAldeao.m_20334_(0.0, -0.3, 0.0);
                cachedAldeao.f_19812_ = true;
                cachedAldeao.f_19789_ = 0.0F;

                if (cannibal.m_9236_() instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(ParticleTypes.f_123759_, cachedAldeao.m_20185_(), cachedAldeao.m_20186_(), cachedAldeao.m_20189_(), 15, 0.3, 0.3, 0.3, 0.05);
                }
            }
        }
    }

    @Override
    public void m_8037_() {
        // Nothing runs until the start check has set both the centre and a spot.
        if (adorationPos == null || cageCenter == null) return;

        if (!cannibal.m_19880_().contains("ParticipandoRitual")) {
            // The tag is re-added each tick so this mob keeps counting as a participant in others'
            // refreshes and in finalizarRitual.
            cannibal.m_20049_("ParticipandoRitual");
        }

        // On two of every ten f_19797_ values it checks that the drum block still exists. If it
        // does not, this mob drops the drummer role and its drumming flag.
        if (targetDrum != null && cannibal.f_19797_ % 10 < 2
                && !cannibal.m_9236_().m_8055_(targetDrum).m_60713_((Block) ModBlocks.TAMBOR.get())) {
            targetDrum = null;
            cannibal.m_20137_("TocadorDeTambor");
            cannibal.setTocandoTambor(false);
        }

        // Both helpers scan boxes, so they run only on every fifth f_19797_ value.
        if (cannibal.f_19797_ % 5 == 0) {
            garantirTamborNoRitual();
            atualizarAdoradoresEElegerToqueiro();
        }

        // The look height follows the villager's body plus 0.5 when it is alive, and otherwise is
        // 1.5 above the centre.
        double targetLookY = (cachedAldeao != null && cachedAldeao.m_6084_()) ? cachedAldeao.m_20186_() + 0.5 : cageCenter.m_123342_() + 1.5;
        long gameTime = cannibal.m_9236_().m_46467_();
        // The villager's stored countdown overrides the local one, so mobs that did not start it
        // still enter the ending branch.
        if (cachedAldeao != null && cachedAldeao.m_6084_() && cachedAldeao.getPersistentData().m_128441_("EndingTicks")) {
            this.endingTicks = cachedAldeao.getPersistentData().m_128451_("EndingTicks");
        }

        // In the ending phase every participant stops, faces the centre and stops drumming, and
        // the rest of tick is skipped.
        if (endingTicks >= 0) {
            cannibal.m_21573_().m_26573_();
            cannibal.setTocandoTambor(false);
            cannibal.setInRitual(true);
            cannibal.m_21563_().m_24950_(cageCenter.m_123341_() + 0.5, targetLookY, cageCenter.m_123343_() + 0.5, 30.0f, 30.0f);
            
            double dx = cageCenter.m_123341_() + 0.5 - cannibal.m_20185_();
            double dz = cageCenter.m_123343_() + 0.5 - cannibal.m_20189_();
            // Yaw is atan2 in degrees minus 90. With the centre straight along +Z (dx 0, dz 1),
            // atan2 gives 90 and yaw 0; along +X it gives -90.
            float yaw = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0f;
            cannibal.m_146922_(yaw);
            cannibal.m_5618_(yaw);
            cannibal.m_5616_(yaw);

            if (cachedAldeao != null && cachedAldeao.m_6084_() && !cannibal.m_9236_().f_46443_) {
                // LastGameTime in the villager's data lets only the first mob per game tick
                // advance the shared countdown, while the others copy EndingTicks. Without it, the
                // count would drop once per participant each tick.
                long lastGameTime = cachedAldeao.getPersistentData().m_128454_("LastGameTime");
                if (lastGameTime != gameTime) {
                    cachedAldeao.getPersistentData().m_128356_("LastGameTime", gameTime);
                    int currentEndingTicks = cachedAldeao.getPersistentData().m_128451_("EndingTicks");

                    if (currentEndingTicks > 0) {
                        currentEndingTicks--;
                        cachedAldeao.getPersistentData().m_128405_("EndingTicks", currentEndingTicks);
                        this.endingTicks = currentEndingTicks;
                        
                        double oscilacao = Math.sin(gameTime * 0.4) * 0.15;
                        // During the countdown the villager is held 9 above the centre with a sway
                        // of at most 0.15.
                        cachedAldeao.m_6034_(cageCenter.m_123341_() + 0.5, cageCenter.m_123342_() + 9.0 + oscilacao, cageCenter.m_123343_() + 0.5);

                        if (cannibal.m_9236_() instanceof ServerLevel serverLevel) {
                            serverLevel.m_8767_(ParticleTypes.f_123745_, cachedAldeao.m_20185_(), cachedAldeao.m_20186_() + 0.5, cachedAldeao.m_20189_(), 8, 0.4, 0.4, 0.4, 0.05);
                        }

                        // The decrement comes before this test, so sounds play at 50, 40, 30, 20,
                        // 10 and 0. Pitch grows 0.015 per elapsed tick, giving 1.15 at 50 and 1.9
                        // at 0.
                        if (currentEndingTicks % 10 == 0) {
                            float tom = 1.0F + (60 - currentEndingTicks) * 0.015F;
                            cannibal.m_9236_().m_5594_(null, cachedAldeao.m_20183_(), SoundEvents.f_11736_, SoundSource.AMBIENT, 1.5F, tom);
                        }
                    } else {
                        // At zero the finale sounds play, with RUTIA_DEATH added when a random
                        // float is below 0.4. Then the light column is cleared, the villager is
                        // removed, and -1 returns the continue check to its normal rules.
                        cannibal.m_9236_().m_5594_(null, cachedAldeao.m_20183_(), SoundEvents.f_12090_, SoundSource.AMBIENT, 2.0F, 0.85F);
                        cannibal.m_9236_().m_5594_(null, cachedAldeao.m_20183_(), SoundEvents.f_11913_, SoundSource.AMBIENT, 1.5F, 1.0F);
                        if (cannibal.m_217043_().m_188501_() < 0.4F) {
                            cannibal.m_9236_().m_5594_(null, cachedAldeao.m_20183_(), (SoundEvent) ModSounds.RUTIA_DEATH.get(), SoundSource.AMBIENT, 3.0F, 1.0F);
                        }

                        if (cannibal.m_9236_() instanceof ServerLevel serverLevel) {
                            serverLevel.m_8767_(ParticleTypes.f_235902_, cachedAldeao.m_20185_(), cachedAldeao.m_20186_() + 0.5, cachedAldeao.m_20189_(), 1, 0.0, 0.0, 0.0, 0.0);
                            serverLevel.m_8767_(ParticleTypes.f_123745_, cachedAldeao.m_20185_(), cachedAldeao.m_20186_() + 0.5, cachedAldeao.m_20189_(), 80, 0.8, 0.8, 0.8, 0.3);
                            serverLevel.m_8767_(ParticleTypes.f_123746_, cachedAldeao.m_20185_(), cachedAldeao.m_20186_() + 0.5, cachedAldeao.m_20189_(), 60, 0.5, 0.5, 0.5, 0.15);
                        }
                        
                        for (int y = 1; y <= 20; y++) {
                            BlockPos pLuz = cageCenter.m_6630_(y);
                            if (cannibal.m_9236_().m_8055_(pLuz).m_60713_(Blocks.f_152480_)) {
                                cannibal.m_9236_().m_7731_(pLuz, Blocks.f_50016_.m_49966_(), 3);
                            }
                        }
                        cachedAldeao.m_146870_();
                        this.endingTicks = -1;
                    }
                } else {
                    this.endingTicks = cachedAldeao.getPersistentData().m_128451_("EndingTicks");
                }
            } else if (cachedAldeao == null || !cachedAldeao.m_6084_()) {
                this.endingTicks = -1;
            }
            return;
        }

        // Atualiza listas
        List<EntityCanibal> adoradoresVivos = cachedAdoradores.stream()
                .filter(c -> c.m_6084_() && !c.m_21224_() && !c.isAcordouBravo() && c.m_5448_() == null)
                .toList();
        // The leader is derived the same way as in the refresh, but from the cached list as it
        // stands this tick.
        List<EntityCanibal> adoradoresOrdenadosPorID = new ArrayList<>(adoradoresVivos);
        adoradoresOrdenadosPorID.sort(Comparator.comparingInt(Entity::m_19879_));
        boolean souOLider = !adoradoresOrdenadosPorID.isEmpty() && adoradoresOrdenadosPorID.get(0) == cannibal;
        boolean souOToqueiro = cannibal.m_19880_().contains("TocadorDeTambor");

        if (souOToqueiro) {
            // The drummer found its drum gone. It drops the role, and if a player within 16 passes
            // neither m_7500_ nor m_5833_, it turns angry and targets that player. The return
            // skips the summon phase for this tick.
            if (targetDrum != null && !cannibal.m_9236_().m_8055_(targetDrum).m_60713_((Block) ModBlocks.TAMBOR.get())) {
                cannibal.setTocandoTambor(false);
                cannibal.m_20137_("TocadorDeTambor");
                targetDrum = null;
                Player destruidor = cannibal.m_9236_().m_45930_(cannibal, 16.0);
                if (destruidor != null && !destruidor.m_7500_() && !destruidor.m_5833_()) {
                    cannibal.setAcordouBravo(true);
                    cannibal.setInRitual(false);
                    cannibal.m_6710_(destruidor);
                }
                return;
            }
            if (targetDrum != null) {
                // The stand point is 0.85 past the drum centre on the side away from the cage. A
                // drum 3 east of the centre gives offset (0.85, 0), so X is drum X plus 1.35; with
                // no horizontal distance (0, 0.85) is used.
                double dxCage = targetDrum.m_123341_() - cageCenter.m_123341_();
                double dzCage = targetDrum.m_123343_() - cageCenter.m_123343_();
                double distCageDrum = Math.sqrt(dxCage * dxCage + dzCage * dzCage);
                double offsetX = distCageDrum > 0.001 ? (dxCage / distCageDrum) * 0.85 : 0.0;
                double offsetZ = distCageDrum > 0.001 ? (dzCage / distCageDrum) * 0.85 : 0.85;
                
                double standX = targetDrum.m_123341_() + 0.5 + offsetX;
                double standY = targetDrum.m_123342_();
                double standZ = targetDrum.m_123343_() + 0.5 + offsetZ;
                
                double distSqAoPonto = cannibal.m_20275_(standX, standY, standZ);
                // Arrival uses squared distances: within about 1.79 blocks, or about 2.24 when
                // m_26571_ is true.
                boolean chegouAoTambor = distSqAoPonto <= 3.2 || (distSqAoPonto <= 5.0 && cannibal.m_21573_().m_26571_());

                if (!chegouAoTambor) {
                    stuckTimer++; 
                    // After more than 80 ticks short of the stand point, the drummer is moved
                    // straight onto it.
                    if (stuckTimer > 80) { 
                        cannibal.m_6034_(standX, standY, standZ);
                        stuckTimer = 0;
                    } else {
                        cannibal.m_20137_("ChegouNoRitual");
                        cannibal.setInRitual(false);
                        cannibal.setTocandoTambor(false);
                        drumTimer = 0;
                        // Path requests are reissued only on two of every ten ticks or when
                        // m_26571_ is true, not on every tick.
                        if (cannibal.f_19797_ % 10 < 2 || cannibal.m_21573_().m_26571_()) {
                            cannibal.m_21573_().m_26519_(standX, standY, standZ, 1.0);
                        }
                    }
                } else {
                    stuckTimer = 0;
                    cannibal.m_21573_().m_26573_();
                    // Horizontal motion is zeroed and X and Z are snapped to the stand point while
                    // Y is kept, so the drummer stays right at the drum.
                    cannibal.m_20334_(0, cannibal.m_20184_().f_82480_, 0);
                    cannibal.m_6034_(standX, cannibal.m_20186_(), standZ);
                    
                    cannibal.setInRitual(false);
                    cannibal.m_20049_("ChegouNoRitual");
                    cannibal.setTocandoTambor(true);
                    if (cachedAldeao != null && cachedAldeao.m_6084_()) {
                        // Setting ShowIniciado on the villager lets the summon phase keep running
                        // even on ticks when nobody is drumming.
                        cachedAldeao.getPersistentData().m_128379_("ShowIniciado", true);
                    }

                    cannibal.m_21563_().m_24950_(cageCenter.m_123341_() + 0.5, targetLookY, cageCenter.m_123343_() + 0.5, 30.0f, 30.0f);
                    double dx = cageCenter.m_123341_() + 0.5 - cannibal.m_20185_();
                    double dz = cageCenter.m_123343_() + 0.5 - cannibal.m_20189_();
                    float yaw = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0f;
                    cannibal.m_146922_(yaw);
                    cannibal.m_5618_(yaw);
                    cannibal.m_5616_(yaw);

                    // A beat plays every 10 drumming ticks, at pitch 1.0 on multiples of 20 and
                    // 0.85 otherwise.
                    drumTimer++;
                    if (drumTimer % 10 == 0) {
                        float tomDoTambor = (drumTimer % 20 == 0) ? 1.0F : 0.85F;
                        cannibal.m_9236_().m_5594_(null, targetDrum, (SoundEvent) ModSounds.TAMBOR_RITUAL.get(), SoundSource.RECORDS, 3.0F, tomDoTambor);
                        if (cannibal.m_9236_() instanceof ServerLevel serverLevel) {
                            serverLevel.m_8767_(ParticleTypes.f_123758_, targetDrum.m_123341_() + 0.5, targetDrum.m_123342_() + 1.2, targetDrum.m_123343_() + 0.5, 2, 0.2, 0.2, 0.2, 0.0);
                        }
                    }
                }
            }
        } else {
            if (cannibal.isTocandoTambor()) cannibal.setTocandoTambor(false);

            // Arrival means within 2 blocks of the spot centre, or about 2.45 when m_26571_ is
            // true.
            double distSq = cannibal.m_20275_(adorationPos.m_123341_() + 0.5, adorationPos.m_123342_(), adorationPos.m_123343_() + 0.5);
            boolean chegouPerto = distSq <= 4.0 || (distSq <= 6.0 && cannibal.m_21573_().m_26571_());

            if (!chegouPerto) {
                cannibal.m_20137_("ChegouNoRitual");
                cannibal.setInRitual(false);
                if (cannibal.f_19797_ % 10 < 2 || cannibal.m_21573_().m_26571_()) {
                    cannibal.m_21573_().m_26519_(adorationPos.m_123341_() + 0.5, adorationPos.m_123342_(), adorationPos.m_123343_() + 0.5, 1.0);
                }
            } else {
                cannibal.m_21573_().m_26573_();
                // setInRitual is true only for arrived non-drummers and during the ending; the
                // drummer keeps it false.
                cannibal.setInRitual(true);
                cannibal.m_20049_("ChegouNoRitual");
                double dx = cageCenter.m_123341_() + 0.5 - cannibal.m_20185_();
                double dz = cageCenter.m_123343_() + 0.5 - cannibal.m_20189_();
                float yaw = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0f;
                cannibal.m_146922_(yaw);
                cannibal.m_5618_(yaw);
                cannibal.m_5616_(yaw);
                cannibal.m_21563_().m_24950_(cageCenter.m_123341_() + 0.5, targetLookY, cageCenter.m_123343_() + 0.5, 30.0f, 30.0f);
            }
        }

        // Invocação e elevação do aldeão do ritual
        boolean alguemTocando = adoradoresVivos.stream().anyMatch(c -> c.m_19880_().contains("TocadorDeTambor") && c.isTocandoTambor());
        // The summon phase runs only on the leader with f_46443_ false, and only once someone
        // drums or the villager already carries ShowIniciado.
        boolean showIniciado = cachedAldeao != null && cachedAldeao.getPersistentData().m_128471_("ShowIniciado");
        boolean podeIniciarRitual = showIniciado || alguemTocando;

        if (podeIniciarRitual && !adoradoresVivos.isEmpty() && souOLider && !cannibal.m_9236_().f_46443_) {
            Villager aldeaoRitual = null;
            
            // Reuses the cached villager while it is alive. Otherwise it creates one 1 above the
            // centre with both flags set, tagged RitualVillager, with RiseTicks 0 and ShowIniciado
            // true.
            if (cachedAldeao != null && cachedAldeao.m_6084_()) {
                aldeaoRitual = cachedAldeao;
            } else if (cannibal.m_9236_() instanceof ServerLevel serverLevel) {
                aldeaoRitual = EntityType.f_20492_.m_20615_(serverLevel);
                if (aldeaoRitual != null) {
                    aldeaoRitual.m_7678_(cageCenter.m_123341_() + 0.5, cageCenter.m_123342_() + 1.0, cageCenter.m_123343_() + 0.5, 0.0F, 0.0F);
                    aldeaoRitual.m_20242_(true);
                    aldeaoRitual.m_21557_(true);
                    aldeaoRitual.m_20049_("RitualVillager");
                    aldeaoRitual.getPersistentData().m_128405_("RiseTicks", 0);
                    aldeaoRitual.getPersistentData().m_128379_("ShowIniciado", true);
                    serverLevel.m_7967_(aldeaoRitual);
                    this.cachedAldeao = aldeaoRitual;
                    
                    serverLevel.m_8767_(ParticleTypes.f_123745_, aldeaoRitual.m_20185_(), aldeaoRitual.m_20186_(), aldeaoRitual.m_20189_(), 30, 0.5, 0.5, 0.5, 0.05);
                    cannibal.m_5496_(SoundEvents.f_11862_, 1.0F, 0.5F);

                    // Checa distância do jogador em relação ao centro da jaula
                    Player jogadorProximo = serverLevel.m_45924_(cageCenter.m_123341_() + 0.5, cageCenter.m_123342_(), cageCenter.m_123343_() + 0.5, 40.0, false);
                    // This is a squared distance, and 999 stands for no player within 40 of the
                    // centre.
                    double distJogador = jogadorProximo != null ? jogadorProximo.m_20275_(cageCenter.m_123341_() + 0.5, cageCenter.m_123342_(), cageCenter.m_123343_() + 0.5) : 999.0;

                    boolean jaInvocouExtras = aldeaoRitual.getPersistentData().m_128471_("ExtrasInvocados");
                    // Four extras spawn only when the nearest player is at least 10 blocks away
                    // (100 squared), and the flag is stored on the villager.
                    if (!jaInvocouExtras && distJogador >= 100.0) {
                        aldeaoRitual.getPersistentData().m_128379_("ExtrasInvocados", true);
                        for (int i = 0; i < 4; i++) {
                            EntityCanibal extra = (EntityCanibal) cannibal.m_6095_().m_20615_(serverLevel);
                            if (extra != null) {
                                // Angles are i times 90 degrees plus random jitter, at a radius
                                // from 5. A spawn snaps to floor when encontrarChaoValido finds
                                // one and otherwise uses the raw cage-height spot. Extras arrive
                                // tagged as arrived participants.
                                double angle = (i * (Math.PI / 2.0)) + (serverLevel.f_46441_.m_188500_() * 0.5);
                                double radius = 5.0 + (serverLevel.f_46441_.m_188500_() * 2.0);
                                double ex = cageCenter.m_123341_() + 0.5 + Math.cos(angle) * radius;
                                double ez = cageCenter.m_123343_() + 0.5 + Math.sin(angle) * radius;
                                BlockPos spawnPos = new BlockPos((int) ex, cageCenter.m_123342_(), (int) ez);
                                BlockPos chaoExtra = encontrarChaoValido(spawnPos);
                                if (chaoExtra != null) spawnPos = chaoExtra;
                                extra.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, (float) (angle * (180.0 / Math.PI)), 0.0f);
                                extra.m_20049_("ParticipandoRitual"); 
                                extra.m_20049_("ChegouNoRitual");
                                serverLevel.m_7967_(extra);
                                serverLevel.m_8767_(ParticleTypes.f_123755_, extra.m_20185_(), extra.m_20186_() + 0.5, extra.m_20189_(), 10, 0.2, 0.4, 0.2, 0.02);
                            }
                        }
                    }
                }
            }

            if (aldeaoRitual != null && aldeaoRitual.m_6084_()) {
                // The villager counts as harmed if f_20916_ is positive, it passes m_21224_, or
                // m_21223_ is below m_21233_. The attacker is m_21188_, or failing that a player
                // found by m_45930_ within 24.
                boolean aldeaoApanhou = aldeaoRitual.f_20916_ > 0 || aldeaoRitual.m_21224_() || aldeaoRitual.m_21223_() < aldeaoRitual.m_21233_();
                if (aldeaoApanhou) {
                    LivingEntity atacante = aldeaoRitual.m_21188_();
                    if (atacante == null) atacante = cannibal.m_9236_().m_45930_(aldeaoRitual, 24.0);
                    // Every living cannibal within 32 by 12 by 32 becomes angry and targets the
                    // attacker, and the villager is released. If no attacker is found, the rise
                    // simply goes on.
                    if (atacante != null) {
                        AABB areaAtaque = new AABB(cageCenter).m_82377_(32, 12, 32);
                        List<EntityCanibal> canibaisNaArea = cannibal.m_9236_().m_6443_(EntityCanibal.class, areaAtaque, LivingEntity::m_6084_);
                        for (EntityCanibal c : canibaisNaArea) {
                            c.setAcordouBravo(true);
                            c.setInRitual(false);
                            c.setTocandoTambor(false);
                            c.m_6710_(atacante);
                        }
                        aldeaoRitual.m_20242_(false);
                        aldeaoRitual.m_21557_(false);
                        aldeaoRitual.m_21195_(MobEffects.f_19619_);
                        aldeaoRitual.m_20137_("RitualVillager");
                        if (cannibal.m_9236_() instanceof ServerLevel serverLevel) {
                            serverLevel.m_8767_(ParticleTypes.f_123792_, aldeaoRitual.m_20185_(), aldeaoRitual.m_20186_() + 1.0, aldeaoRitual.m_20189_(), 15, 0.3, 0.3, 0.3, 0.1);
                        }
                        return; 
                    }
                }

                long lastGameTime = aldeaoRitual.getPersistentData().m_128454_("LastGameTime");
                // The same LastGameTime guard stops the rise from advancing more than once per
                // game tick.
                if (lastGameTime != gameTime) {
                    aldeaoRitual.getPersistentData().m_128356_("LastGameTime", gameTime);
                    int riseTicks = aldeaoRitual.getPersistentData().m_128451_("RiseTicks");
                    double startY = cageCenter.m_123342_() + 1.0;
                    double currentY;
                    // The rise is linear over 80 steps: Y is start plus RiseTicks/80 times 8, so
                    // step 1 is start+0.1 and step 80 reaches 9 above the centre. After that it
                    // sways up to 1.5 around that height, with a sound every 20 steps during the
                    // rise.
                    if (riseTicks < 80) {
                        riseTicks++;
                        aldeaoRitual.getPersistentData().m_128405_("RiseTicks", riseTicks);
                        float progress = riseTicks / 80.0F;
                        currentY = startY + (progress * 8.0);
                        if (riseTicks % 20 == 0) cannibal.m_5496_(SoundEvents.f_11737_, 0.8F, 1.5F);
                    } else {
                        double oscilacao = Math.sin(gameTime * 0.05) * 1.5;
                        currentY = cageCenter.m_123342_() + 9.0 + oscilacao;
                    }
                    // The effect is renewed each step for 40 ticks, so it lapses soon after the
                    // leader stops renewing it.
                    aldeaoRitual.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 40, 0, false, false, false));
                    // A level-15 light block is placed at the villager's current block when that
                    // block is air. These are the blocks the ending and finalizarRitual later
                    // clear from the 20 above the centre.
                    BlockPos posLuzAtual = BlockPos.m_274561_(cageCenter.m_123341_() + 0.5, currentY, cageCenter.m_123343_() + 0.5);
                    if (cannibal.m_9236_().m_8055_(posLuzAtual).m_60795_()) {
                        cannibal.m_9236_().m_7731_(posLuzAtual, Blocks.f_152480_.m_49966_().m_61124_(LightBlock.f_153657_, 15), 3);
                    }

                    if (cannibal.m_9236_() instanceof ServerLevel serverLevel) {
                        double centerX = cageCenter.m_123341_() + 0.5;
                        double basePointY = cageCenter.m_123342_() + 0.5;
                        double centerZ = cageCenter.m_123343_() + 0.5;
                        double targetY = currentY - 0.2; 

                        serverLevel.m_8767_(ParticleTypes.f_123745_, centerX, basePointY + 0.2, centerZ, 3, 0.15, 0.1, 0.15, 0.02);
                        serverLevel.m_8767_(ParticleTypes.f_175827_, centerX, basePointY + 0.3, centerZ, 2, 0.2, 0.1, 0.2, 0.01);

                        // Draws a particle cone whose radius grows from 0.2 at the base to about
                        // 3.0 at the villager. The height floor of 0.5 keeps the division away
                        // from tiny or negative values. Example: progress 0.5 gives 0.2 + 0.5^1.1
                        // × 2.8, about 1.51.
                        double distTotal = Math.max(0.5, targetY - basePointY);
                        for (double yLine = basePointY + 0.3; yLine <= targetY; yLine += 0.4) {
                            double progresso = (yLine - basePointY) / distTotal; 
                            double raio = 0.2 + (Math.pow(progresso, 1.1) * 2.8); 

                            for (int i = 0; i < 6; i++) {
                                // Places six points 60 degrees apart, rotating with game time.
                                double angulo = (i * (Math.PI / 3.0)) + (gameTime * 0.08);
                                double px = centerX + Math.cos(angulo) * raio;
                                double pz = centerZ + Math.sin(angulo) * raio;
                                serverLevel.m_8767_(ParticleTypes.f_123810_, px, yLine, pz, 1, 0.01, 0.01, 0.01, 0.002);
                                if (cannibal.m_217043_().m_188501_() < 0.25F) {
                                    serverLevel.m_8767_(ParticleTypes.f_175827_, px, yLine, pz, 1, 0.02, 0.02, 0.02, 0.01);
                                }
                            }
                        }
                    }
                    // The villager turns 1.5 degrees per step, wrapped by Mth.m_14177_, and is
                    // pinned to the centre column at currentY.
                    float novaRotacao = Mth.m_14177_(aldeaoRitual.m_146908_() + 1.5F);
                    aldeaoRitual.m_146922_(novaRotacao);
                    aldeaoRitual.m_5616_(novaRotacao);
                    aldeaoRitual.f_20883_ = novaRotacao;
                    aldeaoRitual.m_6034_(cageCenter.m_123341_() + 0.5, currentY, cageCenter.m_123343_() + 0.5);
                }
            }
        }

        // Shouts are throttled across participants through UltimoGrito in their persistent data.
        // If 3 or more shouted within the last 60 ticks, this mob waits 60 plus a random amount;
        // otherwise it shouts, records the time and waits 100 plus a random amount.
        if (soundTimer > 0) {
            soundTimer--;
        } else {
            long tempoAtual = cannibal.m_9236_().m_46467_();
            int gritandoAgora = 0;
            for (EntityCanibal c : cachedAdoradores) {
                if (tempoAtual - c.getPersistentData().m_128454_("UltimoGrito") < 60L) gritandoAgora++;
            }
            if (gritandoAgora < 3) {
                cannibal.getPersistentData().m_128356_("UltimoGrito", tempoAtual);
                SoundEvent grito = cannibal.isFemale() ? (SoundEvent) ModSounds.CANIBAL_FEM_GRITO.get() : (SoundEvent) ModSounds.CANIBAL_GRITO.get();
                cannibal.m_5496_(grito, 0.7F, 1.0F);
                soundTimer = 100 + cannibal.m_217043_().m_188503_(150);
            } else {
                soundTimer = 60 + cannibal.m_217043_().m_188503_(40);
            }
        }
    }
}
