/*
 * Runs a night-time group ritual for EntityCanibal mobs around a cage of JAULA_BAMBU blocks that
 * has a particular vanilla block near its centre. The start check draws once per night whether any
 * ritual happens, using static flags shared by every instance; it then finds a cage and picks a
 * ground spot around it. Each tick, a cannibal either drums, places a missing drum, or walks to
 * its spot and faces the cage, while the first cannibal in the participant query raises a floating
 * villager and later burns it. Roles (participating, arrived, drummer) are entity tags, so all
 * goal instances read the same state. The villager's persistent data carries the rise and burn
 * timers, stamped with the game time so they advance at most once per game tick; stopping releases
 * light blocks and villagers only when this cannibal was the last participant or it is day.
 */
package com.alrero.common.entity;

import com.alrero.core.init.ModBlocks;
import com.alrero.core.init.ModSounds;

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

public class CannibalNightAdorationGoal extends Goal {

    /**
     * The mob that owns this goal instance; every world query and movement call goes through it.
     */
    private final EntityCanibal cannibal;
    /**
     * Set only by the start check when a cage with the required block nearby is found. X and Z are
     * the midpoint of the cage's bounding box and Y is the seed block's height. Cleared on stop,
     * and most helpers return early or null while it is null.
     */
    private BlockPos cageCenter = null;
    /**
     * Ground cell 5 to 10 blocks from the cage centre where a cannibal with no drum role stands;
     * chosen by encontrarChaoValido, so it has solid footing and head room.
     */
    private BlockPos adorationPos = null;
    /**
     * Non-null between ticks marks this instance as the drummer; it is reassigned to the found
     * drum every tick this cannibal holds the role, and nulled when that drum block disappears.
     */
    private BlockPos targetDrum = null;
    /**
     * Spot chosen by the placer for a new drum; reset to null whenever a drum already exists or
     * once the drum has been placed.
     */
    private BlockPos targetPlacePos = null;
    
    /**
     * Ticks left before this cannibal next tries to scream; start sets it to 10–99 so several
     * cannibals do not all scream on the same tick.
     */
    private int soundTimer = 0;
    /**
     * After a scan that finds no usable cage, the next 20 start checks return false without
     * scanning, which limits how often the large block scan runs.
     */
    private int searchCooldown = 0;
    /**
     * Counts ticks spent standing at the drum; a beat plays on every multiple of 10 and the pitch
     * alternates on multiples of 20. Reset to 0 whenever the drummer is away from its stand point.
     */
    private int drumTimer = 0; 
    /**
     * Counts ticks the drummer or placer has not reached its target; once it passes 80 the drummer
     * is teleported or the drum is placed anyway.
     */
    private int stuckTimer = 0; 
    /**
     * -1 means no burn is under way; 0 or more mirrors the villager's EndingTicks countdown and
     * switches tick into burn mode.
     */
    private int endingTicks = -1; // Contador mestre do ritual final

    // --- SISTEMA DE RITUAL POR SORTEIO ---
    private static boolean noiteSorteada = false;
    /**
     * The 0–99 roll for the current night. Like the two flags around it, it is static, so one draw
     * covers every cannibal, and any cannibal's daytime start check clears noiteSorteada so the
     * next night draws again.
     */
    private static int sorteioAtual = 0;
    /**
     * True when the night's roll is below 60; for example, a roll of 42 allows rituals that night,
     * while 75 blocks them for every cannibal until the next draw.
     */
    private static boolean temRitualHoje = false;

