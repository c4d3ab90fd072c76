/*
 * Runs an AI goal in which an EntityCanibal chases its current target, forces it to ride as a
 * passenger, carries it up an escada column to the palafita level, and then drops it into the
 * nearest JAULA_BAMBU cage. Progress moves through three values of fase: chasing until the target
 * is within reach, then climbing toward and up the escada, then walking to the cage floor point,
 * where trancarPresaNaJaula teleports the passenger inside and tags it. The cannibal's carrying
 * and dismount-lock flags, together with its passenger list, are shared with the static Forge
 * event handlers. Those handlers block dismounting, let a carried entity escape after three
 * suffocation hits, and keep its pose and leg animation steady on every tick. A 300-tick carrying
 * limit ends a trip early. CooldownCaptura game-time values in persistent data stop cannibals from
 * starting a new capture for a while after a release or a lock-up.
 */
package com.alrero.common.entity;

import com.alrero.core.init.ModBlocks;
import com.alrero.core.init.ModSounds;
import com.alrero.core.network.CannibalCarryCameraPacket;
import com.alrero.core.network.ModNetwork;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetPassengersPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.Container;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityMountEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "alrero", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CapturarPresaGoal extends Goal {
    private final EntityCanibal cannibal;
    private final double speedModifier;
    /**
     * Entity being chased, and later carried. It is chosen by the start check and re-read from the
     * passenger list once carrying begins. The stop method clears it.
     */
    private LivingEntity presa = null;
    
    /**
     * Highest block of the chosen escada column. The climb switches to the landing step once the
     * cannibal's Y passes this block's Y plus 0.2.
     */
    private net.minecraft.core.BlockPos targetPosTopo = null;
    private net.minecraft.core.BlockPos targetPosBase = null;
    /**
     * Block in front of the escada base, along its FACING, or the base itself when the block has
     * no FACING. This is where walking ends and the climb begins.
     */
    private net.minecraft.core.BlockPos targetPosEntrada = null;
    /**
     * Standable point inside a cage, directly above a BLOCO_BAMBU_TROPICAL block. It is the
     * lock-up destination and also the height reference for estaNoNivelSuperiorDaPalafita.
     */
    private net.minecraft.core.BlockPos targetJaulaInterna = null;
    
    /**
     * Counts ticks spent above the top of the escada. Twelve are needed before the cage phase
     * starts.
     */
    private int landingTimer = 0;
    /**
     * After a cage scan finds nothing, the next 40 start checks that reach the scan are skipped,
     * because each scan reads a 129×33×129 block box.
     */
    private int scanCooldown = 0;
    /**
     * Consecutive ticks in which the cannibal moved less than about 0.07 blocks. The walking step
     * re-paths when this reaches exactly 21 and pushes the cannibal once it passes 40.
     */
    private int ticksParado = 0;
    private int tempoCarregando = 0;
    /**
     * Reference point for the stall check. It moves only when the cannibal gets far enough from
     * it, or when a re-path or push resets it.
     */
    private Vec3 ultimaPosicao = Vec3.f_82478_;

    /**
     * The values rise in phase order, so tick can test fase > FASE_PERSEGUIR to mean "carrying
     * toward the cage".
     */
    private static final int FASE_PERSEGUIR = 0;
    private static final int FASE_SUBIR_PALAFITA = 1;
    private static final int FASE_IR_JAULA = 2;

    private int fase = FASE_PERSEGUIR;

    public CapturarPresaGoal(EntityCanibal cannibal, double speedModifier) {
        this.cannibal = cannibal;
        this.speedModifier = speedModifier;
        // Claiming MOVE and LOOK keeps other goals that need movement or head control from running
        // alongside this one.
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    // =========================================================================
    // 1. BARREIRA DE SEGURANÇA: IMPEDIR DESMONTAGEM AO PULAR (PLAYERS E MOBS)
    // =========================================================================
    @SubscribeEvent
    public static void onEntityDismount(EntityMountEvent event) {
        // Fires for both mounting and dismounting. Only a dismount from a living cannibal that is
        // carrying with the lock set gets cancelled.
        Entity montador = event.getEntityMounting();
        // Works on the server side only. Client-side mount events pass through unchanged.
        if (montador == null || montador.m_9236_() == null || montador.m_9236_().f_46443_) return;

        if (event.isDismounting() && event.getEntityBeingMounted() instanceof EntityCanibal canibal) {
            // Se o canibal estiver morto ou morrendo, ele não tem autoridade para segurar a presa
            if (!canibal.m_6084_() || canibal.m_21224_()) {
                return;
            }

            if (canibal.isCarregandoPresa()) {
                // Só impede a desmontagem enquanto ela estiver bloqueada
                if (canibal.isDismountBloqueado()) {
                    event.setCanceled(true);
                }
            }
        }
    }

    // =========================================================================
    // 2. CONTAGEM DE SUFOCAMENTO / BATER PARA SOLTAR
    // =========================================================================
    @SubscribeEvent
    public static void onPresaHurt(LivingHurtEvent event) {
        // Interceptamos o dano de sufocamento dentro de blocos (por exemplo, a cabeça presa no teto)
        if (event.getSource().m_276093_(DamageTypes.f_268612_)) {
            // Counts suffocation hits in the victim's own persistent data, so the count survives
            // goal restarts. Example at game times 100, 120 and 150: hits become 1, 2 and 3, and
            // the third frees the victim. A hit at 200 after one at 150 is a 50-tick gap, so the
            // count restarts at 1.
            LivingEntity entity = event.getEntity();
            
            // Only entities whose vehicle is a cannibal that is currently carrying are counted.
            // Other suffocation damage is left alone.
            if (entity.m_20202_() instanceof EntityCanibal canibal) {
                if (canibal.isCarregandoPresa()) {
                    long gameTime = entity.m_9236_().m_46467_();
                    // Carrega o timestamp do último sufocamento (0 se nunca bateu)
                    long ultimoTick = entity.getPersistentData().m_128454_("UltimoSufocoPresa");
                    int hits = entity.getPersistentData().m_128451_("HitsSufocoPresa");

                    // Reseta a contagem de hits se passaram mais de 2 segundos (40 ticks) desde o último sufoco
                    if (gameTime - ultimoTick > 40) {
                        hits = 0;
                    }

                    hits++;
                    entity.getPersistentData().m_128356_("UltimoSufocoPresa", gameTime);
                    entity.getPersistentData().m_128405_("HitsSufocoPresa", hits);

                    if (hits < 3) {
                        // Cancela o dano para não empurrar e anular a montagem rígida
                        event.setCanceled(true);
                    } else {
                        // Zera o sufoco e solta a presa do Canibal
                        entity.getPersistentData().m_128405_("HitsSufocoPresa", 0);

                        // Both flags must be cleared before stopping the ride. Otherwise
                        // onEntityDismount would cancel this dismount because the lock is still
                        // set.
                        canibal.setDismountBloqueado(false);
                        canibal.setCarregandoPresa(false);
                        
                        if (entity instanceof Mob mob) {
                            // Gives back the AI that was switched off while the mob was carried.
                            mob.m_21557_(false);
                        }
                        
                        if (entity instanceof ServerPlayer serverPlayer) {
                            // Turns off the carry camera, removes the passenger, then sends the
                            // passenger list and a teleport to the player's own position, so the
                            // client drops its riding state.
                            ModNetwork.sendToPlayer(serverPlayer, new CannibalCarryCameraPacket(false));
                            serverPlayer.m_8127_();
                            canibal.m_20153_();
                            serverPlayer.f_8906_.m_9829_(new ClientboundSetPassengersPacket(canibal));
                            serverPlayer.f_8906_.m_9774_(serverPlayer.m_20185_(), serverPlayer.m_20186_(), serverPlayer.m_20189_(), serverPlayer.m_146908_(), serverPlayer.m_146909_());
                            serverPlayer.m_5661_(Component.m_237115_("message.alrero.escaped_suffocation"), true);
                        } else {
                            entity.m_8127_();
                            canibal.m_20153_();
                        }
                        
                        // Tells every client tracking the cannibal that it no longer has a
                        // passenger.
                        if (canibal.m_9236_() instanceof ServerLevel serverLevel) {
                            serverLevel.m_7726_().m_8445_(canibal, new ClientboundSetPassengersPacket(canibal));
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks for a tick call on every game tick, so the per-tick snapping, climbing velocity and
     * counters run at full rate.
     */
    @Override
    public boolean m_183429_() {
        return true;
    }

    /**
     * Decides whether the block behind an escada belongs to a structure worth climbing. Only
     * encontrarEscadasPalafita uses it.
     */
    private boolean isPalafitaBlock(BlockState state) {
        return state.m_204336_(BlockTags.f_13090_) ||
               state.m_204336_(BlockTags.f_13106_) ||
               state.m_204336_(BlockTags.f_13096_) ||
               state.m_204336_(BlockTags.f_13097_) ||
               state.m_204336_(BlockTags.f_13102_) ||
               state.m_60713_(Blocks.f_152543_) ||
               state.m_60713_(Blocks.f_50493_) ||
               state.m_60713_(Blocks.f_50599_) ||
               state.m_60713_(Blocks.f_50546_) ||
               state.m_60713_(Blocks.f_152549_) ||
               state.m_60713_(Blocks.f_220833_) ||
               state.m_60713_(Blocks.f_220834_) ||
               state.m_60713_(ModBlocks.MADEIRA_COQUEIRO.get()) ||
               state.m_60713_(ModBlocks.TAMBOR.get()) ||
               state.m_60713_(ModBlocks.BLOCO_BAMBU_TROPICAL.get());
    }

    /**
     * Compares the cannibal's feet Y with the cage floor Y, allowing 1.2 blocks of slack. For a
     * floor at Y 70 it returns true from Y 68.8 upward. With no cage known it returns false, which
     * sends callers into the climb phase.
     */
    private boolean estaNoNivelSuperiorDaPalafita() {
        if (targetJaulaInterna == null) return false;
        double yOlhos = cannibal.m_20186_();
        double yJaula = targetJaulaInterna.m_123342_();
        return yOlhos >= yJaula - 1.2;
    }

    /**
     * Searches around the cannibal's own block position.
     */
    private BlockPos encontrarPontoInternoJaula() {
        return encontrarPontoInternoJaula(cannibal.m_9236_(), cannibal.m_20183_());
    }

    /**
     * Returns a floor point in the nearest qualifying cage cluster, or null when no JAULA_BAMBU is
     * within 64 blocks horizontally and 16 vertically, or when every cluster is rejected. Clusters
     * are tried nearest first, and the first one that yields a floor spot wins.
     */
    public static BlockPos encontrarPontoInternoJaula(net.minecraft.world.level.Level level, BlockPos origem) {
        BlockPos min = origem.m_7918_(-64, -16, -64);
        BlockPos max = origem.m_7918_(64, 16, 64);

        List<BlockPos> jaulasProximas = new ArrayList<>();
        // The iterated position is one mutable object that gets reused, so each match is copied
        // with m_7949_ before it is stored.
        for (BlockPos p : BlockPos.m_121940_(min, max)) {
            if (level.m_8055_(p).m_60713_(ModBlocks.JAULA_BAMBU.get())) {
                jaulasProximas.add(p.m_7949_());
            }
        }

        if (jaulasProximas.isEmpty()) return null;

        jaulasProximas.sort(Comparator.comparingDouble(jaula -> jaula.m_123331_(origem)));

        // Cage blocks already swept into an earlier cluster are skipped as starting points, so
        // each cluster is measured only once.
        Set<BlockPos> jaulasProcessadas = new HashSet<>();
        
        for (BlockPos firstPos : jaulasProximas) {
            if (jaulasProcessadas.contains(firstPos)) continue;

            int minX = firstPos.m_123341_(), maxX = firstPos.m_123341_();
            int minZ = firstPos.m_123343_(), maxZ = firstPos.m_123343_();
            int minY = firstPos.m_123342_(), maxY = firstPos.m_123342_();

            // Builds the cluster's bounding box from every cage block within 8 horizontally and 4
            // vertically of the first block. Blocks beyond that form a separate cluster.
            for (BlockPos p : BlockPos.m_121940_(firstPos.m_7918_(-8, -4, -8), firstPos.m_7918_(8, 4, 8))) {
                if (level.m_8055_(p).m_60713_(ModBlocks.JAULA_BAMBU.get())) {
                    jaulasProcessadas.add(p.m_7949_());

                    if (p.m_123341_() < minX) minX = p.m_123341_();
                    if (p.m_123341_() > maxX) maxX = p.m_123341_();
                    if (p.m_123343_() < minZ) minZ = p.m_123343_();
                    if (p.m_123343_() > maxZ) maxZ = p.m_123343_();
                    if (p.m_123342_() < minY) minY = p.m_123342_();
                    if (p.m_123342_() > maxY) maxY = p.m_123342_();
                }
            }

            // Integer division truncates toward zero: x from 10 to 14 gives 12, and x from -3 to 0
            // gives -1. The centre takes the lowest cage Y.
            int midX = (minX + maxX) / 2;
            int midZ = (minZ + maxZ) / 2;
            BlockPos centroCalculado = new BlockPos(midX, minY, midZ);

            // Any cluster that has a block of that type within 8 horizontally and 4 vertically of
            // its centre is skipped entirely.
            boolean ehSacramental = BlockPos.m_121930_(centroCalculado, 8, 4, pos -> level.m_8055_(pos).m_60713_(Blocks.f_50684_)).isPresent();
            if (ehSacramental) continue;

            BlockPos melhorChao = null;
            double menorDistCentro = Double.MAX_VALUE;

            // Looks for floor blocks within the cage footprint, from two blocks below the lowest
            // cage block up to the top one.
            for (BlockPos p : BlockPos.m_121976_(minX, minY - 2, minZ, maxX, maxY, maxZ)) {
                if (level.m_8055_(p).m_60713_(ModBlocks.BLOCO_BAMBU_TROPICAL.get())) {
                    BlockPos acima = p.m_7494_();
                    // Only a floor block whose block above is not solid counts, so the chosen
                    // point is a space an entity can stand in.
                    if (!level.m_8055_(acima).m_280555_()) {
                        double dist = acima.m_123331_(centroCalculado);
                        if (dist < menorDistCentro) {
                            menorDistCentro = dist;
                            melhorChao = acima.m_7949_();
                        }
                    }
                }
            }
            
            if (melhorChao != null) return melhorChao;
        }

        return null;
    }

    /**
     * Scans a 73×27×73 box around the cannibal for escada blocks and keeps the column whose base
     * is nearest. It fills the top, base and entrance targets and returns true, or returns false
     * and leaves them untouched.
     */
    private boolean encontrarEscadasPalafita() {
        BlockPos currentPos = cannibal.m_20183_();
        BlockPos melhorBase = null;
        BlockPos melhorTopo = null;
        double menorDistancia = Double.MAX_VALUE;

        for (BlockPos pos : BlockPos.m_121940_(currentPos.m_7918_(-36, -10, -36), currentPos.m_7918_(36, 16, 36))) {
            BlockState stateEscada = cannibal.m_9236_().m_8055_(pos);
            if (stateEscada.m_60713_(Blocks.f_50155_)) {
                // A block with FACING counts only if the block on its opposite side passes
                // isPalafitaBlock. A block without FACING is accepted without that check.
                if (stateEscada.m_61138_(HorizontalDirectionalBlock.f_54117_)) {
                    Direction direcaoAtras = stateEscada.m_61143_(HorizontalDirectionalBlock.f_54117_).m_122424_();
                    BlockPos posAtras = pos.m_121945_(direcaoAtras);
                    BlockState blocoAtras = cannibal.m_9236_().m_8055_(posAtras);
                    if (!isPalafitaBlock(blocoAtras)) continue;
                }
                
                // Walks up the contiguous escada column to find its top.
                BlockPos topo = pos;
                while (cannibal.m_9236_().m_8055_(topo.m_7494_()).m_60713_(Blocks.f_50155_)) {
                    topo = topo.m_7494_();
                }
                
                // Skips columns whose top lies more than 10 blocks below the cannibal, since the
                // cannibal is already above them.
                if (cannibal.m_20186_() > topo.m_123342_() + 10.0) continue;
                
                BlockPos base = pos;
                while (cannibal.m_9236_().m_8055_(base.m_7495_()).m_60713_(Blocks.f_50155_)) {
                    base = base.m_7495_();
                }
                
                // Every block of one column resolves to the same top and base, so visiting a
                // column again never changes the choice.
                double dist = currentPos.m_123331_(base);
                if (dist < menorDistancia) {
                    menorDistancia = dist;
                    melhorTopo = topo.m_7949_();
                    melhorBase = base.m_7949_();
                }
            }
        }
        
        if (melhorTopo != null && melhorBase != null) {
            this.targetPosTopo = melhorTopo;
            this.targetPosBase = melhorBase;
            
            // The entrance is one block out from the base, in the direction its FACING points.
            BlockState stateEscada = cannibal.m_9236_().m_8055_(targetPosBase);
            if (stateEscada.m_61138_(HorizontalDirectionalBlock.f_54117_)) {
                Direction frenteEscada = stateEscada.m_61143_(HorizontalDirectionalBlock.f_54117_);
                targetPosEntrada = targetPosBase.m_121945_(frenteEscada);
            } else {
                targetPosEntrada = targetPosBase;
            }
            
            return true;
        }
        return false;
    }

    /**
     * Paths to the entrance block's centre at speed 1.2, not at speedModifier.
     */
    private void iniciarNavegacaoEscada() {
        if (targetPosEntrada != null) {
            cannibal.m_21573_().m_26519_(targetPosEntrada.m_123341_() + 0.5, targetPosEntrada.m_123342_(), targetPosEntrada.m_123343_() + 0.5, 1.2D);
        }
    }

    @Override
    public boolean m_8036_() {
        // Start check. Checks run in order: blocked states, an ongoing carry, the capture
        // cooldown, target validity, the scan cooldown, and finally the cage scan.
        if (!cannibal.m_6084_() || cannibal.m_21224_() || cannibal.isCongeladoFoto() || cannibal.isSeguidor() || cannibal.m_5803_() || cannibal.isInRitual() || cannibal.isTocandoTambor()) {
            return false;
        }

        // A carry already in progress resumes straight away, even during a cooldown and without
        // needing a target.
        if (cannibal.isCarregandoPresa() && !cannibal.m_20197_().isEmpty()) {
            return true;
        }

        // A missing key reads as 0, so a cannibal that never captured has no cooldown.
        long cooldown = cannibal.getPersistentData().m_128454_("CooldownCaptura");
        if (cannibal.m_9236_().m_46467_() < cooldown) return false;

        LivingEntity target = cannibal.m_5448_();
        if (target == null || !target.m_6084_() || target.m_20159_() || EntityCanibal.estaPresoNaJaula(target)) return false;

        if (!cannibal.deveCapturarAlvo(target)) return false;

        // Counted down only on calls that get this far, so the wait lasts 40 qualifying checks
        // rather than 40 ticks.
        if (scanCooldown > 0) {
            scanCooldown--;
            return false;
        }

        this.targetJaulaInterna = encontrarPontoInternoJaula();
        if (this.targetJaulaInterna == null) {
            scanCooldown = 40;
            return false;
        }

        // presa is stored only when a cage exists, so a started chase always has a destination.
        this.presa = target;
        return true;
    }

    @Override
    public boolean m_8045_() {
        // Continue check.
        if (!cannibal.m_6084_() || cannibal.m_21224_() || cannibal.isCongeladoFoto() || cannibal.isSeguidor()) {
            return false;
        }

        // While carrying, or while anything rides the cannibal, the goal keeps running exactly as
        // long as the first passenger is alive.
        if (cannibal.isCarregandoPresa() || !cannibal.m_20197_().isEmpty()) {
            return !cannibal.m_20197_().isEmpty() && cannibal.m_20197_().get(0).m_6084_();
        }

        if (fase == FASE_PERSEGUIR) {
            // Se a presa é nula ou morreu, paramos o uso do goal para evitar processar null.
            if (presa == null || !presa.m_6084_()) return false;
            
            // Se a presa está em cima de uma montaria que NÃO é este canibal, ele desiste (presa foi pega por outro).
            if (presa.m_20159_() && presa.m_20202_() != cannibal) return false;

            // Se a presa já está presa numa jaula, o canibal deve parar de persegui-la.
            if (EntityCanibal.estaPresoNaJaula(presa)) return false;
            
            // Se essa presa não deve mais ser capturada, ele desiste dela.
            if (!cannibal.deveCapturarAlvo(presa)) return false;

            return true;
        }

        // The climb and cage phases have no reason to continue once nothing is carried.
        return false;
    }

    @Override
    public void m_8056_() {
        // Resets the per-run counters. ultimaPosicao starts at the current position, so stall
        // counting begins fresh.
        landingTimer = 0;
        ticksParado = 0;
        tempoCarregando = 0;
        ultimaPosicao = cannibal.m_20182_();

        if (targetJaulaInterna == null) {
            targetJaulaInterna = encontrarPontoInternoJaula();
        }

        // Resuming a carry skips the chase and picks the climb or cage phase from the current
        // height.
        if (cannibal.isCarregandoPresa() && !cannibal.m_20197_().isEmpty()) {
            presa = (LivingEntity) cannibal.m_20197_().get(0);
            if (estaNoNivelSuperiorDaPalafita()) {
                fase = FASE_IR_JAULA;
            } else {
                fase = FASE_SUBIR_PALAFITA;
                if (encontrarEscadasPalafita()) {
                    iniciarNavegacaoEscada();
                }
            }
        } else {
            fase = FASE_PERSEGUIR;
            if (presa != null) {
                // Starts the chase with the goal's own speed.
                cannibal.m_21573_().m_5624_(presa, speedModifier);
            }
        }
    }

    @Override
    public void m_8041_() {
        // Clean-up. Flags are cleared before any dismount so that onEntityDismount does not cancel
        // it.
        fase = FASE_PERSEGUIR;
        cannibal.setDismountBloqueado(false);
        cannibal.setCarregandoPresa(false);

        // The presa is released only if it still rides this cannibal, so a target that was never
        // caught is left alone.
        if (presa != null && presa.m_20202_() == cannibal) {
            if (presa instanceof Mob mob) {
                mob.m_21557_(false);
            }
            if (presa.m_20089_() == net.minecraft.world.entity.Pose.SLEEPING) {
                presa.m_20124_(net.minecraft.world.entity.Pose.STANDING);
            }
            if (presa instanceof ServerPlayer serverPlayer) {
                ModNetwork.sendToPlayer(serverPlayer, new CannibalCarryCameraPacket(false));
                serverPlayer.m_8127_();
                serverPlayer.f_8906_.m_9829_(new ClientboundSetPassengersPacket(cannibal));
            } else {
                presa.m_8127_();
            }
        }
        
        targetPosTopo = null;
        targetPosBase = null;
        targetPosEntrada = null;
        targetJaulaInterna = null;
        presa = null;
        landingTimer = 0;
        tempoCarregando = 0;
        // Stops navigation. Any path wanted after the stop has to be set after this call.
        cannibal.m_21573_().m_26573_();
    }

    /**
     * Timeout release used when no cage can be found. It frees the passenger, sets a 100-tick
     * capture cooldown (5 seconds), and then runs the stop clean-up.
     */
    private void soltarPresaPorTempo() {
        cannibal.setDismountBloqueado(false);
        cannibal.setCarregandoPresa(false);

        Entity passageiro = cannibal.m_146895_();
        if (passageiro != null) {
            // Libera a vontade do bicho e muda a Pose para Standing para evitar glitches de hitbox
            if (passageiro instanceof Mob mob) {
                mob.m_21557_(false);
            }
            if (passageiro instanceof LivingEntity living && living.m_20089_() == net.minecraft.world.entity.Pose.SLEEPING) {
                living.m_20124_(net.minecraft.world.entity.Pose.STANDING);
            }

            if (passageiro instanceof ServerPlayer serverPlayer) {
                // Envia pacote para desligar a câmera e libera o movimento do jogador
                ModNetwork.sendToPlayer(serverPlayer, new CannibalCarryCameraPacket(false));
                
                serverPlayer.m_8127_(); 
                cannibal.m_20153_(); 
                
                // Sincroniza o estado do Canibal com o cliente do jogador
                serverPlayer.f_8906_.m_9829_(new ClientboundSetPassengersPacket(cannibal));
                // Teleports the player to their own position so the client drops the riding
                // offset.
                serverPlayer.f_8906_.m_9774_(serverPlayer.m_20185_(), serverPlayer.m_20186_(), serverPlayer.m_20189_(), serverPlayer.m_146908_(), serverPlayer.m_146909_());
                
                serverPlayer.m_5661_(Component.m_237115_("message.alrero.escaped_time"), true);
            } else {
                // Desmontagem para entidades (Mobs)
                passageiro.m_8127_();
                cannibal.m_20153_(); // Garante que o mob desmonte do canibal
            }

            if (cannibal.m_9236_() instanceof ServerLevel serverLevel) {
                // Broadcast global para garantir a sincronia visual de clientes próximos
                serverLevel.m_7726_().m_8445_(cannibal, new ClientboundSetPassengersPacket(cannibal));
            }

            cannibal.m_5496_(SoundEvents.f_12318_, 1.0f, 0.8f);
        }

        // Garante que o Canibal não carregue mais nenhum passageiro
        cannibal.m_20153_();
        // Stores an absolute game time: the start check refuses captures until the game time
        // reaches this value.
        cannibal.getPersistentData().m_128356_("CooldownCaptura", cannibal.m_9236_().m_46467_() + 100);
        m_8041_();
    }

    @Override
    public void m_8037_() {
        // Tick. It runs in order: the carry check, stall tracking, the carry timeout, then the
        // logic of the current phase.
        if (cannibal.isCarregandoPresa()) {
            // If the passenger is gone or dead, everything is cleaned up and the tick ends.
            if (cannibal.m_20197_().isEmpty() || !cannibal.m_20197_().get(0).m_6084_()) {
                cannibal.setCarregandoPresa(false);
                cannibal.setDismountBloqueado(false);
                cannibal.m_20153_();
                m_8041_();
                return;
            }
            // Carrying while fase still says chasing: the first passenger becomes presa, its AI is
            // frozen, and the next phase is chosen just as a fresh grab does.
            if (fase == FASE_PERSEGUIR) {
                presa = (LivingEntity) cannibal.m_20197_().get(0);
                
                // Sequestra a vontade do bicho para impedi-lo de pular
                if (presa instanceof Mob mob) {
                    mob.m_21557_(true);
                }

                if (targetJaulaInterna == null) {
                    targetJaulaInterna = encontrarPontoInternoJaula();
                }
                if (estaNoNivelSuperiorDaPalafita()) {
                    fase = FASE_IR_JAULA;
                } else {
                    fase = FASE_SUBIR_PALAFITA;
                    if (encontrarEscadasPalafita()) {
                        iniciarNavegacaoEscada();
                    }
                }
            }
        }

        // Rastreia estagnação física
        if (cannibal.m_20238_(ultimaPosicao) < 0.005) {
            ticksParado++;
        } else {
            ticksParado = 0;
            ultimaPosicao = cannibal.m_20182_();
        }

        // Timer de controle de procedimento nas escadas (Limite de 15 segundos = 300 ticks)
        if (fase > FASE_PERSEGUIR) {
            tempoCarregando++;
            // 300 ticks is 15 seconds of carrying. With a cage known the passenger is locked in
            // wherever the cannibal stands; otherwise it is released.
            if (tempoCarregando >= 300) {
                if (targetJaulaInterna == null) {
                    targetJaulaInterna = encontrarPontoInternoJaula();
                }

                if (targetJaulaInterna != null) {
                    trancarPresaNaJaula();
                } else {
                    soltarPresaPorTempo();
                }
                return; // Aborta o tick atual para evitar conflitos de processamento
            }
        }

        // Chase phase: losing the target, seeing it ridden by something else, or seeing it caged
        // ends the goal.
        if (fase == FASE_PERSEGUIR) {
            // Se a presa é nula ou morreu entre ticks, abortar com segurança.
            if (presa == null || !presa.m_6084_()) return;
            
            // Se a presa já está em cima de outra montaria, CANCELA.
            if (presa.m_20159_() && presa.m_20202_() != cannibal) {
                cannibal.m_6710_(null);
                m_8041_();
                return;
            }

            // Se alguém prendeu a presa numa jaula enquanto ele a perseguia
            if (EntityCanibal.estaPresoNaJaula(presa)) {
                cannibal.m_6710_(null);
                m_8041_();
                return;
            }
            
            // Olha e caminha de forma nativa em direção à presa.
            cannibal.m_21563_().m_24960_(presa, 30.0F, 30.0F);
            // Recalcula o caminho a cada 10 ticks ou quando a navegação termina.
            if (cannibal.f_19797_ % 10 == 0 || cannibal.m_21573_().m_26571_()) {
                cannibal.m_21573_().m_5624_(presa, speedModifier);
            }

            // A squared distance of 5.0 is about 2.24 blocks.
            double distSq = cannibal.m_20280_(presa);

            // Distância precisa para o abraço.
            if (distSq <= 5.0 && !presa.m_20159_() && !EntityCanibal.estaPresoNaJaula(presa)) {
                if (presa.m_5803_()) {
                    // Wakes a sleeping target so it can be mounted.
                    presa.m_5796_();
                }
                
                // Congela o bicho antes de carregá-lo para evitar pulos no aperto
                if (presa instanceof Mob mob) {
                    mob.m_21557_(true);
                }
                
                // The flags are set before the forced ride, so the dismount lock and the pose
                // handlers already see a carrying cannibal when the passenger attaches.
                cannibal.setDismountBloqueado(true);
                cannibal.setCarregandoPresa(true);

                // The true argument forces the ride even if the target would normally refuse it.
                presa.m_7998_(cannibal, true);

                // Clears the cannibal's own target and restarts the carry timer. Other cannibals
                // within 32 blocks that were targeting the same entity drop it too.
                cannibal.m_6710_(null);
                tempoCarregando = 0;

// Reseta a agressividade de todos os Canibais num raio de 32 blocos
for (EntityCanibal vizinho : cannibal.m_9236_().m_45976_(EntityCanibal.class, cannibal.m_20191_().m_82400_(32.0))) {
    if (vizinho.m_5448_() == presa) {
        vizinho.m_6710_(null);
    }
}

// A player gets the new passenger list and the carry camera at once.
if (presa instanceof ServerPlayer serverPlayer) {
                    serverPlayer.f_8906_.m_9829_(new ClientboundSetPassengersPacket(cannibal));
                    ModNetwork.sendToPlayer(serverPlayer, new CannibalCarryCameraPacket(true));
                }

                cannibal.m_5496_(ModSounds.CANIBAL_GRITO.get(), 1.0f, 1.0f);

                if (cannibal.m_9236_() instanceof ServerLevel serverLevel) {
                    // Sends 10 particles about 1.5 blocks above the cannibal's feet.
                    serverLevel.m_8767_(ParticleTypes.f_123797_, cannibal.m_20185_(), cannibal.m_20186_() + 1.5, cannibal.m_20189_(), 10, 0.3, 0.3, 0.3, 0.1);
                }

                // Re-scans for a cage if none is cached, then picks the climb or the cage phase
                // just as start does.
                if (targetJaulaInterna == null) {
                    targetJaulaInterna = encontrarPontoInternoJaula();
                }

                if (estaNoNivelSuperiorDaPalafita()) {
                    fase = FASE_IR_JAULA;
                } else {
                    fase = FASE_SUBIR_PALAFITA;
                    if (encontrarEscadasPalafita()) {
                        iniciarNavegacaoEscada();
                    }
                }
            }
        } 
        else if (fase == FASE_SUBIR_PALAFITA) {
            // Climb phase. With no escada within range, it goes straight to the cage phase.
            if (targetPosTopo == null || targetPosBase == null) {
                if (!encontrarEscadasPalafita()) {
                    fase = FASE_IR_JAULA;
                    return;
                }
                iniciarNavegacaoEscada();
            }
            
            // The centre of the top escada block's column is the spot that snapping and looking
            // aim at.
            double centerX = targetPosTopo.m_123341_() + 0.5;
            double centerZ = targetPosTopo.m_123343_() + 0.5;
            double distX = centerX - cannibal.m_20185_();
            double distZ = centerZ - cannibal.m_20189_();
            double distSqHorizontal = distX * distX + distZ * distZ;
            
            BlockState stateEscada = cannibal.m_9236_().m_8055_(targetPosTopo);
            
            // Climbing starts within about 1.34 blocks horizontally (squared 1.8), or whenever the
            // cannibal is already on a climbable block.
            if (distSqHorizontal < 1.8 || cannibal.m_6147_()) {
                // Puxa o canibal aos poucos para o centro da escada
                double snapX = cannibal.m_20185_() + (centerX - cannibal.m_20185_()) * 0.4;
                double snapZ = cannibal.m_20189_() + (centerZ - cannibal.m_20189_()) * 0.4;
                
                cannibal.m_6034_(snapX, cannibal.m_20186_(), snapZ);
                
                // Trava a rotação virada para a parede
                if (stateEscada.m_61138_(HorizontalDirectionalBlock.f_54117_)) {
                    // Faces opposite the escada's FACING, toward the block it leans on.
                    Direction facingParede = stateEscada.m_61143_(HorizontalDirectionalBlock.f_54117_).m_122424_();
                    float angle = facingParede.m_122435_();
                    cannibal.m_146922_(angle);
                    cannibal.m_5618_(angle);
                    cannibal.m_5616_(angle);
                }
                
                // Below the top Y plus 0.2, vertical speed is set to 0.32 every tick. With the top
                // at Y 75, climbing stops once Y passes 75.2.
                if (cannibal.m_20186_() < targetPosTopo.m_123342_() + 0.2) {
                    // Força cravada de subida nos pisos altos
                    cannibal.m_20334_(0.0, 0.32, 0.0);
                    // Mantém a nuca ancorada na parede de bambu superior
                    cannibal.m_21563_().m_24950_(centerX, targetPosTopo.m_123342_() + 1.5, centerZ, 30.0F, 30.0F);
                } else {
                    // Above the top, the landing counter runs and the cannibal is pushed inward.
                    landingTimer++;
                    
                    // Impulsiona para dentro da palafita e aciona a caminhada ao chegar no topo
                    if (stateEscada.m_61138_(HorizontalDirectionalBlock.f_54117_)) {
                        Direction direcaoEntrada = stateEscada.m_61143_(HorizontalDirectionalBlock.f_54117_).m_122424_();
                        float angle = direcaoEntrada.m_122435_();
                        
                        cannibal.m_146922_(angle);
                        cannibal.m_5618_(angle);
                        cannibal.m_5616_(angle);
                        
                        // Define a decolagem para as pernas rodarem a animação natural
                        cannibal.m_20334_(direcaoEntrada.m_122429_() * 0.3, 0.1, direcaoEntrada.m_122431_() * 0.3);
                        
                        // Sets a path target 3 blocks past the top along the inward direction, so
                        // walking continues onto the floor.
                        BlockPos posDentro = targetPosTopo.m_5484_(direcaoEntrada, 3);
                        cannibal.m_21573_().m_26519_(posDentro.m_123341_() + 0.5, posDentro.m_123342_(), posDentro.m_123343_() + 0.5, 1.2D);
                    }
                    
                    // Tempo de 0.6s para registrar a aterrissagem natural no piso
                    if (landingTimer >= 12 && cannibal.m_20186_() >= targetPosTopo.m_123342_() - 0.2) {
                        // The escada targets are cleared, so any later climb phase searches again.
                        fase = FASE_IR_JAULA;
                        targetPosTopo = null;
                        targetPosBase = null;
                        targetPosEntrada = null;
                    }
                }
            } else if (cannibal.m_20069_()) {
                // Dentro d'água, nada direto até a base da escada
                Vec3 destinoEscada = new Vec3(targetPosBase.m_123341_() + 0.5, targetPosBase.m_123342_() + 0.2, targetPosBase.m_123343_() + 0.5);
                Vec3 direcao = destinoEscada.m_82546_(cannibal.m_20182_()).m_82541_();
                if (direcao.m_82556_() > 0.001) {
                    cannibal.m_21573_().m_26573_();
                    // atan2 gives the angle from +X. Subtracting 90 turns it into Minecraft yaw:
                    // heading toward +Z gives atan2(1, 0) = 90, so the yaw is 0.
                    float yaw = (float) Math.toDegrees(Math.atan2(direcao.f_82481_, direcao.f_82479_)) - 90.0F;
                    cannibal.m_146922_(yaw);
                    cannibal.f_20883_ = yaw;
                    cannibal.m_5616_(yaw);
                    cannibal.m_21563_().m_24950_(destinoEscada.f_82479_, destinoEscada.f_82480_, destinoEscada.f_82481_, 30.0F, 30.0F);
                    // When it runs into something horizontally, a larger upward push of 0.38 helps
                    // it climb out onto a bank.
                    if (cannibal.f_19862_) {
                        // Encostado em algo: impulso para cima para sair da água
                        cannibal.m_20334_(direcao.f_82479_ * 0.4, 0.38, direcao.f_82481_ * 0.4);
                    } else {
                        cannibal.m_20334_(direcao.f_82479_ * 0.32, 0.08, direcao.f_82481_ * 0.32);
                    }
                }
            } else {
                // Caminha até a entrada da escada
                BlockPos alvoEntrada = targetPosEntrada != null ? targetPosEntrada : targetPosBase;
                double destinoX = alvoEntrada.m_123341_() + 0.5;
                double destinoY = alvoEntrada.m_123342_();
                double destinoZ = alvoEntrada.m_123343_() + 0.5;
                
                // Horizontal distance only, using the cannibal's own Y. Squared 3.0 is about 1.73
                // blocks.
                double distanciaEntrada = cannibal.m_20275_(destinoX, cannibal.m_20186_(), destinoZ);
                
                // Close to the entrance, navigation stops and small 0.035 nudges toward the top's
                // centre line take over. The return skips the stall handling.
                if (distanciaEntrada <= 3.0) {
                    // 1. Para a navegação para não deslizar para o lado da escada
                    cannibal.m_21573_().m_26573_();
                    
                    // 2. Guia o movimento do corpo com cautela
                    Vec3 dirEscada = new Vec3(centerX - cannibal.m_20185_(), 0, centerZ - cannibal.m_20189_());
                    if (dirEscada.m_82556_() > 0.01 && cannibal.m_20096_()) {
                        dirEscada = dirEscada.m_82541_();
                        cannibal.m_20256_(cannibal.m_20184_().m_82520_(dirEscada.f_82479_ * 0.035, 0, dirEscada.f_82481_ * 0.035));
                    }
                    
                    // 3. Fixa a nuca exatamente em linha reta com o vértice superior do bambu
                    cannibal.m_21563_().m_24950_(centerX, targetPosTopo.m_123342_(), centerZ, 30.0F, 30.0F);
                    return;
                } else if (ticksParado == 21 || cannibal.m_21573_().m_26571_()) {
                    // 2. Ataca de frente na boca da entrada para encostar rente a escada e arrastar pela hitbox
                    boolean caminhoAceito = cannibal.m_21573_().m_26519_(destinoX, destinoY, destinoZ, 1.2D);
                    if (!caminhoAceito && cannibal.m_20096_()) {
                        Vec3 dir = new Vec3(destinoX - cannibal.m_20185_(), 0, destinoZ - cannibal.m_20189_());
                        if (dir.m_82556_() > 0.01) {
                            dir = dir.m_82541_();
                            cannibal.m_20256_(cannibal.m_20184_().m_82520_(dir.f_82479_ * 0.06, 0, dir.f_82481_ * 0.06));
                        }
                    }
                    ultimaPosicao = cannibal.m_20182_();
                }
                
                // After more than 40 stalled ticks, a stronger push with a little lift is applied
                // and the counter resets. The push can therefore repeat at most about every 41
                // ticks.
                if (ticksParado > 40) {
                    cannibal.m_21573_().m_26573_();
                    Vec3 dir = new Vec3(destinoX - cannibal.m_20185_(), 0, destinoZ - cannibal.m_20189_());
                    if (dir.m_82556_() > 0.01 && cannibal.m_20096_()) {
                        dir = dir.m_82541_();
                        // Impulso forte frente a frente para driblar quinas de 1 bloco de altura
                        cannibal.m_20334_(dir.f_82479_ * 0.12, 0.05, dir.f_82481_ * 0.12);
                    }
                    ticksParado = 0;
                    ultimaPosicao = cannibal.m_20182_();
                }
            }
        } 
        else if (fase == FASE_IR_JAULA) {
            if (targetJaulaInterna == null) {
                targetJaulaInterna = encontrarPontoInternoJaula();
                if (targetJaulaInterna == null) {
                    m_8041_();
                    return;
                }
            }
            
            double cX = targetJaulaInterna.m_123341_() + 0.5;
            double cY = targetJaulaInterna.m_123342_();
            double cZ = targetJaulaInterna.m_123343_() + 0.5;
            
            // Horizontal squared distance to the floor point. 6.5 is about 2.55 blocks.
            double distSqJaula = cannibal.m_20275_(cX, cannibal.m_20186_(), cZ);
            
            if (cannibal.f_19797_ % 10 == 0 || cannibal.m_21573_().m_26571_()) {
                // Re-paths every 10 ticks, or when the path ends, at speed 1.15.
                cannibal.m_21573_().m_26519_(cX, targetJaulaInterna.m_123342_(), cZ, 1.15D);
            }
            
            // Tranca assim que entra na jaula
            if (distSqJaula <= 6.5) {
                trancarPresaNaJaula();
            }
        }
    }

    /**
     * Locks the carried entity in the cage: it stops navigation, clears the flags, dismounts and
     * teleports the passenger, tags it, plays sounds, sets cooldowns, and then walks the cannibal
     * away.
     */
    private void trancarPresaNaJaula() {
        if (targetJaulaInterna == null) {
            m_8041_();
            return;
        }

        double cX = targetJaulaInterna.m_123341_() + 0.5;
        double cY = targetJaulaInterna.m_123342_();
        double cZ = targetJaulaInterna.m_123343_() + 0.5;

        // 1. Cancela qualquer navegação antiga que estivesse pendente
        cannibal.m_21573_().m_26573_();

        Entity passageiro = cannibal.m_146895_();
        // The flags are cleared before the dismount so that onEntityDismount does not cancel it.
        cannibal.setDismountBloqueado(false);
        cannibal.setCarregandoPresa(false);

        if (passageiro != null) {
            if (passageiro instanceof LivingEntity living) {
                living.m_20124_(net.minecraft.world.entity.Pose.STANDING);
            }
            passageiro.m_8127_(); // Desmonta primeiro
            cannibal.m_20153_(); // Garante que ele realmente caia do Canibal

            if (passageiro instanceof ServerPlayer serverPlayer) {
                // Jogador precisa de teleport imediato e reset da câmera
                ModNetwork.sendToPlayer(serverPlayer, new CannibalCarryCameraPacket(false));
                serverPlayer.f_8906_.m_9829_(new ClientboundSetPassengersPacket(cannibal));
                
                // Teleport instantâneo para o ponto interno da jaula
                serverPlayer.f_8906_.m_9774_(cX, cY, cZ, serverPlayer.m_146908_(), serverPlayer.m_146909_());
                
                serverPlayer.m_20334_(0,0,0);
                serverPlayer.f_19789_ = 0.0f;
                
                // Aplica as amarras da jaula e limpa os itens se houver baú
                serverPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 200, 255, false, true, true));
                // The action-bar message depends on whether esvaziarInventarioNoBau reported
                // moving items.
                boolean confiscou = esvaziarInventarioNoBau(serverPlayer, targetJaulaInterna);
                if (confiscou) {
                    serverPlayer.m_5661_(Component.m_237115_("message.alrero.locked_in_cage_items_stored"), true);
                } else {
                    serverPlayer.m_5661_(Component.m_237115_("message.alrero.locked_in_cage"), true);
                }
            } else {
                // Entidades (Vacas, Ovelhas etc.) se teleportam na hora sem travar por interpolação
                passageiro.m_6021_(cX, cY, cZ);
                passageiro.m_20334_(0,0,0);
                passageiro.f_19789_ = 0.0f;
                if (passageiro instanceof Mob mob) {
                    mob.m_21557_(false);
                }
            }
            
            if (cannibal.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_7726_().m_8445_(cannibal, new ClientboundSetPassengersPacket(cannibal));
            }
            
            // Tags the entity and stores the cage coordinates in its persistent data under
            // PresoJaulaX, PresoJaulaY and PresoJaulaZ.
            passageiro.m_20049_("PresoNaJaula");
            passageiro.getPersistentData().m_128405_("PresoJaulaX", targetJaulaInterna.m_123341_());
            passageiro.getPersistentData().m_128405_("PresoJaulaY", targetJaulaInterna.m_123342_());
            passageiro.getPersistentData().m_128405_("PresoJaulaZ", targetJaulaInterna.m_123343_());

            cannibal.m_9236_().m_5594_(null, targetJaulaInterna, SoundEvents.f_12011_, SoundSource.BLOCKS, 1.5f, 0.7f);
            cannibal.m_9236_().m_5594_(null, targetJaulaInterna, SoundEvents.f_244021_, SoundSource.BLOCKS, 1.2f, 1.2f);

            // 2. Reseta o estado de conversa e dispara imediatamente a voz do Canibal
            cannibal.getPersistentData().m_128473_("EmConversa");
            cannibal.playRandomTalkSound();

            if (cannibal.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123796_, cX, cY + 0.5, cZ, 15, 0.4, 0.4, 0.4, 0.05);

                // 3. Varrer a área vizinha e limpar a memória e o rancor alheio
                AABB areaVila = new AABB(targetJaulaInterna).m_82377_(36.0, 16.0, 36.0);
                List<EntityCanibal> vizinhos = serverLevel.m_6443_(EntityCanibal.class, areaVila, LivingEntity::m_6084_);
                long tempoCooldown = serverLevel.m_46467_() + 600; // 30 segundos de incapacidade para outros Canibais

                for (EntityCanibal vizinho : vizinhos) {
                    // Se outro Canibal estiver obcecado pelo mesmo alvo, limpa imediatamente
                    if (vizinho.m_5448_() == passageiro) {
                        vizinho.m_6710_(null);
                    }
                    
                    // Impede que o morador tente capturar alguém nos próximos 30 segundos
                    vizinho.getPersistentData().m_128356_("CooldownCaptura", tempoCooldown);
                }
            }
        }

        // 3. Limpa o Canibal e define o cooldown para ele próprio
        cannibal.m_6710_(null);
        cannibal.setAcordouBravo(false); // Reseta a flag do sono para que ele não ataque ao acordar aqui
        // Sets this cannibal's cooldown again from the current game time, whether or not there was
        // a passenger.
        cannibal.getPersistentData().m_128356_("CooldownCaptura", cannibal.m_9236_().m_46467_() + 600); // 30s

        // 4. Afasta-se da jaula
        Vec3 afastar = new Vec3(cannibal.m_20185_() - cX, 0, cannibal.m_20189_() - cZ).m_82541_().m_82490_(8.0);
        // stop clears navigation, so the retreat path is set only after this call.
        m_8041_();
        cannibal.m_21573_().m_26519_(cannibal.m_20185_() + afastar.f_82479_, cannibal.m_20186_(), cannibal.m_20189_() + afastar.f_82481_, 1.0D);
    }

    /**
     * Moves the player's items into the nearest chest-type or f_50618_ block within 16 blocks
     * horizontally of the cage. It returns false when there is no container.
     */
    private boolean esvaziarInventarioNoBau(ServerPlayer player, BlockPos centroJaula) {
        Level level = player.m_9236_();
        
        BlockPos posBau = encontrarBauMaisProximo(level, centroJaula, 16);
        if (posBau == null) return false;

        BlockState state = level.m_8055_(posBau);
        Container container = null;

        if (state.m_60734_() instanceof ChestBlock chestBlock) {
            // For a ChestBlock, the chest's own container lookup is used, which can give a double
            // chest as one container. Other blocks count only if their block entity is a
            // Container.
            container = ChestBlock.m_51511_(chestBlock, state, level, posBau, true);
        } else if (level.m_7702_(posBau) instanceof Container c) {
            container = c;
        }

        if (container == null) return false;

        boolean moveuItem = false;
        // Visits every slot the player inventory reports. inserirNoContainer shrinks each stack in
        // place, and whatever remains is written back to the slot.
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (!stack.m_41619_()) {
                inserirNoContainer(container, stack);
                if (stack.m_41619_()) {
                    player.m_150109_().m_6836_(i, ItemStack.f_41583_);
                } else {
                    player.m_150109_().m_6836_(i, stack);
                }
                // Set for any non-empty slot visited, whether or not any of it fit.
                moveuItem = true;
            }
        }

        if (moveuItem) {
            // Syncs the player's open inventory menu and marks the container changed before the
            // sound plays.
            player.f_36095_.m_38946_();
            container.m_6596_();
            level.m_5594_(null, posBau, SoundEvents.f_11747_, SoundSource.BLOCKS, 1.0F, 0.9F);
        }

        return moveuItem;
    }

    /**
     * Returns the chest-type or f_50618_ block nearest to centro, within raio horizontally, 6
     * below and 8 above. For raio 16 that is a 33×15×33 box. On a tie the first one found is kept.
     */
    private BlockPos encontrarBauMaisProximo(Level level, BlockPos centro, int raio) {
        BlockPos melhorPos = null;
        double menorDist = Double.MAX_VALUE;

        // Procura o baú ou barril mais próximo ao redor do centro
        for (BlockPos pos : BlockPos.m_121940_(centro.m_7918_(-raio, -6, -raio), centro.m_7918_(raio, 8, raio))) {
            BlockState state = level.m_8055_(pos);
            if (state.m_60734_() instanceof ChestBlock || state.m_60713_(Blocks.f_50618_)) {
                double dist = pos.m_123331_(centro);
                if (dist < menorDist) {
                    menorDist = dist;
                    melhorPos = pos.m_7949_();
                }
            }
        }
        return melhorPos;
    }

    /**
     * Inserts in two passes and lowers the stack's count by whatever fits. First it tops up
     * matching stacks up to the smaller of the container and item limits, then it fills empty
     * slots. Example: 40 items with a matching slot at 50 of 64 move 14, and the other 26 go into
     * the first empty slot.
     */
    private void inserirNoContainer(Container container, ItemStack stack) {
        if (stack.m_41619_()) return;

        // Tenta empilhar primeiro em slots que já existam com o mesmo item
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack slot = container.m_8020_(i);
            if (!slot.m_41619_() && ItemStack.m_150942_(slot, stack)) {
                int maxStack = Math.min(container.m_6893_(), slot.m_41741_());
                int espaco = maxStack - slot.m_41613_();
                if (espaco > 0) {
                    int mover = Math.min(stack.m_41613_(), espaco);
                    slot.m_41769_(mover);
                    stack.m_41774_(mover);
                    if (stack.m_41619_()) return;
                }
            }
        }

        // O que sobrou vai para slots vazios do baú
        for (int i = 0; i < container.m_6643_(); i++) {
            if (container.m_8020_(i).m_41619_()) {
                int maxStack = Math.min(container.m_6893_(), stack.m_41741_());
                if (stack.m_41613_() <= maxStack) {
                    // A copy goes in and the original is zeroed, so the caller sees the stack as
                    // empty.
                    container.m_6836_(i, stack.m_41777_());
                    stack.m_41764_(0);
                } else {
                    // Splitting takes maxStack items off the stack into the slot, and the loop
                    // goes on with the rest.
                    container.m_6836_(i, stack.m_41620_(maxStack));
                }
                if (stack.m_41619_()) return;
            }
        }
    }

    /**
     * At the end of each player tick, a carried player is kept out of the sleeping pose and their
     * walk animation is fed fixed values.
     */
    @SubscribeEvent
    public static void onPlayerTickFixPose(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            Player player = event.player;
            if (player.m_20202_() instanceof EntityCanibal canibal && canibal.isCarregandoPresa()) {
                if (player.m_20089_() == Pose.SLEEPING) {
                    player.m_20124_(Pose.STANDING);
                }
                // Mantém a animação de pernas balançando enquanto é carregado
                player.f_267362_.m_267566_(0.28f, 0.35f);
            }
        }
    }

    /**
     * Runs for every living entity on every tick. AI is switched off again if anything turned it
     * back on while the entity is carried.
     */
    @SubscribeEvent
    public static void onLivingTickFixPose(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_20202_() instanceof EntityCanibal canibal && canibal.isCarregandoPresa()) {
            if (entity.m_20089_() == Pose.SLEEPING) {
                entity.m_20124_(Pose.STANDING);
            }
            if (entity instanceof Mob mob && !mob.m_21525_()) {
                mob.m_21557_(true); // Impede que o mob aja por conta própria enquanto é carregado
            }
            entity.f_267362_.m_267566_(0.28f, 0.35f);
        }
    }
}
