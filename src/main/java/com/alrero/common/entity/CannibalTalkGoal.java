/*
 * Pairs two nearby EntityCanibal mobs for a scripted exchange: m_8036_ picks a partner, and
 * m_8037_ first walks both toward each other, then runs an eight-step turn-taking sequence, and at
 * the end a random roll may move held items between them. All state lives in the goal on the
 * initiating mob, but it also stops, turns and toggles setFalando on the partner. m_8056_ and
 * m_8041_ each push both mobs' getProximaConversaTick 2400 past their own f_19797_, and m_8036_
 * rejects any mob, as initiator or partner, that has not passed its mark.
 */
package com.alrero.common.entity;

import com.alrero.core.init.ModSounds;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class CannibalTalkGoal extends Goal {
    private final EntityCanibal cannibal;
    /**
     * Set only in m_8036_ and nulled in m_8041_; m_8037_ ends the goal when it is null.
     */
    private EntityCanibal partner;

    // 0: Caminhando para o parceiro
    // 1: Conversa passo a passo
    private int state = 0;
    /**
     * Calls spent in state 0; once it passes 80, both m_8037_ and m_8045_ end the goal.
     */
    private int approachTimer = 0;
    /**
     * Even steps start a line and set conversaTimer to 30, and odd steps count it down: steps 0 to
     * 1 and 4 to 5 are the initiator's, steps 2 to 3 and 6 to 7 the partner's.
     */
    private int talkState = 0;
    private int conversaTimer = 0;

    public CannibalTalkGoal(EntityCanibal cannibal) {
        this.cannibal = cannibal;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        // A partner is searched for only when f_19797_ is a multiple of 40.
        if (this.cannibal.f_19797_ % 40 != 0) return false;

        // TRAVA DE TEMPO GLOBAL: Se não for a hora dele, ignora
        if (this.cannibal.f_19797_ < this.cannibal.getProximaConversaTick()) return false;

        if (!this.cannibal.m_9236_().m_46461_() || this.cannibal.m_5803_() || this.cannibal.isInRitual() || this.cannibal.isAcordouBravo()) return false;
        if (this.cannibal.m_5448_() != null) return false;
        if (this.cannibal.isPescando() || !this.cannibal.m_20096_()) return false;

        // Grows the bounding box by 5 horizontally and 2 vertically; the result includes the mob
        // itself, which the loop excludes.
        List<EntityCanibal> canibais = this.cannibal.m_9236_().m_45976_(EntityCanibal.class, this.cannibal.m_20191_().m_82377_(5.0D, 2.0D, 5.0D));

        // The first qualifying mob in list order is taken, not the nearest, and it must also have
        // passed its own mark and pass the m_148306_ check.
        for (EntityCanibal outro : canibais) {
            // CRITÉRIO DE ESCOLHA: Ele deve estar vivo, no chão, livre, e NÃO estar esperando a hora dele
            if (outro != this.cannibal && outro.m_6084_() && outro.m_20096_() && !outro.m_5803_() &&
                    !outro.isInRitual() && !outro.isAcordouBravo() && outro.m_5448_() == null) {

                // O outro já está liberado e está à vista?
                if (outro.f_19797_ >= outro.getProximaConversaTick() && this.cannibal.m_21574_().m_148306_(outro)) {
                    this.partner = outro;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean m_8045_() {
        if (!this.cannibal.m_20096_() || this.cannibal.m_5803_() || this.cannibal.isAcordouBravo() || this.cannibal.m_5448_() != null) return false;
        if (this.partner == null || !this.partner.m_6084_() || !this.partner.m_20096_() || this.partner.m_5803_() || this.partner.isAcordouBravo() || this.partner.m_5448_() != null) return false;

        // In state 1, talkState never exceeds 7, so the sequence ends only through m_8041_ in step
        // 7 or through the checks above.
        if (this.state == 0) return this.approachTimer <= 80;
        return this.talkState <= 7;
    }

    @Override
    public void m_8056_() {
        this.state = 0;
        this.approachTimer = 0;
        this.talkState = 0;
        this.conversaTimer = 0;

        // O parceiro passivo já coloca a cara dele no ticker para ninguém os incomodar
        if (this.partner != null) {
            // Each mob's mark uses its own f_19797_, because the two counters can differ.
            this.partner.setProximaConversaTick(this.partner.f_19797_ + 2400);
        }
        this.cannibal.setProximaConversaTick(this.cannibal.f_19797_ + 2400);
    }

    @Override
    public void m_8041_() {
        this.cannibal.setFalando(false);
        if (this.partner != null) {
            this.partner.setFalando(false);
            // Ao terminar ou interromper a conversa, ambos guardam o ticker de cooldown!
            this.partner.setProximaConversaTick(this.partner.f_19797_ + 2400);
            this.partner.m_21573_().m_26573_();
        }

        // Ele guarda seu tiquetinho de 2 minutos de descanso
        this.cannibal.setProximaConversaTick(this.cannibal.f_19797_ + 2400);

        this.partner = null;
        this.state = 0;
        this.approachTimer = 0;
        this.talkState = 0;
        this.conversaTimer = 0;
        this.cannibal.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        if (this.partner == null || !this.partner.m_6084_()) {
            // m_8041_ is called directly and nulls partner, so any later m_8037_ call returns
            // through this branch.
            m_8041_(); return;
        }

        if (!this.cannibal.m_20096_() || !this.partner.m_20096_()) {
            m_8041_(); return;
        }

        if (this.state == 0) {
            this.approachTimer++;
            double distSq = this.cannibal.m_20280_(this.partner);

            // A squared distance of 6.0 or less means within about 2.45 blocks.
            if (distSq <= 6.0D) {
                this.cannibal.m_21573_().m_26573_();
                this.partner.m_21573_().m_26573_();
                this.state = 1;
                this.talkState = 0;
            } else {
                // Paths both mobs toward each other at speed 1.0, so the gap closes from both
                // sides.
                this.cannibal.m_21573_().m_5624_(this.partner, 1.0D);
                this.partner.m_21573_().m_5624_(this.cannibal, 1.0D);
                if (this.approachTimer > 80) m_8041_();
            }
        }
        // === SETAGEM (PARA E OLHA NO OLHO) ===
        else if (this.state == 1) {
            this.cannibal.m_21573_().m_26573_();
            this.partner.m_21573_().m_26573_();

            // Zeroes horizontal velocity on every call but keeps the vertical part, holding both
            // mobs in place while they talk.
            Vec3 velA = this.cannibal.m_20184_();
            Vec3 velB = this.partner.m_20184_();
            this.cannibal.m_20334_(0.0D, velA.f_82480_, 0.0D);
            this.partner.m_20334_(0.0D, velB.f_82480_, 0.0D);

            double dxA = this.partner.m_20185_() - this.cannibal.m_20185_();
            double dzA = this.partner.m_20189_() - this.cannibal.m_20189_();
            // The result of m_14136_(dz, dx) is converted by 180/π and offset by -90, then
            // assigned to all rotation setters and to f_19859_ and f_20884_.
            float yawA = (float)(Mth.m_14136_(dzA, dxA) * (180.0D / Math.PI)) - 90.0F;
            this.cannibal.m_146922_(yawA); this.cannibal.m_5618_(yawA); this.cannibal.m_5616_(yawA);
            this.cannibal.f_19859_ = yawA; this.cannibal.f_20884_ = yawA;

            double dxB = this.cannibal.m_20185_() - this.partner.m_20185_();
            double dzB = this.cannibal.m_20189_() - this.partner.m_20189_();
            float yawB = (float)(Mth.m_14136_(dzB, dxB) * (180.0D / Math.PI)) - 90.0F;
            this.partner.m_146922_(yawB); this.partner.m_5618_(yawB); this.partner.m_5616_(yawB);
            this.partner.f_19859_ = yawB; this.partner.f_20884_ = yawB;

            // An even step takes one call and its odd step takes 30, so each line lasts 31 calls
            // and the four lines take about 124 calls after arrival.
            switch (this.talkState) {
                case 0:
                    this.cannibal.setFalando(true); this.partner.setFalando(false);
                    tocarSomAmbiente(this.cannibal);
                    this.conversaTimer = 30; this.talkState = 1; break;
                case 1:
                    this.conversaTimer--;
                    if (this.conversaTimer <= 0) {
                        this.cannibal.setFalando(false); this.talkState = 2;
                    } break;
                case 2:
                    this.cannibal.setFalando(false); this.partner.setFalando(true);
                    tocarSomAmbiente(this.partner);
                    this.conversaTimer = 30; this.talkState = 3; break;
                case 3:
                    this.conversaTimer--;
                    if (this.conversaTimer <= 0) {
                        this.partner.setFalando(false); this.talkState = 4;
                    } break;
                case 4:
                    this.cannibal.setFalando(true); this.partner.setFalando(false);
                    tocarSomAmbiente(this.cannibal);
                    this.conversaTimer = 30; this.talkState = 5; break;
                case 5:
                    this.conversaTimer--;
                    if (this.conversaTimer <= 0) {
                        this.cannibal.setFalando(false); this.talkState = 6;
                    } break;
                case 6:
                    this.cannibal.setFalando(false); this.partner.setFalando(true);
                    tocarSomAmbiente(this.partner);
                    this.conversaTimer = 30; this.talkState = 7; break;
                case 7:
                    this.conversaTimer--;
                    if (this.conversaTimer <= 0) {
                        this.partner.setFalando(false);
                        // Runs before m_8041_, while partner is still set.
                        tentarTrocarItens();
                        m_8041_();
                    } break;
            }
        }
    }

    private void tentarTrocarItens() {
        if (this.partner == null || !this.partner.m_6084_()) return;

        // A roll of m_188501_ at or above 0.50 skips the exchange, so it happens only on values
        // below half.
        if (this.cannibal.m_217043_().m_188501_() >= 0.50F) return;

        boolean temA = !this.cannibal.m_21205_().m_41619_() || !this.cannibal.m_21206_().m_41619_();
        boolean temB = !this.partner.m_21205_().m_41619_() || !this.partner.m_21206_().m_41619_();

        if (!temA && !temB) return;

        // Prefers the main hand and uses the off hand only when the main hand is empty per
        // m_41619_; each side takes an m_41777_ copy.
        EquipmentSlot slotA = !this.cannibal.m_21205_().m_41619_() ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
        ItemStack itemA = this.cannibal.m_6844_(slotA).m_41777_();

        EquipmentSlot slotB = !this.partner.m_21205_().m_41619_() ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
        ItemStack itemB = this.partner.m_6844_(slotB).m_41777_();

        // One-sided case: the receiver's main hand is overwritten with the copy, and the giver's
        // source slot is set to ItemStack.f_41583_.
        if (temA && !temB) {
            this.partner.m_8061_(EquipmentSlot.MAINHAND, itemA);
            this.partner.m_21409_(EquipmentSlot.MAINHAND, 0.50F);
            this.cannibal.m_8061_(slotA, ItemStack.f_41583_);
            this.cannibal.m_5496_(SoundEvents.f_12019_, 1.0F, 1.0F);
        }
        else if (!temA && temB) {
            this.cannibal.m_8061_(EquipmentSlot.MAINHAND, itemB);
            this.cannibal.m_21409_(EquipmentSlot.MAINHAND, 0.50F);
            this.partner.m_8061_(slotB, ItemStack.f_41583_);
            this.partner.m_5496_(SoundEvents.f_12019_, 1.0F, 1.0F);
        }
        else if (temA && temB) {
            this.cannibal.m_8061_(EquipmentSlot.MAINHAND, itemB);
            this.cannibal.m_21409_(EquipmentSlot.MAINHAND, 0.50F);
            if (slotA == EquipmentSlot.OFFHAND) this.cannibal.m_8061_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);

            this.partner.m_8061_(EquipmentSlot.MAINHAND, itemA);
            this.partner.m_21409_(EquipmentSlot.MAINHAND, 0.50F);
            if (slotB == EquipmentSlot.OFFHAND) this.partner.m_8061_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);

            this.cannibal.m_5496_(SoundEvents.f_12019_, 1.0F, 1.0F);
        }
    }

    private void tocarSomAmbiente(EntityCanibal c) {
        // Picks the ModSounds variant by isFemale and plays it through m_5496_ with 1.5 and 1.0.
        SoundEvent sound = c.isFemale() ? ModSounds.CANIBAL_FEM_AMBIENT.get() : ModSounds.CANIBAL_AMBIENT.get();
        c.m_5496_(sound, 1.5F, 1.0F);
    }
}
