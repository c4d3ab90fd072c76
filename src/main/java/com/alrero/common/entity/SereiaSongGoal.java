/*
 * Makes a siren mob sing at one nearby victim, drag it in, and kill it once it reaches biting
 * range. m_8036_ picks the victim and stores it in targetEntity. m_8056_ turns the siren toward
 * the victim, picks one of three pitches, and sends the song to players within 100 blocks. m_8037_
 * runs every tick: it turns both creatures toward each other, applies effects, and pulls or paths
 * the victim toward the siren. Once the victim is in range, it switches to an execution phase that
 * deals lethal damage after 15 ticks. Earplugs in the head slot stop the sound, spare the victim
 * from the pull, and lose durability while the song lasts. m_8041_ clears the per-song state, and
 * m_8037_ calls it directly after a kill or when earplugs appear during execution.
 */
package com.alrero.common.entity;

import com.alrero.common.item.ModItems;
import com.alrero.common.registry.ModEffects;
import com.alrero.core.config.ModConfig;
import com.alrero.core.init.ModSounds;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class SereiaSongGoal extends Goal {

    /**
     * The siren whose timers (fleeTicks, songCooldown, stareTimer) and singing flag this goal
     * reads and writes.
     */
    private final EntitySereia sereia;
    /**
     * Set by m_8036_ and read by every other method; it is null outside a song and cleared by
     * m_8041_.
     */
    private LivingEntity targetEntity;
    /**
     * Counts ticks since the song began and is incremented once per tick in m_8037_. m_8045_ ends
     * the song at 400, and the periodic actions key off its remainders.
     */
    private int singDuration = 0;
    
    /**
     * Becomes true once the victim is within 2.5 blocks horizontally and 4 vertically; from then
     * on m_8037_ runs the execution branch instead of the pull.
     */
    private boolean isExecuting = false;
    /**
     * Counts execution ticks only; the damage lands when it reaches 15.
     */
    private int executionTimer = 0;
    /**
     * Earplug state from the previous check, so the song is resent to a player only when the plugs
     * come out, not on every unplugged tick.
     */
    private boolean targetHadEarplugs = false;

    /**
     * The pitch is chosen once per song and reused whenever the sound is replayed, so a player who
     * removes earplugs hears the same pitch again.
     */
    private float tomEscolhido = 1.0f;
    /**
     * Together with targetStuckTicks, this detects a non-player victim that is not moving: each
     * tick with squared movement under 0.002 (about 0.045 blocks) adds one to the count.
     */
    private Vec3 lastTargetPos = Vec3.f_82478_;
    private int targetStuckTicks = 0;
    /**
     * Once true, the victim is walked by its own navigation instead of being pushed by velocity.
     */
    private boolean isPathfindingWalk = false;

    public SereiaSongGoal(EntitySereia sereia) {
        this.sereia = sereia;
        // Claiming MOVE and LOOK keeps other goals that need movement or head control from running
        // alongside the song.
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    /**
     * Only the head slot counts: either this mod's TAMPOES_OUVIDO item or any item whose registry
     * id matches the literal string. A null entity or an empty slot gives false.
     */
    private boolean hasEarplugs(LivingEntity entity) {
        if (entity == null) return false;
        ItemStack headStack = entity.m_6844_(EquipmentSlot.HEAD);
        if (!headStack.m_41619_()) {
            if (headStack.m_150930_(ModItems.TAMPOES_OUVIDO.get())) return true;
            ResourceLocation loc = ForgeRegistries.ITEMS.getKey(headStack.m_41720_());
            return loc != null && loc.toString().equals("iceandfire:earplugs");
        }
        return false;
    }

    /**
     * Players qualify only while the config flag is on, neither m_7500_ nor m_5833_ holds, and
     * they lack both protective effects. Canibals qualify only if not female; xama and villager
     * types always qualify; everything else is rejected. m_8045_ repeats this check each tick, so
     * gaining one of the effects mid-song ends it.
     */
    private boolean isValidTarget(LivingEntity e) {
        if (e instanceof Player p) {
            if (!ModConfig.sereiaCantoAtrair) return false;
            if (p.m_7500_() || p.m_5833_()) return false;
            if (p.m_21023_(ModEffects.PAZ_AQUATICA.get())) return false;
            if (p.m_21023_(ModEffects.GRACA_SEREIA.get())) return false;
            return true; 
        }
        if (e instanceof EntityCanibal canibal) {
            return !canibal.isFemale();
        }
        if (e instanceof EntityXama) {
            return true;
        }
        // Villagers normais
        if (e instanceof net.minecraft.world.entity.npc.AbstractVillager) return true;
        return false;
    }

    @Override
    public boolean m_8036_() {
        // Any of these siren states blocks the song before any world search is done.
        if (sereia.isPacified()) return false;
        if (sereia.m_5803_()) return false;
        if (!sereia.m_6084_()) return false;
        if (sereia.fleeTicks > 0) return false;
        if (sereia.songCooldown > 0) return false;

        // A player who has been staring for at least 40 ticks is taken at once, skipping the scan
        // timing, range, visibility, ally and random checks below.
        if (sereia.staringPlayer != null && sereia.stareTimer >= 40) {
            if (isValidTarget(sereia.staringPlayer)) {
                targetEntity = sereia.staringPlayer;
                return true;
            }
        }

        // Scans run only when the tick count mod 30 is 0 or 1, i.e. two ticks out of every 30. For
        // example, ticks 60 and 61 scan, while ticks 62 to 89 return early.
        if (sereia.f_19797_ % 30 > 1) return false;

        // The search box is the siren's bounding box grown by 24 blocks on each side, so corners
        // reach further than 24 blocks in a straight line.
        List<LivingEntity> possibleTargets = sereia.m_9236_().m_6443_(
                LivingEntity.class,
                sereia.m_20191_().m_82400_(24.0),
                e -> e.m_6084_() && isValidTarget(e)
        );

        if (possibleTargets.isEmpty()) return false;

        LivingEntity chosenTarget = null;
        double minDist = Double.MAX_VALUE;
        // Keeps the closest candidate by squared distance among those passing the m_148306_ check.
        // A closer entity that fails the check is skipped, and the search goes on.
        for (LivingEntity e : possibleTargets) {
            double dist = sereia.m_20280_(e);
            if (dist < minDist && sereia.m_21574_().m_148306_(e)) {
                minDist = dist;
                chosenTarget = e;
            }
        }

        if (chosenTarget == null) return false;

        // Any other living siren that is singing within 32 blocks blocks this one, so nearby
        // sirens do not sing over each other.
        List<EntitySereia> allies = sereia.m_9236_().m_6443_(
                EntitySereia.class,
                sereia.m_20191_().m_82400_(32.0),
                s -> s != sereia && s.m_6084_() && s.isSinging()
        );
        if (!allies.isEmpty()) return false;

        // A coin flip declines half the attempts; declining sets songCooldown to 120, which makes
        // the early return at the top refuse until that counter drops to zero.
        if (sereia.m_217043_().m_188501_() > 0.5f) {
            sereia.songCooldown = 120; 
            return false;
        }

        targetEntity = chosenTarget;
        return targetEntity != null;
    }

    @Override
    public boolean m_8045_() {
        if (sereia.m_21023_(ModEffects.VOZ_FRACA.get())) {
            return false;
        }

        if (targetEntity == null || !targetEntity.m_6084_()) return false;
        
        if (!isValidTarget(targetEntity)) return false;

        // At 20 ticks per second, the 400 limit caps a song at 20 seconds, even if the victim was
        // never reached.
        return sereia.m_6084_() && sereia.isSinging() && singDuration < 400;
    }

    @Override
    public void m_8056_() {
        sereia.setSinging(true);
        sereia.setSitting(false);
        sereia.m_21573_().m_26573_();
        
        singDuration = 0;
        isExecuting = false;
        executionTimer = 0;
        // Resetting stareTimer means a staring player must build up 40 ticks again before the
        // shortcut in m_8036_ applies.
        sereia.stareTimer = 0;
        // Baseline position for the stuck detection, so the first tick measures movement from the
        // start of the song.
        lastTargetPos = targetEntity != null ? targetEntity.m_20182_() : Vec3.f_82478_;
        targetStuckTicks = 0;
        isPathfindingWalk = false;
        // Seeding this from the current state keeps the first tick of m_8037_ from replaying the
        // song that the player loop below already sent to an unplugged target.
        targetHadEarplugs = hasEarplugs(targetEntity);

        if (targetEntity != null) {
            Vec3 targetPos = targetEntity.m_20182_();
            Vec3 sirenPos = sereia.m_20182_();
            double sDx = targetPos.f_82479_ - sirenPos.f_82479_;
            double sDz = targetPos.f_82481_ - sirenPos.f_82481_;
            // The angle from the horizontal offset, converted to degrees, minus 90 matches the yaw
            // convention where 0 faces +Z. For a target straight along +Z, the angle is 90, giving
            // a yaw of 0.
            float sirenYaw = (float) (Mth.m_14136_(sDz, sDx) * (180.0F / Math.PI)) - 90.0F;
            sereia.m_146922_(sirenYaw);
            // The same yaw goes into f_20883_ and f_20885_, so all three rotation fields agree
            // from the first tick.
            sereia.f_20883_ = sirenYaw;
            sereia.f_20885_ = sirenYaw;
        }

        float[] pitches = {0.85f, 1.0f, 1.15f};
        // Each of the three pitches is equally likely.
        tomEscolhido = pitches[sereia.m_217043_().m_188503_(pitches.length)];

        // Only the server sends sounds: every player within 100 blocks (squared distance 10000)
        // gets the song at volume 6. Earplugged players instead get a stop packet for that sound
        // id, which cuts any copy still playing.
        if (sereia.m_9236_() instanceof net.minecraft.server.level.ServerLevel serverLevel) {
            net.minecraft.resources.ResourceLocation songLoc = ModSounds.SEREIA_SONG.get().m_11660_();
            
            net.minecraft.network.protocol.game.ClientboundStopSoundPacket stopPacket = 
                new net.minecraft.network.protocol.game.ClientboundStopSoundPacket(songLoc, null);
            
            for (net.minecraft.server.level.ServerPlayer sp : serverLevel.m_6907_()) {
                if (sp.m_20280_(sereia) <= 100 * 100) {
                    if (hasEarplugs(sp)) {
                        sp.f_8906_.m_9829_(stopPacket);
                    } else {
                        sp.m_6330_(ModSounds.SEREIA_SONG.get(), net.minecraft.sounds.SoundSource.HOSTILE, 6.0f, tomEscolhido);
                    }
                }
            }
        }
    }

    @Override
    public void m_8037_() {
        if (targetEntity == null) return;

        // Read once per tick and used for the sound, the mob-facing block, durability and the
        // whole pull phase.
        boolean earplugsEquipped = hasEarplugs(targetEntity);

        if (targetEntity instanceof net.minecraft.server.level.ServerPlayer serverPlayer) {
            net.minecraft.resources.ResourceLocation songLoc = ModSounds.SEREIA_SONG.get().m_11660_();
            if (earplugsEquipped) {
                // The stop packet goes out when the plugs go in, then again every 10 ticks while
                // they stay in.
                if (!targetHadEarplugs || singDuration % 10 == 0) {
                    targetHadEarplugs = true;
                    net.minecraft.network.protocol.game.ClientboundStopSoundPacket stopPacket = 
                        new net.minecraft.network.protocol.game.ClientboundStopSoundPacket(songLoc, null);
                    serverPlayer.f_8906_.m_9829_(stopPacket);
                }
            } else {
                // The song is replayed only on the tick the plugs come out.
                if (targetHadEarplugs) {
                    targetHadEarplugs = false;
                    serverPlayer.m_6330_(ModSounds.SEREIA_SONG.get(), net.minecraft.sounds.SoundSource.HOSTILE, 6.0f, tomEscolhido);
                }
            }
        }

        sereia.fleeTicks = 0;
        // The increment comes before every remainder test below, so the first tick sees 1. That is
        // why the forced look uses == 1 and the gaze effects use % 20 == 1.
        singDuration++;

        Vec3 sirenPos = sereia.m_20182_();
        Vec3 targetPos = targetEntity.m_20182_();

        // === 1. SISTEMA DE ROTACAO E SINCRONIA DO CANTO ===
        double sDx = targetPos.f_82479_ - sirenPos.f_82479_;
        double sDz = targetPos.f_82481_ - sirenPos.f_82481_;
        // The vertical offset is taken between the two eye heights (m_20192_), so the pitch aims
        // eye to eye.
        double sDy = (targetPos.f_82480_ + targetEntity.m_20192_()) - (sirenPos.f_82480_ + sereia.m_20192_());
        
        float sirenYaw = (float) (Mth.m_14136_(sDz, sDx) * (180.0F / Math.PI)) - 90.0F;
        // Pitch is the negated angle of rise over horizontal distance. For a target 1 block higher
        // and 1 block away, the angle is 45, giving a pitch of -45.
        float sirenPitch = (float) -(Mth.m_14136_(sDy, Math.sqrt(sDx * sDx + sDz * sDz)) * (180.0F / Math.PI));
        
        sereia.m_146922_(sirenYaw);
        sereia.m_146926_(sirenPitch);
        sereia.f_20883_ = sirenYaw;
        sereia.f_20885_ = sirenYaw;
        // The 100-degree limits are large enough that the look control snaps to the target rather
        // than easing toward it.
        sereia.m_21563_().m_24960_(targetEntity, 100.0f, 100.0f);

        // The reverse vector, from target to siren, with the siren's head taken as its feet plus
        // 1.2 rather than its eye height.
        double dX = sirenPos.f_82479_ - targetPos.f_82479_;
        double dZ = sirenPos.f_82481_ - targetPos.f_82481_;
        double dY = (sirenPos.f_82480_ + 1.2) - (targetPos.f_82480_ + targetEntity.m_20192_());
        double horizDistSqr = dX * dX + dZ * dZ;
        double horizDist = Math.sqrt(horizDistSqr);

        // The yaw and pitch the victim needs to face the siren; they are used for forced facing
        // and for the look-away test.
        float targetYaw = (float) (Mth.m_14136_(dZ, dX) * (180.0F / Math.PI)) - 90.0F;
        float targetPitch = (float) -(Mth.m_14136_(dY, horizDist) * (180.0F / Math.PI));

        // An unplugged mob victim has its target and m_6703_ cleared and three brain memories
        // erased every tick, then is turned to face the siren. This stops it from acting against
        // anything while it is drawn in.
        if (!earplugsEquipped && targetEntity instanceof Mob mob) {
            mob.m_6710_(null);
            mob.m_6703_(null);
            mob.m_6274_().m_21936_(net.minecraft.world.entity.ai.memory.MemoryModuleType.f_26370_);
            mob.m_6274_().m_21936_(net.minecraft.world.entity.ai.memory.MemoryModuleType.f_26372_);
            mob.m_6274_().m_21936_(net.minecraft.world.entity.ai.memory.MemoryModuleType.f_26326_);

            mob.m_146922_(targetYaw);
            mob.m_146926_(targetPitch);
            mob.f_20883_ = targetYaw;
            mob.f_20885_ = targetYaw;
            mob.m_21563_().m_24960_(sereia, 100.0f, 100.0f);
        }

        // === SISTEMA DE DURABILIDADE DOS TAMPÕES ===
        if (earplugsEquipped) {
            // Tampões perdem 5% da durabilidade total a cada 1 segundo (20 ticks)
            if (singDuration % 20 == 0) {
                // Wear applies only to this mod's TAMPOES_OUVIDO item, every 20 ticks. The other
                // accepted earplug id is never damaged here.
                ItemStack headStack = targetEntity.m_6844_(EquipmentSlot.HEAD);
                if (!headStack.m_41619_() && headStack.m_150930_(ModItems.TAMPOES_OUVIDO.get())) {
                    int maxDamage = headStack.m_41776_();
                    // Each step costs 5% of max durability rounded up, but at least 1. A max of 64
                    // costs ceil(3.2) = 4, and a max of 10 costs ceil(0.5) = 1. The callback
                    // breaks the head slot when the item runs out.
                    int damageAmount = Math.max(1, (int) Math.ceil(maxDamage * 0.05));
                    headStack.m_41622_(damageAmount, targetEntity, p -> p.m_21166_(net.minecraft.world.entity.EquipmentSlot.HEAD));
                }
            }

            // === EFEITO CONTÍNUO ENQUANTO A DURABILIDADE ESTIVER CRÍTICA ===
            ItemStack headStack = targetEntity.m_6844_(EquipmentSlot.HEAD);
            // This applies to any damageable head item while earplugs count as equipped.
            if (!headStack.m_41619_() && headStack.m_41763_()) {
                // The remaining fraction is (max minus damage) over max. For example, with a max
                // of 64 and damage 50, it is 14/64 ≈ 0.22, which is under 0.30.
                float porcentagemDurabilidade = (float) (headStack.m_41776_() - headStack.m_41773_()) / headStack.m_41776_();
                
                // Se a durabilidade for menor que 30%
                if (porcentagemDurabilidade < 0.30f) {
                    // Re-aplica o efeito silenciosamente a cada 10 ticks
                    if (singDuration % 10 == 0) {
                        // Duração curta (7s = 140 ticks)
                        targetEntity.m_7292_(new net.minecraft.world.effect.MobEffectInstance(
                            net.minecraft.world.effect.MobEffects.f_19604_, 140, 0, false, false, true));
                    }
                }
            }
        }

        // FASE DE ATRAÇÃO (antes da execução)
        if (!isExecuting) {
            
            // Every 6 ticks on the server, a trail of particles is drawn from 1.4 above the
            // siren's feet to 70% of the target's eye height. It starts 1 block out and is spaced
            // 2 blocks apart, so a 7-block line gets points at 1, 3 and 5.
            if (sereia.m_9236_() instanceof net.minecraft.server.level.ServerLevel serverLevel) {
                 if (singDuration % 6 == 0) {
                    Vec3 sirenHead = sirenPos.m_82520_(0, 1.4, 0); 
                    Vec3 targetHead = targetPos.m_82520_(0, targetEntity.m_20192_() * 0.7, 0); 
                    Vec3 lineVec = targetHead.m_82546_(sirenHead);
                    double totalDist = lineVec.m_82553_();
                    Vec3 dir = lineVec.m_82541_();
                    
                    for (double d = 1.0; d < totalDist; d += 2.0) {
                        Vec3 pPos = sirenHead.m_82549_(dir.m_82490_(d));
                        serverLevel.m_8767_(ParticleTypes.f_123758_, pPos.f_82479_, pPos.f_82480_, pPos.f_82481_, 0, sereia.m_217043_().m_188500_(), 0, 0, 1.0);
                    }
                }
            }

            // A plugged victim skips everything below: it is not pulled, punished or moved, and
            // execution cannot begin.
            if (!earplugsEquipped) {
                if (targetEntity.m_20159_()) {
                    // Dismounting first lets the velocity below move the victim itself rather than
                    // its vehicle.
                    targetEntity.m_8127_();
                }

                // Players are never switched to pathfinding; only non-player victims use stuck
                // detection.
                if (!(targetEntity instanceof Player)) {
                    if (targetEntity.m_20182_().m_82557_(lastTargetPos) < 0.002) {
                        targetStuckTicks++;
                    } else {
                        targetStuckTicks = 0;
                    }
                    lastTargetPos = targetEntity.m_20182_();

                    // Once set on land, the flag is not cleared when the victim starts moving
                    // again, only when it is in water or m_20071_.
                    if (targetStuckTicks >= 40 && !targetEntity.m_20069_()) {
                        isPathfindingWalk = true;
                    }
                    if (targetEntity.m_20069_() || targetEntity.m_20071_()) {
                        isPathfindingWalk = false;
                        targetStuckTicks = 0;
                    }
                }

                // === SINCRONIA DO OLHAR FORÇADO DO JOGADOR NO INÍCIO DO CANTO ===
                if (singDuration == 1 && targetEntity instanceof net.minecraft.server.level.ServerPlayer serverPlayer) {
                    // Runs only on the song's first tick. The m_8999_ call to the player's own
                    // coordinates carries the new yaw and pitch to the client.
                    serverPlayer.m_146922_(targetYaw);
                    serverPlayer.m_146926_(targetPitch);
                    serverPlayer.m_5616_(targetYaw);
                    serverPlayer.m_8999_(serverPlayer.m_284548_(), serverPlayer.m_20185_(), serverPlayer.m_20186_(), serverPlayer.m_20189_(), targetYaw, targetPitch);
                }

                // === 2. MECANICA DE PUXAO E PUNIÇÃO AO DESVIAR DO OLHAR ===
                boolean olhandoParaLonge = false;
                if (targetEntity instanceof net.minecraft.server.level.ServerPlayer serverPlayer) {
                    // Differences are wrapped to the range -180 to 180 before the 75-degree test.
                    // A yaw of 170 against a target of -170 gives 340, which wraps to -20, so that
                    // does not count as looking away.
                    float yawDiff = Mth.m_14177_(serverPlayer.m_146908_() - targetYaw);
                    float pitchDiff = Mth.m_14177_(serverPlayer.m_146909_() - targetPitch);
                    if (Math.abs(yawDiff) > 75.0f || Math.abs(pitchDiff) > 75.0f) {
                        olhandoParaLonge = true;
                    }
                }

                // Looking away almost doubles the pull speed, from 0.24 to 0.42 blocks per tick.
                double dragSpeed = olhandoParaLonge ? 0.42 : 0.24;

                if (olhandoParaLonge) {
                    // PUNIÇÃO: lentidão (amplificador 3) + fraqueza (amplificador 2) de curta duração (2s)
                    // Reaplicadas todo tick enquanto o alvo desviar o olhar da Sereia
                    targetEntity.m_7292_(new net.minecraft.world.effect.MobEffectInstance(net.minecraft.world.effect.MobEffects.f_19597_, 40, 3, false, false, true));
                    targetEntity.m_7292_(new net.minecraft.world.effect.MobEffectInstance(net.minecraft.world.effect.MobEffects.f_19613_, 40, 2, false, false, true));
                } else {
                    // Olhando para a Sereia: náusea e lentidão leve, reaplicadas a cada segundo
                    if (singDuration % 20 == 1) {
                        // Fires on ticks 1, 21, 41 and so on.
                        targetEntity.m_7292_(new net.minecraft.world.effect.MobEffectInstance(net.minecraft.world.effect.MobEffects.f_19604_, 100, 0, false, false, true));
                        targetEntity.m_7292_(new net.minecraft.world.effect.MobEffectInstance(net.minecraft.world.effect.MobEffects.f_19597_, 60, 1, false, false, true));
                    }
                }

                // A stuck mob gets a fresh move order toward the siren's feet at speed 1.35
                // whenever its path is done, and every 10 ticks anyway, since the siren may move.
                if (isPathfindingWalk && targetEntity instanceof Mob mob) {
                    if (mob.m_21573_().m_26571_() || singDuration % 10 == 0) {
                        mob.m_21573_().m_26519_(sirenPos.f_82479_, sirenPos.f_82480_, sirenPos.f_82481_, 1.35);
                    }
                } else {
                    if (targetEntity instanceof Mob mob2) {
                        // Navigation is stopped so it does not fight the velocity set below.
                        mob2.m_21573_().m_26573_();
                    }

                    double vx, vy, vz;
                    // In water or m_20071_, the pull follows the full 3D unit direction. On land
                    // it is horizontal only, and the victim keeps its current vertical speed.
                    if (targetEntity.m_20069_() || targetEntity.m_20071_()) {
                        Vec3 pullDir3D = sirenPos.m_82546_(targetPos).m_82541_();
                        vx = pullDir3D.f_82479_ * dragSpeed;
                        vy = pullDir3D.f_82480_ * dragSpeed;
                        vz = pullDir3D.f_82481_ * dragSpeed;
                    } else {
                        // Guards the division when the victim is almost directly above or below
                        // the siren.
                        double dirX = (horizDist < 0.001) ? 0 : dX / horizDist;
                        double dirZ = (horizDist < 0.001) ? 0 : dZ / horizDist;
                        vx = dirX * dragSpeed;
                        vz = dirZ * dragSpeed;
                        vy = targetEntity.m_20184_().f_82480_;
                        
                        // A hop of 0.38 is applied when f_19862_ is set, unless the siren is more
                        // than 1 block below the victim.
                        if (targetEntity.f_19862_ && sirenPos.f_82480_ > targetPos.f_82480_ - 1.0) {
                            vy = 0.38;
                        }
                    }
                    
                    targetEntity.m_20334_(vx, vy, vz);
                    targetEntity.f_19864_ = true;
                    
                    if (targetEntity instanceof net.minecraft.server.level.ServerPlayer sp) {
                        // Players control their own movement on the client, so the server-set
                        // velocity must be sent explicitly or the pull would not reach them.
                        sp.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(sp));
                    }
                }

                // Alcance exato de 2.5 blocos para morder (2.5 * 2.5 = 6.25)
                if (horizDistSqr <= 6.25 && Math.abs(dY) <= 4.0) {
                    // The range test uses positions from the start of this tick, before this
                    // tick's pull. Entering execution stops both navigations so neither creature
                    // drifts away.
                    isExecuting = true;
                    sereia.setSuckAttacking(true); 
                    sereia.m_21573_().m_26573_();
                    if (targetEntity instanceof Mob mob2) {
                        mob2.m_21573_().m_26573_();
                    }
                }
            }
        } else {
            // FASE DE EXECUCAO (Smite)
            if (earplugsEquipped) {
                // Plugs inserted mid-execution end the song. The return is needed because m_8041_
                // nulls targetEntity, which the lines below would then use.
                this.m_8041_();
                return;
            }
            executionTimer++;
            sereia.m_21573_().m_26573_();
            // Horizontal velocity is zeroed while vertical velocity is kept, so the siren can
            // still fall or sink during execution.
            sereia.m_20334_(0, sereia.m_20184_().f_82480_, 0);
            
            sereia.m_21563_().m_24960_(targetEntity, 90.0F, 90.0F);

            if (sereia.m_9236_() instanceof net.minecraft.server.level.ServerLevel serverLevel) {
                // A particle appears every 4 execution ticks at a random offset: within ±0.5
                // horizontally and 0 to 1.8 up from the target's feet.
                if (executionTimer % 4 == 0) {
                    double noteColor = sereia.m_217043_().m_188500_(); 
                    double rx = (sereia.m_217043_().m_188500_() - 0.5) * 1.0;
                    double ry = sereia.m_217043_().m_188500_() * 1.8; 
                    double rz = (sereia.m_217043_().m_188500_() - 0.5) * 1.0;
                    serverLevel.m_8767_(ParticleTypes.f_123758_, targetPos.f_82479_ + rx, targetPos.f_82480_ + ry, targetPos.f_82481_ + rz, 0, noteColor, 0.0, 0.0, 1.0);
                }
            }

            // The victim is pinned with a small downward velocity on each of the 15 execution
            // ticks.
            targetEntity.m_20334_(0, -0.08, 0);
            targetEntity.f_19864_ = true;
            
            if (targetEntity instanceof net.minecraft.server.level.ServerPlayer sp) {
                sp.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(sp));
            }

            // Fifteen ticks after reaching range (0.75 seconds), the siren screams, spawns
            // particles and deals 1000 damage.
            if (executionTimer == 15) {
                sereia.m_9236_().m_5594_(null, sereia.m_20183_(), ModSounds.SEREIA_GRITO1.get(), net.minecraft.sounds.SoundSource.HOSTILE, 1.5F, 0.8F);
                
                if (sereia.m_9236_() instanceof net.minecraft.server.level.ServerLevel serverLevel) {
                    serverLevel.m_8767_(ParticleTypes.f_235902_, targetPos.f_82479_, targetPos.f_82480_ + 1.0, targetPos.f_82481_, 3, 0.2, 0.2, 0.2, 0.0);
                    serverLevel.m_8767_(ParticleTypes.f_123798_, targetPos.f_82479_, targetPos.f_82480_ + 1.0, targetPos.f_82481_, 20, 0.5, 0.5, 0.5, 0.1);
                    
                    // Uses the custom alrero:canto_sereia damage type when the registry holds it.
                    // If the key is missing, it falls back to the m_269333_ source from the siren.
                    net.minecraft.resources.ResourceKey<net.minecraft.world.damagesource.DamageType> cantoKey = 
                        net.minecraft.resources.ResourceKey.m_135785_(net.minecraft.core.registries.Registries.f_268580_, new net.minecraft.resources.ResourceLocation("alrero", "canto_sereia"));
                    
                    net.minecraft.core.Registry<net.minecraft.world.damagesource.DamageType> registry = serverLevel.m_9598_().m_175515_(net.minecraft.core.registries.Registries.f_268580_);
                    java.util.Optional<net.minecraft.core.Holder.Reference<net.minecraft.world.damagesource.DamageType>> holder = registry.m_203636_(cantoKey);
                    if (holder.isPresent()) {
                        targetEntity.m_6469_(new net.minecraft.world.damagesource.DamageSource(holder.get(), sereia), 1000.0F);
                    } else {
                        targetEntity.m_6469_(sereia.m_269291_().m_269333_(sereia), 1000.0f);
                    }
                }
                
                // If the victim survived the damage, m_6074_ is called on it before the song ends.
                if (targetEntity.m_6084_()) targetEntity.m_6074_();
                this.m_8041_();
            }
        }
    }

    /**
     * Called by the tick step after a kill or mid-execution earplugs, as well as from outside.
     * tomEscolhido and lastTargetPos are left as they are, since m_8056_ sets both again.
     */
    @Override
    public void m_8041_() {
        if (targetEntity instanceof Mob mob) {
            mob.m_21573_().m_26573_();
        }
        // The siren's own song teardown is handled by pararCanto, so this goal does not clear the
        // singing flag itself.
        sereia.pararCanto();
        targetEntity = null;
        singDuration = 0;
        isExecuting = false;
        executionTimer = 0;
        targetStuckTicks = 0;
        isPathfindingWalk = false;
        targetHadEarplugs = false;
    }
}
