/*
 * Runs the shaman's combat as a tick-driven state machine keyed on xama.getTipoAtaque(). State 0
 * picks the next move; 1 is a chasing punch, 2 a ground slam with a shock wave, 3 a knife throw
 * and 4 a ritual that summons up to two EntityCanibal. Each active state counts tempoAtaque up
 * from 0, fires its effect on a fixed tick, and on its duration tick returns to state 0 and arms
 * its own cooldown. The four cooldowns live in this goal's fields and tick down once per m_8037_
 * call. Only tempoAtaque and cooldownSoco are reset in m_8056_ and m_8041_, so the other cooldowns
 * carry over between runs.
 */
package com.alrero.common.entity;

import com.alrero.common.item.ModItems;
import com.alrero.core.network.CameraShakePacket;
import com.alrero.core.network.ModNetwork;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class XamaAtaqueGoal extends Goal {

    private final EntityXama xama;
    /**
     * Ticks elapsed in the current attack state. It is zeroed on every entry to and exit from a
     * state, so impact ticks count from the state's first m_8037_ call.
     */
    private int tempoAtaque = 0;
    private int cooldownSoco = 0;
    /**
     * Cooldowns are counted in m_8037_ calls. These nonzero starting values delay the first slam
     * by 80 calls, the first throw by 40 and the first ritual by 60, and m_8056_ does not restore
     * them.
     */
    private int cooldownChao = 80;
    private int cooldownArremesso = 40; 
    private int cooldownSummon = 60; // Cooldown inicial do summon (3 segundos)

    /**
     * Each IMPACTO tick must stay below its DURACAO, because the state is left on the duration
     * tick and a later impact tick would never be reached.
     */
    private static final int DURACAO_SOCO      = 12;
    private static final int IMPACTO_SOCO      = 7;
    private static final int INTERVALO_ENTRE_SOCOS = 6;

    private static final int IMPACTO_CHAO      = 10;
    private static final int DURACAO_CHAO      = 22;
    private static final int RECARGA_CHAO      = 240;

    private static final int DURACAO_ARREMESSO = 24;
    private static final int IMPACTO_ARREMESSO = 8; 
    private static final int RECARGA_ARREMESSO = 100;

    // Duração e Cooldown do Summon
    private static final int DURACAO_SUMMON = 60; 
    /**
     * The summon branch spawns on ticks 25 and 45, which relies on DURACAO_SUMMON staying above
     * 45.
     */
    private static final int RECARGA_SUMMON = 360; 

    public XamaAtaqueGoal(EntityXama xama) {
        this.xama = xama;
        // Claims MOVE and LOOK, so goals holding the same flags cannot run alongside this one.
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (xama.isAdorando()) return false;
        LivingEntity target = xama.m_5448_();
        return target != null && target.m_6084_();
    }

    @Override
    public boolean m_8045_() {
        if (xama.isAdorando()) return false;
        LivingEntity target = xama.m_5448_();
        if (target == null || !target.m_6084_()) return false;
        return xama.getTipoAtaque() > 0 || m_8036_();
    }

    @Override
    public void m_8056_() {
        tempoAtaque    = 0;
        cooldownSoco   = 0;
    }

    @Override
    public void m_8041_() {
        // Resetting the state to 0 stops an interrupted attack from resuming mid-animation when
        // the goal starts again.
        xama.setTipoAtaque(0);
        tempoAtaque    = 0;
        cooldownSoco   = 0;
        // Limpa o item da mão caso ele estivesse no meio do lançamento da faca e perdesse o alvo
        xama.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        LivingEntity target = xama.m_5448_();
        // A missing target returns before the decrements below, so all cooldowns freeze while
        // there is no target.
        if (target == null) return;

        double distSqr = xama.m_20280_(target);
        double alcanceCorpoACorpo = getAlcanceAtaqueSqr(target);

        // Cooldowns keep counting down while an attack plays, so the 240-call slam recharge
        // already includes ticks spent in other attacks.
        if (cooldownSoco > 0)      cooldownSoco--;
        if (cooldownChao > 0)      cooldownChao--;
        if (cooldownArremesso > 0) cooldownArremesso--;
        if (cooldownSummon > 0)    cooldownSummon--;

        int ataqueAtual = xama.getTipoAtaque();

        // Executa Movimentação / Travar o Looping de Ataque
        if (ataqueAtual == 1) { 
            xama.m_21563_().m_24960_(target, 40f, 40f);
            tempoAtaque++;

            // Chases at 1.25 until the impact tick and then halts, so the blow lands from a
            // standstill.
            if (tempoAtaque < IMPACTO_SOCO) xama.m_21573_().m_5624_(target, 1.25);
            else                            xama.m_21573_().m_26573_(); 

            // Damage is dealt once, only on tick 7, with 3.0 of slack in squared distance. With a
            // melee reach of 10.89, the hit still lands up to 13.89, about 3.73 blocks.
            if (tempoAtaque == IMPACTO_SOCO && distSqr <= alcanceCorpoACorpo + 3.0) {
                xama.m_7327_(target); 
            }

            if (tempoAtaque >= DURACAO_SOCO) {
                xama.setTipoAtaque(0);
                tempoAtaque    = 0;
                // The 12-tick swing plus this 6-tick gap means a target held in range is punched
                // at most once every 18 ticks.
                cooldownSoco   = INTERVALO_ENTRE_SOCOS; 
            }
            return;
        }

        if (ataqueAtual == 2) { 
            xama.m_21573_().m_26573_(); 
            xama.m_21563_().m_24960_(target, 30f, 30f);
            tempoAtaque++;

            if (tempoAtaque == IMPACTO_CHAO) {
                xama.m_5496_(SoundEvents.f_12601_, 1.4f, 0.6f); 
                xama.m_5496_(SoundEvents.f_11913_, 1.2f, 1.4f);
                // The two sounds sit outside this check; the particles, screen shake and shock
                // wave happen only on a ServerLevel.
                if (xama.m_9236_() instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(ParticleTypes.f_123813_,
                            xama.m_20185_(), xama.m_20186_() + 0.2, xama.m_20189_(),
                            2, 0.3, 0.1, 0.3, 0.0);
                    for (ServerPlayer player : serverLevel.m_6907_()) {
                        // m_20280_ is compared as a squared distance, as with distSqr, so 576
                        // reaches players within 24 blocks.
                        if (player.m_20280_(xama) <= 576) {
                            ModNetwork.sendToPlayer(player, new CameraShakePacket(0.6F, 12));
                        }
                    }
                    EntityOndaDeChoque onda = new EntityOndaDeChoque(ModEntities.ONDA_DE_CHOQUE.get(), xama.m_9236_(), xama, 7.0F, 20.0F, 20);
                    serverLevel.m_7967_(onda);
                }
            }

            if (tempoAtaque >= DURACAO_CHAO) {
                xama.setTipoAtaque(0);
                tempoAtaque  = 0;
                cooldownChao = RECARGA_CHAO;
            }
            return;
        }

        // ── 3. ARREMESSO DE FACA (Ataque com Item) ─────────────────
        if (ataqueAtual == 3) {
            xama.m_21573_().m_26573_();
            xama.m_21563_().m_24960_(target, 40f, 40f);
            tempoAtaque++;

            // The knife leaves the hand on the same tick the projectile is spawned, so the item
            // held since the throw was chosen vanishes as it flies.
            if (tempoAtaque == IMPACTO_ARREMESSO) {
                lancarFacaJavali(target);
                xama.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
            }

            if (tempoAtaque >= DURACAO_ARREMESSO) {
                xama.setTipoAtaque(0);
                tempoAtaque       = 0;
                cooldownArremesso = RECARGA_ARREMESSO;
            }
            return;
        }

        if (ataqueAtual == 4) {
            xama.m_21573_().m_26573_(); // Para de andar
            xama.m_21563_().m_24960_(target, 20f, 20f);
            tempoAtaque++;

            // On a non-server level the ritual still runs its 60 ticks and sets the cooldown, but
            // spawns nothing.
            if (xama.m_9236_() instanceof ServerLevel serverLevel) {
                // Calcula os vetores laterais e para frente do corpo do Xamã
                float yawRad = xama.m_146908_() * ((float) Math.PI / 180F);
                Vec3 rightVec   = new Vec3(Math.cos(yawRad), 0, Math.sin(yawRad)); // Direita do Xamã
                Vec3 leftVec    = rightVec.m_82490_(-1.0);                         // Esquerda do Xamã
                Vec3 forwardVec = new Vec3(-Math.sin(yawRad), 0, Math.cos(yawRad)); // Para frente

                // Efeito de partículas do ritual
                if (tempoAtaque % 4 == 0) {
                    serverLevel.m_8767_(ParticleTypes.f_123745_, 
                            xama.m_20185_(), xama.m_20186_() + 0.3, xama.m_20189_(), 
                            4, 0.4, 0.2, 0.4, 0.02);
                }

                // Spawnar o primeiro Caniba Bravo (Esquerda)
                if (tempoAtaque == 25) {
                    Vec3 spawnPos = xama.m_20182_().m_82549_(leftVec.m_82490_(2.5)).m_82549_(forwardVec.m_82490_(1.0));
                    sumonarCanibal(serverLevel, spawnPos, target);
                }

                // Spawnar o segundo Caniba Bravo (Direita)
                if (tempoAtaque == 45) {
                    Vec3 spawnPos = xama.m_20182_().m_82549_(rightVec.m_82490_(2.5)).m_82549_(forwardVec.m_82490_(1.0));
                    sumonarCanibal(serverLevel, spawnPos, target);
                }
            }

            if (tempoAtaque >= DURACAO_SUMMON) {
                xama.setTipoAtaque(0);
                tempoAtaque = 0;
                cooldownSummon = RECARGA_SUMMON;
            }
            return;
        }

        // ── SUMMONAR ALIADOS CANIBAIS (antes de perseguir) ──────────
        xama.m_21563_().m_24960_(target, 30f, 30f);

        // Priority in state 0 is ritual, then slam, then punch or throw, then chase. Each chosen
        // attack returns or ends the tick, so only one is started per call.
        if (cooldownSummon <= 0) {
            // Verifica se há aliados vivos por perto
            List<EntityCanibal> canibaisPerto = xama.m_9236_().m_6443_(EntityCanibal.class, 
                    xama.m_20191_().m_82400_(30.0), LivingEntity::m_6084_);
            
            // Se não houver aliados por perto, executa o ritual!
            if (canibaisPerto.isEmpty()) {
                xama.m_21573_().m_26573_(); // Trava o Xamã no lugar
                xama.setTipoAtaque(4);      // Ativa o estado de Summon
                tempoAtaque = 0;
                xama.m_5496_(SoundEvents.f_11868_, 1.6f, 0.8f); // Som de ritual
                return;
            } else {
                // Reseta o cooldown se ainda houver aliados
                cooldownSummon = 40; // Checa de novo em 2 segundos se algum morreu
            }
        }
        
        // Ataque de Área
        if (cooldownChao <= 0 && distSqr <= 400.0) {
            xama.m_21573_().m_26573_(); // Trava o Xamã no lugar
            xama.setTipoAtaque(2);
            tempoAtaque = 0;
            return; // Importante: retorna aqui para o ataque de área rodar
        }

        // Soco corpo a corpo ou arremesso da faca à distância
        if (distSqr <= alcanceCorpoACorpo) {
            if (cooldownSoco <= 0) {
                xama.setTipoAtaque(1);
                tempoAtaque = 0;
            } else {
                xama.m_21573_().m_5624_(target, 1.2); // Anda lentamente enquanto espera o cooldown do soco
            }
        } else if (distSqr >= 25.0 && distSqr <= 400.0 && cooldownArremesso <= 0 && xama.m_142582_(target)) {
            xama.m_21573_().m_26573_(); // Para de movimentar para mirar bem
            // Equipa a faca na mão para o jogador ver o item
            xama.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.FACA_JAVALI.get()));
            xama.setTipoAtaque(3);
            tempoAtaque = 0;

        } else {
            xama.m_21573_().m_5624_(target, 1.25);
        }
    }

    /**
     * Does nothing when m_20615_ returns null. Position, setAcordouBravo and target are all set
     * before m_7967_ adds the canibal, so it enters the level already hostile, turned to the
     * shaman's yaw.
     */
    private void sumonarCanibal(ServerLevel level, Vec3 spawnPos, LivingEntity target) {
        EntityCanibal canibal = ModEntities.CANIBAL.get().m_20615_(level);
        if (canibal != null) {
            // Define a posição e a rotação de spawn
            canibal.m_7678_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_, xama.m_146908_(), 0.0f);
            
            // Deixa o Caniba Bravo e já com o target focado
            canibal.setAcordouBravo(true);
            canibal.m_6710_(target);
            
            level.m_7967_(canibal);

            // Partículas do Spawn
            level.m_8767_(ParticleTypes.f_123755_, spawnPos.f_82479_, spawnPos.f_82480_ + 0.5, spawnPos.f_82481_, 20, 0.4, 0.4, 0.4, 0.05);
            level.m_8767_(ParticleTypes.f_123745_, spawnPos.f_82479_, spawnPos.f_82480_ + 0.5, spawnPos.f_82481_, 25, 0.4, 0.6, 0.4, 0.08);
            level.m_8767_(ParticleTypes.f_123759_, spawnPos.f_82479_, spawnPos.f_82480_ + 0.5, spawnPos.f_82481_, 15, 0.4, 0.4, 0.4, 0.05);

            // Sons do Spawn
            level.m_6263_(null, spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_, SoundEvents.f_11862_, SoundSource.HOSTILE, 1.5f, 0.9f);
            level.m_6263_(null, spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_, SoundEvents.f_12644_, SoundSource.HOSTILE, 1.2f, 1.2f);
        }
    }

    // ════════════════════════════════════════════════════════════════════
    //  SPAWN DO PROJÉTIL — Faca de Javali
    // ════════════════════════════════════════════════════════════════════

    private void lancarFacaJavali(LivingEntity target) {
        EntityFacaJavali faca = new EntityFacaJavali(xama.m_9236_(), xama,
                new ItemStack(ModItems.FACA_JAVALI.get()));

        float yawRad = xama.m_146908_() * ((float) Math.PI / 180F);
        // With yaw 0 this gives offsetX -0.65 and offsetZ 0.35, so the knife appears 0.65 and 0.35
        // away on the horizontal axes and 1.5 above the shaman's y.
        double offsetX = -Math.cos(yawRad) * 0.65 - Math.sin(yawRad) * 0.35;
        double offsetY = 1.5;
        double offsetZ = -Math.sin(yawRad) * 0.65 + Math.cos(yawRad) * 0.35;

        double spawnX = xama.m_20185_() + offsetX;
        double spawnY = xama.m_20186_() + offsetY;
        double spawnZ = xama.m_20189_() + offsetZ;
        faca.m_6034_(spawnX, spawnY, spawnZ);

        double dx = target.m_20185_() - spawnX;
        // The aim is taken from the spawn point, not the shaman, so m_6034_ must run before these
        // deltas are used; the target point comes from m_20227_(0.4).
        double dy = target.m_20227_(0.4) - spawnY; 
        double dz = target.m_20189_() - spawnZ;
        double distHorizontal = Math.sqrt(dx * dx + dz * dz);

        // Adding 10% of the horizontal distance to the vertical aim lifts longer throws: a target
        // 10 blocks out adds 1.0 to the y component. The result is passed with 1.7F and 1.0F.
        faca.m_6686_(dx, dy + (distHorizontal * 0.10), dz, 1.7F, 1.0F);
        
        xama.m_5496_(SoundEvents.f_12520_, 1.2f, 0.8f);

        xama.m_9236_().m_7967_(faca);
    }

    /**
     * Sums m_20205_ of both entities plus 2.1 and squares it, so it compares directly with
     * distSqr. For example, 0.6 + 0.6 + 2.1 = 3.3 gives 10.89.
     */
    protected double getAlcanceAtaqueSqr(LivingEntity target) {
        double alcance = xama.m_20205_() + target.m_20205_() + 2.1;
        return alcance * alcance;
    }
}
