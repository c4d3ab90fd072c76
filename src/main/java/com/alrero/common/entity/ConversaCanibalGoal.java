/*
 * Pairs two EntityCanibal mobs for a short scripted exchange: m_8036_ picks an eligible partner it
 * can see, m_8056_ marks both as busy, m_8037_ first walks them together and then runs an
 * eight-step speak-and-wait sequence, and m_8041_ clears everything and sets a cooldown on both.
 * The mobs coordinate through the persistent-data keys EmConversa, IsPescando and
 * ProximaConversaTick, which other cannibals read when they look for partners. Only the initiating
 * cannibal's goal drives the exchange, and it sets the partner's navigation, facing and speaking
 * flag directly. Voice lines are drawn per sex without repeats, and at the end the pair may trade
 * held items.
 */
package com.alrero.common.entity;

import com.alrero.core.init.ModSounds;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class ConversaCanibalGoal extends Goal {

    private final EntityCanibal cannibal;
    /**
     * Set only by m_8036_ when it returns true and cleared by m_8041_; m_8056_ and m_8037_ both
     * depend on it being filled.
     */
    private EntityCanibal partner;
    
    /**
     * 0 while the pair approaches, 1 once they are within range; m_8045_ checks approachTimer in
     * state 0 and talkState otherwise.
     */
    private int state = 0; 
    /**
     * Counts approach ticks; past 140 (about seven seconds at 20 ticks per second) the approach is
     * abandoned.
     */
    private int approachTimer = 0;
    
    /**
     * Step 0 to 7 of the exchange: even steps start a line, odd steps wait for it to finish.
     */
    private int talkState = 0;
    /**
     * Ticks left in the current line, loaded from the SomFala duration and counted down during the
     * odd steps.
     */
    private int conversaTimer = 0;
    
    /**
     * Pitch used for every line of each side, chosen once in m_8056_ and reset to 1.0 by m_8041_.
     */
    private float pitchCannibal = 1.0F;
    private float pitchPartner = 1.0F;

    /**
     * Indices already played in this conversation, kept per sex; when both speakers share a sex
     * they share one set, so neither repeats a line the other has used.
     */
    private final Set<Integer> sonsUsadosFem = new HashSet<>();
    private final Set<Integer> sonsUsadosMasc = new HashSet<>();
    
    /**
     * Pairs a sound with the number of ticks to wait before the next step.
     */
    private record SomFala(SoundEvent sound, int duracaoTicks) {}

    public ConversaCanibalGoal(EntityCanibal cannibal) {
        this.cannibal = cannibal;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP));
    }

    /**
     * O canibal só vai conversar se houver outro canibal disponível
     * por perto e que ele consiga ver.
     */
    @Override
    public boolean m_8036_() {
        // The partner search runs about once every 20 ticks.
        if (this.cannibal.isSeguidor() || this.cannibal.f_19797_ % 20 > 1) return false;
        // EmConversa is set on both members by m_8056_, so a cannibal already taken as someone's
        // partner cannot start a second conversation of its own.
        if (this.cannibal.getPersistentData().m_128471_("EmConversa")) return false;
        if (this.cannibal.getPersistentData().m_128471_("IsPescando")) return false; // Não interrompe a pescaria
        if (this.cannibal.m_20069_() || !this.cannibal.m_20096_()) return false;
        if (this.cannibal.m_5803_() || this.cannibal.isInRitual() || this.cannibal.isAcordouBravo()) return false;
        if (this.cannibal.m_5448_() != null || this.cannibal.m_6117_()) return false;

        // Written by m_8041_ for both mobs and by m_8056_ for the partner; until the m_46467_
        // value reaches it, this cannibal is skipped.
        long proximaConversa = this.cannibal.getPersistentData().m_128454_("ProximaConversaTick");
        if (this.cannibal.m_9236_().m_46467_() < proximaConversa) return false;

        // Verifica se tem alguém vivo por perto antes de pensar em conversar
        List<EntityCanibal> canibais = this.cannibal.m_9236_().m_45976_(EntityCanibal.class, this.cannibal.m_20191_().m_82377_(12.0D, 4.0D, 12.0D));
        
        // The first candidate in list order that passes every check wins, and the same busy,
        // cooldown and follower tests used on this cannibal are applied to the other.
        for (EntityCanibal outro : canibais) {
            if (outro != this.cannibal && outro.m_6084_() && outro.m_20096_()) {
                if (!outro.m_20069_() && !outro.m_5803_() && !outro.isInRitual() && !outro.isAcordouBravo() && outro.m_5448_() == null && !outro.m_6117_() && !outro.isSeguidor()) {
                    if (!outro.getPersistentData().m_128471_("EmConversa") && !outro.getPersistentData().m_128471_("IsPescando")) { // O amigo também não pode estar pescando
                        long proximaOutro = outro.getPersistentData().m_128454_("ProximaConversaTick");
                        if (this.cannibal.m_9236_().m_46467_() >= proximaOutro) {
                            if (this.cannibal.m_21574_().m_148306_(outro)) {
                                // Stored in the field so that m_8056_ can flag and configure the
                                // same mob that passed these checks.
                                this.partner = outro;
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean m_8045_() {
        // Ends the goal as soon as either mob fails these checks; the tests here are a subset of
        // those in m_8036_, applied to both sides.
        if (this.cannibal.isSeguidor()) return false;
        if (!this.cannibal.m_20096_() || this.cannibal.m_5803_() || this.cannibal.isAcordouBravo() || this.cannibal.m_5448_() != null) return false;
        if (this.partner == null || !this.partner.m_6084_() || !this.partner.m_20096_() || this.partner.m_5803_() || this.partner.isAcordouBravo() || this.partner.m_5448_() != null || this.partner.isSeguidor()) return false;

        // In state 0 this mirrors the 140-tick abort in m_8037_; in state 1 it stays true until
        // m_8041_ runs after step 7 and resets talkState to 0.
        if (this.state == 0) {
            return this.approachTimer <= 140;
        } else {
            return this.talkState <= 7;
        }
    }

    @Override
    public void m_8056_() {
        // The same goal object is reused for later conversations, so every counter and both sound
        // sets start over here.
        this.state = 0;
        this.approachTimer = 0;
        this.talkState = 0;
        this.conversaTimer = 0;
        
        this.sonsUsadosFem.clear();
        this.sonsUsadosMasc.clear();
        
        // Flags both mobs before anything plays, so other cannibals' searches skip them from the
        // first tick.
        this.cannibal.getPersistentData().m_128379_("EmConversa", true);
        
        if (this.partner != null) {
            this.partner.getPersistentData().m_128379_("EmConversa", true);
            // Pushes the partner's next-conversation time 300 ticks ahead; m_8041_ later
            // overwrites it with the end time plus 200.
            this.partner.getPersistentData().m_128356_("ProximaConversaTick", this.partner.m_9236_().m_46467_() + 300L);
            this.partner.m_21573_().m_26573_();
            
            // Variação de pitch para diferenciar vozes do mesmo sexo
            if (this.cannibal.isFemale() == this.partner.isFemale()) {
                // Example: two females and a true draw give the initiator 1.25 and the partner
                // 1.0, a false draw swaps them; two males use 0.88 in place of 1.25; mixed pairs
                // keep 1.0 each.
                boolean cannibalAltera = this.cannibal.m_217043_().m_188499_();
                if (this.cannibal.isFemale()) {
                    this.pitchCannibal = cannibalAltera ? 1.25F : 1.0F;
                    this.pitchPartner = cannibalAltera ? 1.0F : 1.25F;
                } else {
                    this.pitchCannibal = cannibalAltera ? 0.88F : 1.0F;
                    this.pitchPartner = cannibalAltera ? 1.0F : 0.88F;
                }
            } else {
                this.pitchCannibal = 1.0F;
                this.pitchPartner = 1.0F;
            }
        }
    }

    @Override
    public void m_8041_() {
        // Clears both speaking flags and EmConversa, then sets a 200-tick cooldown on each mob
        // counted from the current m_46467_ value.
        this.cannibal.setFalando(false);
        
        this.cannibal.getPersistentData().m_128379_("EmConversa", false);
        this.cannibal.getPersistentData().m_128356_("ProximaConversaTick", this.cannibal.m_9236_().m_46467_() + 200L);
        
        if (this.partner != null) {
            this.partner.setFalando(false);
            this.partner.getPersistentData().m_128379_("EmConversa", false);
            this.partner.getPersistentData().m_128356_("ProximaConversaTick", this.partner.m_9236_().m_46467_() + 200L);
            this.partner.m_21573_().m_26573_();
        }
        
        // m_8037_ also calls this method directly, so it may run more than once per conversation;
        // after the first run partner is null and only this cannibal's fields are touched again.
        this.partner = null;
        this.state = 0;
        this.approachTimer = 0;
        this.talkState = 0;
        this.conversaTimer = 0;
        this.pitchCannibal = 1.0F;
        this.pitchPartner = 1.0F;

        this.sonsUsadosFem.clear();
        this.sonsUsadosMasc.clear();
        
        this.cannibal.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        // A missing or dead partner ends the conversation at once, before any of the state logic
        // reads it.
        if (this.partner == null || !this.partner.m_6084_()) {
            this.m_8041_();
            return;
        }

        // Both mobs must pass m_20096_ on every tick, in either state, or the conversation ends.
        if (this.cannibal.m_20096_() && this.partner.m_20096_()) {
            if (this.state == 0) {
                this.approachTimer++;
                double distSq = this.cannibal.m_20280_(this.partner);
                
                // Squared distance, so within about 2.45 blocks.
                if (distSq <= 6.0D) {
                    // Both paths are stopped before they are turned to face each other, and state
                    // 1 keeps stopping them on later ticks.
                    this.cannibal.m_21573_().m_26573_();
                    this.partner.m_21573_().m_26573_();
                    this.state = 1;
                    this.talkState = 0;

                    // Vira um para o outro
                    double dxA = this.partner.m_20185_() - this.cannibal.m_20185_();
                    double dzA = this.partner.m_20189_() - this.cannibal.m_20189_();
                    // The horizontal offset to the other mob is turned into an angle, scaled from
                    // radians to degrees and shifted by 90, and the same value goes to all three
                    // yaw setters.
                    float yawA = (float)(Mth.m_14136_(dzA, dxA) * (180.0D / Math.PI)) - 90.0F;
                    this.cannibal.m_146922_(yawA);
                    this.cannibal.m_5618_(yawA);
                    this.cannibal.m_5616_(yawA);
                    
                    double dxB = this.cannibal.m_20185_() - this.partner.m_20185_();
                    double dzB = this.cannibal.m_20189_() - this.partner.m_20189_();
                    float yawB = (float)(Mth.m_14136_(dzB, dxB) * (180.0D / Math.PI)) - 90.0F;
                    this.partner.m_146922_(yawB);
                    this.partner.m_5618_(yawB);
                    this.partner.m_5616_(yawB);

                } else {
                    // Each mob paths toward the other at speed 1.0, reissued every tick until they
                    // are within range or the timer runs out.
                    this.cannibal.m_21573_().m_5624_(this.partner, 1.0D);
                    this.partner.m_21573_().m_5624_(this.cannibal, 1.0D);
                    // Aborts here as well as in m_8045_, so the pair stops even if this tick is
                    // the last one checked.
                    if (this.approachTimer > 140) this.m_8041_();
                }
            } else if (this.state == 1) {
                // While talking, navigation is stopped again and m_20256_ gets Vec3.f_82478_ on
                // every tick, which keeps both mobs in place.
                if (!this.cannibal.m_21573_().m_26571_()) this.cannibal.m_21573_().m_26573_();
                if (!this.partner.m_21573_().m_26571_()) this.partner.m_21573_().m_26573_();
                
                this.cannibal.m_20256_(Vec3.f_82478_); 
                this.partner.m_20256_(Vec3.f_82478_);

                // Mantém um olhando pro outro constantemente
                this.cannibal.m_21563_().m_24950_(this.partner.m_20185_(), this.partner.m_20188_(), this.partner.m_20189_(), 30.0F, 30.0F);
                this.partner.m_21563_().m_24950_(this.cannibal.m_20185_(), this.cannibal.m_20188_(), this.cannibal.m_20189_(), 30.0F, 30.0F);

                // Máquina de estados sequencial para a conversa (1 fala -> 1 resposta)
                switch (this.talkState) {
                    case 0: // Cannibal1 começa
                        iniciarFala(this.cannibal, this.partner);
                        this.talkState = 1;
                        break;
                    case 1: // Espera Cannibal1 terminar
                        conversaTimer--;
                        if (conversaTimer <= 0) {
                            this.cannibal.setFalando(false);
                            this.talkState = 2;
                        }
                        break;
                    case 2: // Cannibal2 responde
                        iniciarFala(this.partner, this.cannibal);
                        this.talkState = 3;
                        break;
                    case 3: // Espera Cannibal2 terminar
                        conversaTimer--;
                        if (conversaTimer <= 0) {
                            this.partner.setFalando(false);
                            this.talkState = 4;
                        }
                        break;
                    case 4: // Cannibal1 fala novamente
                        iniciarFala(this.cannibal, this.partner);
                        this.talkState = 5;
                        break;
                    case 5: // Espera terminar
                        conversaTimer--;
                        if (conversaTimer <= 0) {
                            this.cannibal.setFalando(false);
                            this.talkState = 6;
                        }
                        break;
                    case 6: // Cannibal2 responde novamente
                        iniciarFala(this.partner, this.cannibal);
                        this.talkState = 7;
                        break;
                    case 7: // Espera terminar para encerrar tudo
                        conversaTimer--;
                        if (conversaTimer <= 0) {
                            this.partner.setFalando(false);
                            // The item trade runs only after the fourth line finishes; any
                            // conversation ended earlier skips it.
                            tentarTrocarItens();
                            this.m_8041_();
                        }
                        break;
                }
            }
        } else {
            this.m_8041_();
        }
    }

    /**
     * Only the speaker is flagged as speaking; the sound plays from the speaker at volume 1.5 with
     * the pitch chosen for that side in m_8056_.
     */
    private void iniciarFala(EntityCanibal falante, EntityCanibal ouvinte) {
        falante.setFalando(true);
        ouvinte.setFalando(false);
        
        SomFala somFala = obterSomSemRepetir(falante);
        float pitch = falante == this.cannibal ? pitchCannibal : pitchPartner;
        
        falante.m_5496_(somFala.sound(), 1.5F, pitch);
        // Overwrites conversaTimer, which the following odd step counts down.
        this.conversaTimer = somFala.duracaoTicks();
    }

    /**
     * Builds the list of indices not yet in the set for the speaker's sex (7 female, 11 male),
     * picks one with m_188503_ over the list size and records it; a used-up pool is cleared and
     * refilled. Example: with female indices 0 and 3 used, one of the other five is chosen.
     */
    private SomFala obterSomSemRepetir(EntityCanibal c) {
        if (c.isFemale()) {
            List<Integer> disponiveis = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                if (!sonsUsadosFem.contains(i)) disponiveis.add(i);
            }
            if (disponiveis.isEmpty()) {
                sonsUsadosFem.clear();
                for (int i = 0; i < 7; i++) disponiveis.add(i);
            }
            int escolhido = disponiveis.get(c.m_217043_().m_188503_(disponiveis.size()));
            sonsUsadosFem.add(escolhido);
            return getSomFeminino(escolhido);
        } else {
            List<Integer> disponiveis = new ArrayList<>();
            for (int i = 0; i < 11; i++) {
                if (!sonsUsadosMasc.contains(i)) disponiveis.add(i);
            }
            if (disponiveis.isEmpty()) {
                sonsUsadosMasc.clear();
                for (int i = 0; i < 11; i++) disponiveis.add(i);
            }
            int escolhido = disponiveis.get(c.m_217043_().m_188503_(disponiveis.size()));
            sonsUsadosMasc.add(escolhido);
            return getSomMasculino(escolhido);
        }
    }

    /**
     * Durations are in ticks; only 0 to 5 have their own case and every other index falls to the
     * seventh sound, while the caller passes 0 to 6.
     */
    private SomFala getSomFeminino(int index) {
        return switch (index) {
            case 0 -> new SomFala(ModSounds.CAN_FEM_TALK1.get(), 32);
            case 1 -> new SomFala(ModSounds.CAN_FEM_TALK2.get(), 12);
            case 2 -> new SomFala(ModSounds.CAN_FEM_TALK3.get(), 11);
            case 3 -> new SomFala(ModSounds.CAN_FEM_TALK4.get(), 15);
            case 4 -> new SomFala(ModSounds.CAN_FEM_TALK5.get(), 13);
            case 5 -> new SomFala(ModSounds.CAN_FEM_TALK6.get(), 13);
            default -> new SomFala(ModSounds.CAN_FEM_TALK7.get(), 14);
        };
    }

    /**
     * Same scheme for male voices: 0 to 9 have their own case and the default covers 10, the
     * highest index the caller passes.
     */
    private SomFala getSomMasculino(int index) {
        return switch (index) {
            case 0 -> new SomFala(ModSounds.CAN_TALK1.get(), 12);
            case 1 -> new SomFala(ModSounds.CAN_TALK2.get(), 12);
            case 2 -> new SomFala(ModSounds.CAN_TALK3.get(), 14);
            case 3 -> new SomFala(ModSounds.CAN_TALK4.get(), 14);
            case 4 -> new SomFala(ModSounds.CAN_TALK5.get(), 13);
            case 5 -> new SomFala(ModSounds.CAN_TALK6.get(), 16);
            case 6 -> new SomFala(ModSounds.CAN_TALK7.get(), 13);
            case 7 -> new SomFala(ModSounds.CAN_TALK8.get(), 14);
            case 8 -> new SomFala(ModSounds.CAN_TALK9.get(), 34);
            case 9 -> new SomFala(ModSounds.CAN_TALK10.get(), 12);
            default -> new SomFala(ModSounds.CAN_TALK11.get(), 11);
        };
    }

    private void tentarTrocarItens() {
        if (this.partner == null || !this.partner.m_6084_()) return;

        // Continues only when the float from m_188501_ is below 0.5; otherwise no trade happens.
        if (this.cannibal.m_217043_().m_188501_() >= 0.5F) return;

        // A mob counts as holding something when either hand passes the non-empty test built on
        // m_41619_.
        boolean temA = !this.cannibal.m_21205_().m_41619_() || !this.cannibal.m_21206_().m_41619_();
        boolean temB = !this.partner.m_21205_().m_41619_() || !this.partner.m_21206_().m_41619_();

        if (!temA && !temB) return;

        // The main hand is preferred and the offhand used only when the main hand is empty; with
        // both empty the slot is OFFHAND and the copy is empty, which is only read in branches
        // where that side receives.
        EquipmentSlot slotA = !this.cannibal.m_21205_().m_41619_() ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
        // Both copies are taken before any slot is written, so the swap below never reads a slot
        // it has already overwritten.
        ItemStack itemA = this.cannibal.m_6844_(slotA).m_41777_();
        
        EquipmentSlot slotB = !this.partner.m_21205_().m_41619_() ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
        ItemStack itemB = this.partner.m_6844_(slotB).m_41777_();

        // The giver's source slot is cleared and the receiver gets the item in its main hand, with
        // m_21409_ called at 0.5 for that slot.
        if (temA && !temB) {
            this.partner.m_8061_(EquipmentSlot.MAINHAND, itemA);
            this.partner.m_21409_(EquipmentSlot.MAINHAND, 0.5F); 
            this.cannibal.m_8061_(slotA, ItemStack.f_41583_);
            this.cannibal.m_5496_(SoundEvents.f_12019_, 1.0F, 1.0F);
        } 
        else if (!temA && temB) {
            this.cannibal.m_8061_(EquipmentSlot.MAINHAND, itemB);
            this.cannibal.m_21409_(EquipmentSlot.MAINHAND, 0.5F); 
            this.partner.m_8061_(slotB, ItemStack.f_41583_);
            this.partner.m_5496_(SoundEvents.f_12019_, 1.0F, 1.0F);
        } 
        else if (temA && temB) {
            this.cannibal.m_8061_(EquipmentSlot.MAINHAND, itemB);
            this.cannibal.m_21409_(EquipmentSlot.MAINHAND, 0.5F); 
            if (slotA == EquipmentSlot.OFFHAND) this.cannibal.m_8061_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
            
            this.partner.m_8061_(EquipmentSlot.MAINHAND, itemA);
            this.partner.m_21409_(EquipmentSlot.MAINHAND, 0.5F); 
            if (slotB == EquipmentSlot.OFFHAND) this.partner.m_8061_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
            
            this.cannibal.m_5496_(SoundEvents.f_12019_, 1.0F, 1.0F);
        }
    }
}