    public CannibalNightAdorationGoal(EntityCanibal cannibal) {
        this.cannibal = cannibal;
        // Claims movement, looking and jumping, so while this goal runs the selector keeps out
        // other goals that need any of these flags.
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK, Goal.Flag.JUMP));
    }

    /**
     * Start condition: checks the mob's state and the nightly draw, then scans for the nearest
     * usable cage and a ground spot around it. Returns true only after setting both cageCenter and
     * adorationPos.
     */
    @Override
    public boolean m_8036_() {
        if (!cannibal.m_6084_() || cannibal.m_21224_()) return false;
        
        // Any daytime call re-arms the draw for all instances, so the next night rolls again.
        if (!cannibal.m_9236_().m_46462_()) {
            noiteSorteada = false;
            return false;
        }
        
        if (cannibal.m_5448_() != null) return false;
        if (cannibal.isAcordouBravo()) return false; 

        if (cannibal.isPescando() || cannibal.m_5803_()) return false;

        // Sorteio Diário (60% de chance, sorteado 1x por ciclo noturno)
        if (!noiteSorteada && !cannibal.m_9236_().f_46443_) {
            // The roll is made only on the server side; the flag is set first so no other instance
            // rolls again the same night.
            noiteSorteada = true;
            sorteioAtual = cannibal.m_217043_().m_188503_(100);
            temRitualHoje = sorteioAtual < 60; // 60% de chance
        }
        
        if (!temRitualHoje) return false; 

        if (searchCooldown > 0) {
            searchCooldown--;
            return false;
        }

        BlockPos myPos = cannibal.m_20183_();
        
        // Scans a 65 by 25 by 65 box around the mob for cage blocks. Each position is copied
        // because the iterated positions are a reused mutable cursor, then sorted by squared
        // distance so the nearest cage is tried first.
        List<BlockPos> jaulasProximas = BlockPos.m_121990_(
                myPos.m_7918_(-32, -12, -32), 
                myPos.m_7918_(32, 12, 32)
        )
        .filter(pos -> cannibal.m_9236_().m_8055_(pos).m_60713_(ModBlocks.JAULA_BAMBU.get()))
        .map(BlockPos::m_7949_)
        .sorted(Comparator.comparingDouble(pos -> pos.m_123331_(myPos)))
        .toList();

        // Every cage block found is treated as a seed, so blocks of the same cage repeat the same
        // centre calculation until one seed yields a spot.
        for (BlockPos firstPos : jaulasProximas) {
            int minX = firstPos.m_123341_(), maxX = firstPos.m_123341_();
            int minZ = firstPos.m_123343_(), maxZ = firstPos.m_123343_();
            int baseY = firstPos.m_123342_(); 

            // Widens the bounding box over all cage blocks within 6 horizontally and 2 vertically
            // of the seed. Example: cage blocks spanning x 7 to 13 and z 20 to 26 give the centre
            // (10, seedY, 23).
            for (BlockPos p : BlockPos.m_121940_(firstPos.m_7918_(-6, -2, -6), firstPos.m_7918_(6, 2, 6))) {
                if (cannibal.m_9236_().m_8055_(p).m_60713_(ModBlocks.JAULA_BAMBU.get())) {
                    if (p.m_123341_() < minX) minX = p.m_123341_();
                    if (p.m_123341_() > maxX) maxX = p.m_123341_();
                    if (p.m_123343_() < minZ) minZ = p.m_123343_();
                    if (p.m_123343_() > maxZ) maxZ = p.m_123343_();
                }
            }

            BlockPos centroCalculado = new BlockPos((minX + maxX) / 2, baseY, (minZ + maxZ) / 2);
            
            boolean temFogueiraDasAlmas = false;
            // The cage is usable only if the required block lies in the 3 by 3 by 3 cube around
            // the computed centre.
            for (BlockPos checkPos : BlockPos.m_121940_(centroCalculado.m_7918_(-1, -1, -1), centroCalculado.m_7918_(1, 1, 1))) {
                if (cannibal.m_9236_().m_8055_(checkPos).m_60713_(Blocks.f_50684_)) {
                    temFogueiraDasAlmas = true;
                    break;
                }
            }

            if (temFogueiraDasAlmas) {
                this.cageCenter = centroCalculado;
                
                // Up to 30 random tries on a ring of radius 5 to 10 around the centre; the int
                // cast truncates the coordinates toward zero.
                for (int i = 0; i < 30; i++) {
                    double angle = cannibal.m_217043_().m_188500_() * Math.PI * 2;
                    double radius = 5.0 + cannibal.m_217043_().m_188500_() * 5.0;
                    int tx = (int)(cageCenter.m_123341_() + Math.cos(angle) * radius);
                    int tz = (int)(cageCenter.m_123343_() + Math.sin(angle) * radius);

                    BlockPos testPos = encontrarChaoValido(new BlockPos(tx, cageCenter.m_123342_(), tz));
                    if (testPos != null) {
                        this.adorationPos = testPos;
                        return true;
                    }
                }

                // Grid fallback every 2 blocks from -8 to 8. The 9 cells where both offsets are
                // -2, 0 or 2 are skipped, so 72 cells are tried.
                for (int rx = -8; rx <= 8; rx += 2) {
                    for (int rz = -8; rz <= 8; rz += 2) {
                        if (Math.abs(rx) < 4 && Math.abs(rz) < 4) continue; 
                        BlockPos gridPos = encontrarChaoValido(cageCenter.m_7918_(rx, 0, rz));
                        if (gridPos != null) {
                            this.adorationPos = gridPos;
                            return true;
                        }
                    }
                }
            }
        }

        // No cage or no standing spot was found, so the next 20 start checks skip the scan.
        searchCooldown = 20;
        return false;
    }

    /**
     * Needs cageCenter to be set, since the vertical search is clamped to 5 blocks above and below
     * its Y. It moves down through air, then up until the block above is air, then steps into that
     * air cell. Example: start at y 64 over ground at 62 gives the cell at 63. Returns null when
     * the floor is not solid, is a campfire, cauldron or drum, the cell holds water, or there is
     * no air above head height.
     */
    private BlockPos encontrarChaoValido(BlockPos pos) {
        BlockPos testPos = pos;
        while(cannibal.m_9236_().m_46859_(testPos) && testPos.m_123342_() > cageCenter.m_123342_() - 5) testPos = testPos.m_7495_();
        while(!cannibal.m_9236_().m_46859_(testPos.m_7494_()) && testPos.m_123342_() < cageCenter.m_123342_() + 5) testPos = testPos.m_7494_();
        testPos = testPos.m_7494_(); 

        BlockState stateAbaixo = cannibal.m_9236_().m_8055_(testPos.m_7495_());
        BlockState statePe = cannibal.m_9236_().m_8055_(testPos);
        
        boolean isCampfire = stateAbaixo.m_60734_() instanceof CampfireBlock || statePe.m_60734_() instanceof CampfireBlock;
        boolean isWater = cannibal.m_9236_().m_6425_(testPos).m_205070_(FluidTags.f_13131_);
        // Cauldrons are also matched by the block's description key containing either listed word,
        // which catches cauldron-like blocks that do not extend AbstractCauldronBlock.
        boolean isCauldron = stateAbaixo.m_60734_() instanceof AbstractCauldronBlock || statePe.m_60734_() instanceof AbstractCauldronBlock 
                          || statePe.m_60734_().m_7705_().contains("cauldron") || statePe.m_60734_().m_7705_().contains("caldeirao")
                          || stateAbaixo.m_60734_().m_7705_().contains("cauldron") || stateAbaixo.m_60734_().m_7705_().contains("caldeirao");
        boolean isTambor = statePe.m_60713_(ModBlocks.TAMBOR.get()) || stateAbaixo.m_60713_(ModBlocks.TAMBOR.get());
        
        if (stateAbaixo.m_280555_() && !isCampfire && !isWater && !isCauldron && !isTambor && cannibal.m_9236_().m_46859_(testPos.m_7494_())) {
            return testPos;
        }
        return null;
    }

    /**
     * Continue condition. A burn already under way keeps the goal running whatever the time. At
     * night the goal continues while a cage and spot are set. In the day it continues only while a
     * live tagged villager is near the cage, and the first daytime check starts that villager's
     * burn countdown.
     */
    @Override
    public boolean m_8045_() {
        if (!cannibal.m_6084_() || cannibal.m_21224_()) return false;
        if (cannibal.m_5448_() != null) return false;
        if (cannibal.isAcordouBravo()) return false; 
        
        if (endingTicks >= 0) return true; // Mantém o ritual ativo durante a queima do aldeão

        if (!cannibal.m_9236_().m_46462_() && cageCenter != null) {
            AABB areaRitualAmpla = new AABB(cageCenter).m_82377_(24, 20.0, 24);
            List<Villager> aldeoes = cannibal.m_9236_().m_6443_(Villager.class, areaRitualAmpla, v -> v.m_19880_().contains("RitualVillager"));
            
            if (!aldeoes.isEmpty() && aldeoes.get(0).m_6084_()) {
                Villager v = aldeoes.get(0);
                // The countdown is written only when absent, so later daytime checks by other
                // cannibals do not restart it.
                if (!v.getPersistentData().m_128441_("EndingTicks")) {
                    v.getPersistentData().m_128405_("EndingTicks", 60); // 3 segundos para queima
                }
                // Copying the value here makes the next tick enter burn mode at once.
                endingTicks = v.getPersistentData().m_128451_("EndingTicks");
                return true;
            }
            return false;
        }
        return cannibal.m_9236_().m_46462_() && cageCenter != null && adorationPos != null;
    }

    /**
     * Start hook: clears leftover arrival and drummer tags and joins through ParticipandoRitual.
     * cageCenter and adorationPos are left as the start check just set them.
     */
    @Override
    public void m_8056_() {
        cannibal.m_20137_("ChegouNoRitual");
        cannibal.m_20137_("TocadorDeTambor");
        cannibal.m_20049_("ParticipandoRitual");
        cannibal.setTocandoTambor(false);
        soundTimer = 10 + cannibal.m_217043_().m_188503_(90); 
        drumTimer = 0;
        stuckTimer = 0; 
        searchCooldown = 0;
        targetPlacePos = null;
        endingTicks = -1; // Prepara para uma queima normal
    }

    /**
     * Stop hook: drops all ritual tags, then runs finalizarRitual while cageCenter is still set,
     * because that method does nothing when the centre is null. Only after that are the state
     * fields reset.
     */
    @Override
    public void m_8041_() {
        cannibal.m_20137_("ParticipandoRitual");
        cannibal.m_20137_("ChegouNoRitual");
        cannibal.m_20137_("TocadorDeTambor");
        cannibal.setTocandoTambor(false);
        
        finalizarRitual();
        
        cageCenter = null; 
        adorationPos = null;
        targetDrum = null;
        targetPlacePos = null;
        soundTimer = 0;
        drumTimer = 0;
        stuckTimer = 0;
        searchCooldown = 0;
        endingTicks = -1;
        
        cannibal.setInRitual(false);
        // Stops any path still in progress so the mob does not keep walking toward the old target.
        cannibal.m_21573_().m_26573_();
    }

    /**
     * Returns the nearest drum block within 24 blocks horizontally and 8 vertically of the cage
     * centre, or null when there is none or no cage is set.
     */
    private BlockPos encontrarTamborProximo() {
        if (cageCenter == null) return null;
        return BlockPos.m_121930_(cageCenter, 24, 8, 
                p -> cannibal.m_9236_().m_8055_(p).m_60713_(ModBlocks.TAMBOR.get())).orElse(null);
    }

    /**
     * Picks the horizontal side of the cage with the longest run of solid, non-cage floor (blocks
     * one below) from 1 to 6 blocks out. Because the comparison is strict and starts from -1, the
     * first direction examined is always taken and ties go to the earlier direction. Falls back to
     * SOUTH when there is no cage.
     */
    private Direction encontrarDirecaoDaFrente() {
        if (cageCenter == null) return Direction.SOUTH;
        Direction melhorDir = Direction.SOUTH;
        int maxSolidos = -1;

        for (Direction dir : Direction.Plane.HORIZONTAL) {
            int solidosSeguidos = 0;
            for (int i = 1; i <= 6; i++) {
                BlockPos p = cageCenter.m_5484_(dir, i).m_7495_(); 
                if (cannibal.m_9236_().m_8055_(p).m_280555_() && !cannibal.m_9236_().m_8055_(p).m_60713_(ModBlocks.JAULA_BAMBU.get())) {
                    solidosSeguidos++;
                } else {
                    break;
                }
            }
            if (solidosSeguidos > maxSolidos) {
                maxSolidos = solidosSeguidos;
                melhorDir = dir;
            }
        }
        return melhorDir;
    }

    /**
     * Walks 2 to 4 blocks out along the front side and, at each distance, tries heights -2 to 2.
     * It returns the first cell that is free (air or one of the two listed blocks) with solid
     * floor that is neither cage nor the listed fluid block.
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
                boolean isChaoSolido = stateBelow.m_280555_() && 
                                       !stateBelow.m_60713_(ModBlocks.JAULA_BAMBU.get()) && 
                                       !stateBelow.m_60713_(Blocks.f_49990_);

                if (isAir && isChaoSolido) return testPos.m_7949_();
            }
        }
        return null;
    }

    /**
     * Server-side only. Returns early while another live, calm participant remains and it is night
     * or a burn is counting down. Otherwise it removes the ritual light blocks and lets the tagged
     * villagers fall.
     */
    private void finalizarRitual() {
        if (cageCenter != null && !cannibal.m_9236_().f_46443_) {
            
            AABB areaVila = new AABB(cageCenter).m_82377_(32, 16, 32);
            List<EntityCanibal> outrosAdoradores = cannibal.m_9236_().m_6443_(EntityCanibal.class, areaVila, 
                c -> c != cannibal && c.m_6084_() && !c.m_21224_() && !c.isAcordouBravo() && c.m_19880_().contains("ParticipandoRitual"));
                
            // At night, or while the burn countdown is active, the ritual is left standing while
            // any other participant remains. Otherwise, or once this cannibal is the last
            // participant, the light and the villagers are released.
            if (!outrosAdoradores.isEmpty() && (cannibal.m_9236_().m_46462_() || endingTicks >= 0)) return; // O timer ainda está rodando o ritual, não chama os aldeões de volta!

            // Clears light blocks from 1 to 20 above the centre. This covers every cell tick can
            // light, which lies between 1 and 10 blocks above the centre.
            for (int y = 1; y <= 20; y++) {
                BlockPos pLuz = cageCenter.m_6630_(y);
                if (cannibal.m_9236_().m_8055_(pLuz).m_60713_(Blocks.f_152480_)) {
                    cannibal.m_9236_().m_7731_(pLuz, Blocks.f_50016_.m_49966_(), 3);
                }
            }

            AABB areaRitualAmpla = new AABB(cageCenter).m_82377_(24, 20.0, 24);
            List<Villager> aldeoesFlutuantes = cannibal.m_9236_().m_6443_(Villager.class, areaRitualAmpla, villager -> villager.m_19880_().contains("RitualVillager"));
            
            // Gives each tagged villager gravity and AI back, removes the effect the ritual keeps
            // on it, drops the tag and pushes it downward. Its fall distance is zeroed at that
            // moment.
            for (Villager v : aldeoesFlutuantes) {
                v.m_20242_(false);
                v.m_21557_(false);
                v.m_21195_(MobEffects.f_19619_);
                v.m_20137_("RitualVillager");
                v.m_20334_(0, -0.3, 0);
                v.f_19812_ = true;
                v.f_19789_ = 0.0f;
                if (cannibal.m_9236_() instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(ParticleTypes.f_123759_, v.m_20185_(), v.m_20186_(), v.m_20189_(), 15, 0.3, 0.3, 0.3, 0.05);
                }
            }
        }
    }

    /**
     * Per-tick driver. Burn mode runs alone and returns. Otherwise the roles are settled (drummer,
     * placer or worshipper), then the leader handles the villager, and finally the shared scream
     * timer runs.
     */
    @Override
    public void m_8037_() {
        if (adorationPos == null || cageCenter == null) return;

        // Re-adding the tag every tick keeps this cannibal counted in the participant queries
        // other instances run.
        if (!cannibal.m_19880_().contains("ParticipandoRitual")) {
            cannibal.m_20049_("ParticipandoRitual");
        }

        // Live, calm participants within 32 blocks horizontally and 12 vertically. Whoever sits at
        // index 0 acts as leader for the villager and the burn countdown.
        AABB areaRitual = new AABB(cageCenter).m_82377_(32, 12, 32);
        List<EntityCanibal> adoradores = cannibal.m_9236_().m_6443_(EntityCanibal.class, areaRitual,
                adorador -> adorador.m_6084_() && !adorador.m_21224_() && !adorador.isAcordouBravo() && adorador.m_19880_().contains("ParticipandoRitual"));

        AABB areaRitualAmpla = new AABB(cageCenter).m_82377_(24, 20.0, 24);
        List<Villager> aldeoesFlutuantes = cannibal.m_9236_().m_6443_(Villager.class, areaRitualAmpla, v -> v.m_19880_().contains("RitualVillager"));
        // Participants look at half a block above the floating villager, or 1.5 above the centre
        // when there is none.
        double targetLookY = (!aldeoesFlutuantes.isEmpty() && aldeoesFlutuantes.get(0).m_6084_()) ? aldeoesFlutuantes.get(0).m_20186_() + 0.5 : cageCenter.m_123342_() + 1.5;
        
        long gameTime = cannibal.m_9236_().m_46467_();

        // Picks up a countdown started by any cannibal, so every participant switches to burn mode
        // together.
        if (!aldeoesFlutuantes.isEmpty() && aldeoesFlutuantes.get(0).m_6084_()) {
            Villager aldeaoRitual = aldeoesFlutuantes.get(0);
            if (aldeaoRitual.getPersistentData().m_128441_("EndingTicks")) {
                endingTicks = aldeaoRitual.getPersistentData().m_128451_("EndingTicks");
            }
        }

        // --- MODO QUEIMA E FINALIZAÇÃO ---
        if (endingTicks >= 0) {
            // Burn mode: movement and drumming stop and the mob is turned toward the cage centre.
            cannibal.m_21573_().m_26573_();
            cannibal.setTocandoTambor(false);
            cannibal.setInRitual(true);
            
            cannibal.m_21563_().m_24950_(cageCenter.m_123341_() + 0.5, targetLookY, cageCenter.m_123343_() + 0.5, 30.0F, 30.0F);
            
            double dx = (cageCenter.m_123341_() + 0.5) - cannibal.m_20185_();
            double dz = (cageCenter.m_123343_() + 0.5) - cannibal.m_20189_();
            // Converts the direction to the centre into the game's yaw, where 0 faces +Z. Example:
            // a centre due east (dx 5, dz 0) gives atan2 0, so the yaw is -90, facing +X.
            float yaw = (float)(Math.atan2(dz, dx) * (180D / Math.PI)) - 90.0F;
            cannibal.m_146922_(yaw);
            cannibal.m_5618_(yaw);
            cannibal.m_5616_(yaw);

            if (!aldeoesFlutuantes.isEmpty() && aldeoesFlutuantes.get(0).m_6084_()) {
                Villager aldeaoRitual = aldeoesFlutuantes.get(0);
                
                // Only the leader on the server advances the countdown. The game-time stamp on the
                // villager allows at most one step per game tick, even if more than one goal
                // reaches this point in the same tick.
                if (adoradores.indexOf(cannibal) == 0 && !cannibal.m_9236_().f_46443_) {
                    
                    long lastGameTime = aldeaoRitual.getPersistentData().m_128454_("LastGameTime");
                    if (lastGameTime != gameTime) {
                        aldeaoRitual.getPersistentData().m_128356_("LastGameTime", gameTime);

                        int currentEndingTicks = aldeaoRitual.getPersistentData().m_128451_("EndingTicks");
                        
                        // Counts 60 down to 0, holding the villager 9 blocks above the centre with
                        // a quick ±0.15 sway.
                        if (currentEndingTicks > 0) {
                            currentEndingTicks--;
                            aldeaoRitual.getPersistentData().m_128405_("EndingTicks", currentEndingTicks);
                            endingTicks = currentEndingTicks;
                            
                            // Oscilação rápida durante a queima
                            double oscilacaoFrenetica = Math.sin(gameTime * 0.4D) * 0.15D;
                            double currentY = cageCenter.m_123342_() + 9.0D + oscilacaoFrenetica;
                            aldeaoRitual.m_6034_(cageCenter.m_123341_() + 0.5D, currentY, cageCenter.m_123343_() + 0.5D);

                            if (cannibal.m_9236_() instanceof ServerLevel serverLevel) {
                                serverLevel.m_8767_(ParticleTypes.f_123745_, aldeaoRitual.m_20185_(), aldeaoRitual.m_20186_() + 0.5, aldeaoRitual.m_20189_(), 8, 0.4, 0.4, 0.4, 0.05);
                                serverLevel.m_8767_(ParticleTypes.f_123747_, aldeaoRitual.m_20185_(), aldeaoRitual.m_20186_() + 0.5, aldeaoRitual.m_20189_(), 1, 0.0, 0.0, 0.0, 0.0);
                            }
                            
                            // SOM DA QUEIMA (tocando a cada 10 ticks, com tom crescente)
                            if (currentEndingTicks % 10 == 0) {
                                // The first decrement makes the first beat land at 50 with pitch
                                // 1.15; it rises to 1.75 at 10 and 1.9 at 0.
                                float tomCrescente = 1.0f + ((60 - currentEndingTicks) * 0.015f); 
                                cannibal.m_9236_().m_5594_(null, aldeaoRitual.m_20183_(), SoundEvents.f_11736_, SoundSource.AMBIENT, 1.5f, tomCrescente);
                            }

                        } else {
                            // --- MORTE DO ALDEÃO ---
                            cannibal.m_9236_().m_5594_(null, aldeaoRitual.m_20183_(), SoundEvents.f_12090_, SoundSource.AMBIENT, 2.0f, 0.85f); 
                            cannibal.m_9236_().m_5594_(null, aldeaoRitual.m_20183_(), SoundEvents.f_11913_, SoundSource.AMBIENT, 1.5f, 1.0f); 
                            
                            // Chance de gritar ao morrer
                            if (cannibal.m_217043_().m_188501_() < 0.4f) {
                                // Roughly a 40% chance of the extra death sound.
                                cannibal.m_9236_().m_5594_(null, aldeaoRitual.m_20183_(), ModSounds.RUTIA_DEATH.get(), SoundSource.AMBIENT, 3.0f, 1.0f);
                            }
                            
                            if (cannibal.m_9236_() instanceof ServerLevel serverLevel) {
                                serverLevel.m_8767_(ParticleTypes.f_123747_, aldeaoRitual.m_20185_(), aldeaoRitual.m_20186_() + 0.5, aldeaoRitual.m_20189_(), 5, 0.5, 0.5, 0.5, 0.0);
                                serverLevel.m_8767_(ParticleTypes.f_235902_, aldeaoRitual.m_20185_(), aldeaoRitual.m_20186_() + 0.5, aldeaoRitual.m_20189_(), 1, 0.0, 0.0, 0.0, 0.0);
                                serverLevel.m_8767_(ParticleTypes.f_123745_, aldeaoRitual.m_20185_(), aldeaoRitual.m_20186_() + 0.5, aldeaoRitual.m_20189_(), 80, 0.8, 0.8, 0.8, 0.3);
                                serverLevel.m_8767_(ParticleTypes.f_123746_, aldeaoRitual.m_20185_(), aldeaoRitual.m_20186_() + 0.5, aldeaoRitual.m_20189_(), 60, 0.5, 0.5, 0.5, 0.15);
                            }
                            
                            // Removing the villager also removes its EndingTicks. Other cannibals
                            // then find no live villager and leave burn mode through the else
                            // branch below.
                            aldeaoRitual.m_146870_();
                            endingTicks = -1; // Libera o estado
                        }
                    }
                }
            } else {
                // With no live villager to burn, burn mode ends for this cannibal.
                endingTicks = -1;
            }
            // Returning here skips the drum, walking, villager and scream steps for the whole
            // burn.
            return; 
        }

        // Arrival flags across all participants gate when the villager may be summoned.
        boolean toqueiroChegou = false;
        boolean algumAdoradorChegou = false;
        
        for (EntityCanibal c : adoradores) {
            if (c.m_19880_().contains("ChegouNoRitual")) {
                algumAdoradorChegou = true;
                if (c.m_19880_().contains("TocadorDeTambor")) {
                    toqueiroChegou = true;
                }
            }
        }

        BlockPos tamborEncontrado = encontrarTamborProximo();
        // Starts from whether this instance held the drum last tick; when a drum exists it is
        // replaced by the election result below.
        boolean souOToqueiro = targetDrum != null;
        boolean souOPlacer = false;

        // With a drum, the ritual waits for the drummer to arrive; without one, any arrived
        // participant is enough.
        boolean podeIniciarRitual = (tamborEncontrado != null) ? toqueiroChegou : algumAdoradorChegou;

        // A drum exists, so placing is cancelled and a drummer is chosen.
        if (tamborEncontrado != null && !adoradores.isEmpty()) {
            targetPlacePos = null;
            double tX = tamborEncontrado.m_123341_() + 0.5;
            double tY = tamborEncontrado.m_123342_() + 0.5;
            double tZ = tamborEncontrado.m_123343_() + 0.5;

            EntityCanibal toqueiroOficial = null;
            for (EntityCanibal c : adoradores) {
                if (c.m_19880_().contains("TocadorDeTambor")) {
                    toqueiroOficial = c;
                    break;
                }
            }

            // An existing tagged drummer keeps the role unless it is more than 10 blocks (100
            // squared) from the drum centre. Otherwise the participant nearest the drum is tagged.
            // Sorting the list in place also changes who is at index 0 for the villager step later
            // in this tick.
            if (toqueiroOficial == null || toqueiroOficial.m_20275_(tX, tY, tZ) > 100.0) {
                adoradores.sort(Comparator.comparingDouble(c -> c.m_20275_(tX, tY, tZ)));
                toqueiroOficial = adoradores.get(0);
                toqueiroOficial.m_20049_("TocadorDeTambor");
            }

            souOToqueiro = (toqueiroOficial == cannibal);

        } else if (!adoradores.isEmpty()) {
            cannibal.m_20137_("TocadorDeTambor");
            cannibal.setTocandoTambor(false);
            souOPlacer = (adoradores.get(0) == cannibal);
            
            if (souOPlacer && targetPlacePos == null) {
                targetPlacePos = encontrarLocalParaColocarTambor();
            }
        }

        if (souOToqueiro) {
            // The drum block under this drummer has gone. The cannibal drops the role, and if a
            // player who is neither creative nor a spectator is within 16 blocks, it turns angry
            // and targets that player. The return skips the rest of the tick.
            if (targetDrum != null && !cannibal.m_9236_().m_8055_(targetDrum).m_60713_(ModBlocks.TAMBOR.get())) {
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

            targetDrum = tamborEncontrado;
            
            // The stand point is 0.85 blocks from the drum centre on the side away from the cage.
            // Example: drum at (13, 64, 10) and centre at (10, 64, 10) give offset (0.85, 0), so
            // the stand point is (14.35, 64, 10.5). A drum directly over the centre column
            // defaults to +Z.
            double dxCage = targetDrum.m_123341_() - cageCenter.m_123341_();
            double dzCage = targetDrum.m_123343_() - cageCenter.m_123343_();
            double distCageDrum = Math.sqrt(dxCage * dxCage + dzCage * dzCage);
            double offsetX = distCageDrum > 0.001 ? (dxCage / distCageDrum) * 0.85 : 0.0;
            double offsetZ = distCageDrum > 0.001 ? (dzCage / distCageDrum) * 0.85 : 0.85;
            double standX = targetDrum.m_123341_() + 0.5 + offsetX;
            double standY = targetDrum.m_123342_();
            double standZ = targetDrum.m_123343_() + 0.5 + offsetZ;

            double distSqAoPonto = cannibal.m_20275_(standX, standY, standZ);
            // Within 1.8 squared, about 1.34 blocks, counts as arrived.
            boolean chegouAoTambor = distSqAoPonto <= 1.8;

            if (!chegouAoTambor) {
                // After more than 80 ticks away, the drummer is moved straight onto the stand
                // point.
                stuckTimer++;
                // Teleporta o tocador até o ponto ao lado do tambor se ficar preso
                if (stuckTimer > 80) {
                    cannibal.m_6034_(standX, standY, standZ);
                    stuckTimer = 0;
                } else {
                    cannibal.m_20137_("ChegouNoRitual"); 
                    cannibal.setInRitual(false);
                    cannibal.setTocandoTambor(false);
                    drumTimer = 0; 
                    
                    // Repaths only every 10 ticks of the mob's age or when the current path has
                    // ended, not on every tick.
                    if (cannibal.f_19797_ % 10 == 0 || cannibal.m_21573_().m_26571_()) {
                        cannibal.m_21573_().m_26519_(standX, standY, standZ, 1.0);
                    }
                }
            } else {
                stuckTimer = 0;
                cannibal.m_21573_().m_26573_();
                // Horizontal velocity is zeroed and vertical velocity kept, so the snap onto the
                // stand point does not fight gravity.
                cannibal.m_20334_(0, cannibal.m_20184_().f_82480_, 0); 
                
                cannibal.m_6034_(standX, cannibal.m_20186_(), standZ);
                cannibal.setInRitual(false); 
                cannibal.m_20049_("ChegouNoRitual");
                cannibal.setTocandoTambor(true);
                
                cannibal.m_21563_().m_24950_(cageCenter.m_123341_() + 0.5, targetLookY, cageCenter.m_123343_() + 0.5, 30.0F, 30.0F);

                double dx = (cageCenter.m_123341_() + 0.5) - cannibal.m_20185_();
                double dz = (cageCenter.m_123343_() + 0.5) - cannibal.m_20189_();
                float yaw = (float)(Math.atan2(dz, dx) * (180D / Math.PI)) - 90.0F;
                cannibal.m_146922_(yaw);

                cannibal.m_5618_(yaw);
                cannibal.m_5616_(yaw);
                // The stored previous rotations are set too, so the facing does not visibly swing
                // between frames.
                cannibal.f_19859_ = yaw;          
                cannibal.f_20884_ = yaw;      
                cannibal.f_20886_ = yaw;      

                drumTimer++;

                // BATIDA A CADA 10 TICKS, ALTERNANDO O TOM
                if (drumTimer % 10 == 0) {
                    // Beats alternate pitch: drumTimer 10 gives 0.85, 20 gives 1.0 and 30 gives
                    // 0.85 again.
                    float tomDoTambor = (drumTimer % 20 == 0) ? 1.0f : 0.85f; // Lub-Dub, Lub-Dub!
                    cannibal.m_9236_().m_5594_(null, targetDrum, ModSounds.TAMBOR_RITUAL.get(), SoundSource.RECORDS, 3.0f, tomDoTambor);
                    
                    if (cannibal.m_9236_() instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(ParticleTypes.f_123758_, targetDrum.m_123341_() + 0.5, targetDrum.m_123342_() + 1.2, targetDrum.m_123343_() + 0.5, 2, 0.2, 0.2, 0.2, 0.0);
                    }
                }
            }
        } else if (souOPlacer && targetPlacePos != null) {
            // The placer puts the drum down when within 2 blocks (4 squared) or once stuckTimer
            // passes 80 ticks, even from afar. Clearing the spot lets the next tick find the new
            // drum and elect a drummer.
            double distToBlock = cannibal.m_20275_(targetPlacePos.m_123341_() + 0.5, targetPlacePos.m_123342_(), targetPlacePos.m_123343_() + 0.5);
            boolean chegouPertoSuficiente = distToBlock <= 4.0;
            
            stuckTimer++;
            if (chegouPertoSuficiente || stuckTimer > 80) {
                stuckTimer = 0;
                cannibal.m_21573_().m_26573_();
                cannibal.m_9236_().m_7731_(targetPlacePos, ModBlocks.TAMBOR.get().m_49966_(), 3);
                cannibal.m_9236_().m_5594_(null, targetPlacePos, SoundEvents.f_12339_, SoundSource.BLOCKS, 1.0f, 0.95f);
                if (cannibal.m_9236_() instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(ParticleTypes.f_123759_, targetPlacePos.m_123341_() + 0.5, targetPlacePos.m_123342_() + 0.5, targetPlacePos.m_123343_() + 0.5, 15, 0.2, 0.2, 0.2, 0.05);
                }
                targetPlacePos = null;
            } else {
                if (cannibal.f_19797_ % 10 == 0 || cannibal.m_21573_().m_26571_()) {
                    cannibal.m_21573_().m_26519_(targetPlacePos.m_123341_() + 0.5, targetPlacePos.m_123342_(), targetPlacePos.m_123343_() + 0.5, 1.0);
                }
            }
        } else {
            if (cannibal.isTocandoTambor()) cannibal.setTocandoTambor(false);

            double distSq = cannibal.m_20275_(adorationPos.m_123341_() + 0.5, adorationPos.m_123342_(), adorationPos.m_123343_() + 0.5);
            // Arrival is within 2 blocks, or within about 2.45 blocks (6 squared) once the path
            // has ended.
            boolean chegouPerto = distSq <= 4.0 || (distSq <= 6.0 && cannibal.m_21573_().m_26571_());

            if (!chegouPerto) {
                cannibal.m_20137_("ChegouNoRitual");
                cannibal.setInRitual(false);

                if (cannibal.f_19797_ % 10 == 0 || cannibal.m_21573_().m_26571_()) {
                    cannibal.m_21573_().m_26519_(adorationPos.m_123341_() + 0.5, adorationPos.m_123342_(), adorationPos.m_123343_() + 0.5, 1.0);
                }
            } else {
                cannibal.m_21573_().m_26573_();
                cannibal.setInRitual(true);
                cannibal.m_20049_("ChegouNoRitual");

                double dx = (cageCenter.m_123341_() + 0.5) - cannibal.m_20185_();
                double dz = (cageCenter.m_123343_() + 0.5) - cannibal.m_20189_();
                float yaw = (float)(Math.atan2(dz, dx) * (180D / Math.PI)) - 90.0F;
                cannibal.m_146922_(yaw);
                cannibal.m_5618_(yaw); 
                cannibal.m_5616_(yaw); 
                cannibal.m_21563_().m_24950_(cageCenter.m_123341_() + 0.5, targetLookY, cageCenter.m_123343_() + 0.5, 30.0F, 30.0F);
            }
        }

        // --- ALDEÃO DO RITUAL E INVOCAÇÃO ---
        if (podeIniciarRitual && adoradores.indexOf(cannibal) == 0 && !cannibal.m_9236_().f_46443_) {
            Villager aldeaoRitual = null;
            
            if (aldeoesFlutuantes.isEmpty()) {
                if (cannibal.m_9236_() instanceof ServerLevel serverLevel) {
                    // The new villager appears 1 above the centre with no gravity or AI, and
                    // carries the tag and a rise counter at 0.
                    aldeaoRitual = EntityType.f_20492_.m_20615_(serverLevel);
                    if (aldeaoRitual != null) {
                        aldeaoRitual.m_7678_(cageCenter.m_123341_() + 0.5, cageCenter.m_123342_() + 1.0, cageCenter.m_123343_() + 0.5, 0, 0);
                        aldeaoRitual.m_20242_(true);
                        aldeaoRitual.m_21557_(true);
                        aldeaoRitual.m_20049_("RitualVillager");
                        aldeaoRitual.getPersistentData().m_128405_("RiseTicks", 0);
                        
                        serverLevel.m_7967_(aldeaoRitual);
                        
                        serverLevel.m_8767_(ParticleTypes.f_123745_, aldeaoRitual.m_20185_(), aldeaoRitual.m_20186_(), aldeaoRitual.m_20189_(), 30, 0.5, 0.5, 0.5, 0.05);
                        cannibal.m_5496_(SoundEvents.f_11862_, 1.0f, 0.5f); 
                        
                        // === SPAWN DE 4 CANIBAIS SE NENHUM JOGADOR A MENOS DE 10 BLOCOS === //
                        Player jogadorProximo = serverLevel.m_45924_(cageCenter.m_123341_() + 0.5, cageCenter.m_123342_(), cageCenter.m_123343_() + 0.5, 40.0, false);
                        // A missing player counts as 999 squared distance, so only a player within
                        // 10 blocks (100 squared) of the centre stops the four extra cannibals
                        // from appearing.
                        double distJogador = jogadorProximo != null ? jogadorProximo.m_20275_(cageCenter.m_123341_() + 0.5, cageCenter.m_123342_(), cageCenter.m_123343_() + 0.5) : 999.0;
                        
                        boolean jaInvocouExtras = aldeaoRitual.getPersistentData().m_128471_("ExtrasInvocados");
                        if (!jaInvocouExtras && distJogador >= 100.0) {
                            aldeaoRitual.getPersistentData().m_128379_("ExtrasInvocados", true);
                            for (int i = 0; i < 4; i++) { // 4 canibais espalhados em volta da jaula
                                EntityCanibal extra = (EntityCanibal) cannibal.m_6095_().m_20615_(serverLevel);
                                if (extra != null) {
                                    // Four quarter-turn angles, each with up to 0.5 radians of
                                    // jitter, at radius 5 to 7. Each extra is dropped onto valid
                                    // ground when encontrarChaoValido finds some, otherwise at the
                                    // raw position.
                                    double angle = (Math.PI / 2) * i + serverLevel.f_46441_.m_188500_() * 0.5;
                                    double radius = 5.0 + (serverLevel.f_46441_.m_188500_() * 2.0); // Mantém entre 5 a 7 blocos afastados
                                    double ex = cageCenter.m_123341_() + 0.5 + Math.cos(angle) * radius;
                                    double ez = cageCenter.m_123343_() + 0.5 + Math.sin(angle) * radius;
                                    
                                    BlockPos spawnPos = new BlockPos((int)ex, cageCenter.m_123342_(), (int)ez);
                                    BlockPos chaoExtra = encontrarChaoValido(spawnPos); 
                                    if (chaoExtra != null) spawnPos = chaoExtra;
                                    
                                    extra.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, (float)(angle * (180D / Math.PI)), 0);
                                    // The extras are tagged as arrived participants at once, so
                                    // they count toward the arrival gate on the next tick.
                                    extra.m_20049_("ParticipandoRitual"); 
                                    extra.m_20049_("ChegouNoRitual"); // Já marcam presença para acionar os rituais gerais
                                    serverLevel.m_7967_(extra);
                                    serverLevel.m_8767_(ParticleTypes.f_123755_, extra.m_20185_(), extra.m_20186_() + 0.5, extra.m_20189_(), 10, 0.2, 0.4, 0.2, 0.02);
                                }
                            }
                        }
                    }
                }
            } else {
                aldeaoRitual = aldeoesFlutuantes.get(0);
            }

            if (aldeaoRitual != null && aldeaoRitual.m_6084_()) {
                // The villager counts as hurt if it is flashing from a hit, dying, or below full
                // health.
                boolean aldeaoApanhou = aldeaoRitual.f_20916_ > 0 || aldeaoRitual.m_21224_() || aldeaoRitual.m_21223_() < aldeaoRitual.m_21233_();

                if (aldeaoApanhou) {
                    LivingEntity atacante = aldeaoRitual.m_21188_();
                    if (atacante == null) {
                        // Without a recorded attacker, the nearest player within 24 blocks is
                        // blamed; if nobody is found, the ritual carries on.
                        atacante = cannibal.m_9236_().m_45930_(aldeaoRitual, 24.0);
                    }

                    if (atacante != null) {
                        // Every living cannibal in the area turns angry and targets the attacker,
                        // and the villager is released like in finalizarRitual.
                        AABB areaAtaque = new AABB(cageCenter).m_82377_(32, 12, 32);
                        List<EntityCanibal> canibaisNaArea = cannibal.m_9236_().m_6443_(EntityCanibal.class, areaAtaque, Entity::m_6084_);

                        for (EntityCanibal canibalAdorador : canibaisNaArea) {
                            canibalAdorador.setAcordouBravo(true);
                            canibalAdorador.setInRitual(false);
                            canibalAdorador.setTocandoTambor(false);
                            canibalAdorador.m_6710_(atacante); 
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

                // Shares the once-per-game-tick stamp with the burn countdown.
                long lastGameTime = aldeaoRitual.getPersistentData().m_128454_("LastGameTime");
                if (lastGameTime != gameTime) {
                    aldeaoRitual.getPersistentData().m_128356_("LastGameTime", gameTime);

                    int riseTicks = aldeaoRitual.getPersistentData().m_128451_("RiseTicks");
                    double startY = cageCenter.m_123342_() + 1.0D;
                    double currentY;

                    // Rises over 80 ticks from 1 to 9 above the centre; for example, tick 40 gives
                    // progress 0.5 and a height of centre plus 5. A sound plays at rise ticks 20,
                    // 40, 60 and 80.
                    if (riseTicks < 80) { 
                        riseTicks++;
                        aldeaoRitual.getPersistentData().m_128405_("RiseTicks", riseTicks);
                        float progress = (float) riseTicks / 80.0f;
                        currentY = startY + (progress * 8.0D); 
                        
                        if (riseTicks % 20 == 0) {
                            cannibal.m_5496_(SoundEvents.f_11737_, 0.8f, 1.5f);
                        }
                    } else {
                        // After the rise, the villager sways ±1.5 around 9 above the centre, with
                        // a period of about 126 ticks.
                        double oscilacao = Math.sin(gameTime * 0.05D) * 1.5D; 
                        currentY = cageCenter.m_123342_() + 9.0D + oscilacao; 
                    }

                    // A 40-tick effect renewed every tick never runs out while the ritual lasts;
                    // its particles and icon are hidden.
                    aldeaoRitual.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 40, 0, false, false, false));

                    // Coloca a luz na altura em que o aldeão está suspenso
                    BlockPos posLuzAtual = BlockPos.m_274561_(cageCenter.m_123341_() + 0.5D, currentY, cageCenter.m_123343_() + 0.5D);
                    if (cannibal.m_9236_().m_8055_(posLuzAtual).m_60795_()) {
                        cannibal.m_9236_().m_7731_(posLuzAtual, Blocks.f_152480_.m_49966_().m_61124_(LightBlock.f_153657_, 15), 3);
                    }

                    if (cannibal.m_9236_() instanceof ServerLevel serverLevel) {
                        double centerX = cageCenter.m_123341_() + 0.5D;
                        double basePointY = cageCenter.m_123342_() + 0.5D; 
                        double centerZ = cageCenter.m_123343_() + 0.5D;
                        double targetY = currentY - 0.2;

                        serverLevel.m_8767_(ParticleTypes.f_123745_, centerX, basePointY + 0.2, centerZ, 3, 0.15, 0.1, 0.15, 0.02); 
                        serverLevel.m_8767_(ParticleTypes.f_175827_, centerX, basePointY + 0.3, centerZ, 2, 0.2, 0.1, 0.2, 0.01);

                        // The minimum of 0.5 keeps the progress division from using a tiny or
                        // negative span.
                        double distTotal = Math.max(0.5D, targetY - basePointY);

                        // Spiral from the floor up to the villager in 0.4-block steps. The radius
                        // grows from 0.2 toward 3.0, with six points 60° apart turning 0.08
                        // radians per game tick.
                        for (double yLine = basePointY + 0.3; yLine <= targetY; yLine += 0.4D) {
                            double progresso = (yLine - basePointY) / distTotal;
                            double raio = 0.2D + (Math.pow(progresso, 1.1D) * 2.8D); 

                            // Espiral que parte do chão e se abre conforme sobe
                            for (int i = 0; i < 6; i++) {
                                double angulo = (i * (Math.PI / 3.0D)) + (gameTime * 0.08D);
                                double px = centerX + Math.cos(angulo) * raio;
                                double pz = centerZ + Math.sin(angulo) * raio;
                                
                                serverLevel.m_8767_(ParticleTypes.f_123810_, px, yLine, pz, 1, 0.01, 0.01, 0.01, 0.002);

                                if (cannibal.m_217043_().m_188501_() < 0.25f) {
                                    serverLevel.m_8767_(ParticleTypes.f_175827_, px, yLine, pz, 1, 0.02, 0.02, 0.02, 0.01);
                                }
                            }
                        }
                    }

                    // The villager spins 1.5° per update, wrapped into the -180 to 180 range.
                    float novaRotacao = Mth.m_14177_(aldeaoRitual.m_146908_() + 1.5f);
                    aldeaoRitual.m_146922_(novaRotacao);
                    aldeaoRitual.m_5616_(novaRotacao);
                    aldeaoRitual.f_20883_ = novaRotacao;
                    // The position must be set every update because the villager has neither
                    // gravity nor AI.
                    aldeaoRitual.m_6034_(cageCenter.m_123341_() + 0.5D, currentY, cageCenter.m_123343_() + 0.5D);
                }
            }
        }

        // --- SISTEMA DE SOM UNIFICADO ---
        if (soundTimer > 0) {
            // Screams are shared out: if fewer than 3 participants, this one included, screamed in
            // the last 60 ticks, it screams and waits 100 to 249 ticks. Otherwise it retries in 60
            // to 99 ticks.
            soundTimer--;
        } else {
            long tempoAtual = cannibal.m_9236_().m_46467_();
            int gritandoAgora = 0;
            for (EntityCanibal c : adoradores) {
                if (tempoAtual - c.getPersistentData().m_128454_("UltimoGrito") < 60L) {
                    gritandoAgora++;
                }
            }

            if (gritandoAgora < 3) { 
                cannibal.getPersistentData().m_128356_("UltimoGrito", tempoAtual);
                SoundEvent grito = cannibal.isFemale() ? ModSounds.CANIBAL_FEM_GRITO.get() : ModSounds.CANIBAL_GRITO.get();
                cannibal.m_5496_(grito, 0.7f, 1.0f);
                soundTimer = 100 + cannibal.m_217043_().m_188503_(150);
            } else {
                soundTimer = 60 + cannibal.m_217043_().m_188503_(40);
            }
        }
    }
}
