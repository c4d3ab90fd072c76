/*
 * Poses a player-shaped model for EntityCanibal from the entity's activity flags. m_6973_ applies
 * the base pose, resets both arm positions, and then applies at most one override, picked by
 * priority through an else-if chain: carrying prey, aiming the zarabatana, swimming, drumming,
 * ritual, talking. Each override ends by copying the arm transforms onto f_103375_ and f_103374_.
 * The aiming flag is cached in a field because m_6002_ receives no entity and must still decide
 * where the right-hand item goes.
 */
package com.alrero.client.renderer;

import com.alrero.common.entity.EntityCanibal;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.Pose;

public class CannibalModel extends PlayerModel<EntityCanibal> {

    /**
     * Holds isMirandoZarabatana from the most recent m_6973_ call. m_6002_ decides its branch from
     * this cached value, so the value reflects whichever entity was last posed.
     */
    private boolean mirandoZarabatana = false;

    public CannibalModel(ModelPart root) {
        super(root, false);
    }

    @Override
    public void m_6973_(EntityCanibal entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // The base pose is applied first, so each branch below overwrites only the parts it needs.
        // When no branch matches, the base pose stays in place apart from the reset arm positions.
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);

        this.mirandoZarabatana = entity.isMirandoZarabatana();

        // Both arm positions are reset on every call because the aiming branch moves them. Without
        // this reset, a moved position would carry over into later calls on the same model
        // instance.
        this.f_102811_.m_104227_(-5.0F, 2.0F, 0.0F); // Braço Direito em repouso
        this.f_102812_.m_104227_(5.0F, 2.0F, 0.0F);  // Braço Esquerdo em repouso

        // 1. PRIORIDADE MÁXIMA: Carregando a presa nos ombros
        if (entity.isCarregandoPresa()) {
            // Both arms get -2.4 on f_104203_, and the other two axes get small mirrored values
            // (±0.12 and ±0.05) so the left and right arms stay symmetric.
            this.f_102811_.f_104203_ = -2.4F;
            this.f_102812_.f_104203_ = -2.4F;
            this.f_102811_.f_104204_ = -0.12F;
            this.f_102812_.f_104204_ = 0.12F;
            this.f_102811_.f_104205_ = 0.05F;
            this.f_102812_.f_104205_ = -0.05F;
            // Copies each arm's transform onto f_103375_ and f_103374_ so those parts move with
            // the arms. Every branch ends with this step.
            this.f_103375_.m_104315_(this.f_102811_);
            this.f_103374_.m_104315_(this.f_102812_);
        }

        // 2. 🔥 LÓGICA DE MIRAR A ZARABATANA
        else if (this.mirandoZarabatana) {
            // Braços puxados pra frente, seguindo a cabeça
            this.f_102811_.m_104227_(-3.5F, 2.0F, -1.0F);
            this.f_102812_.m_104227_(3.5F, 2.0F, -1.0F);

            // The arm angles are offsets from the head's f_104203_ and f_104204_, so the arms
            // follow the head. For example, a head f_104203_ of 0.2 gives the right arm 0.2 - 1.72
            // = -1.52 and the left arm -1.48.
            this.f_102811_.f_104203_ = this.f_102808_.f_104203_ - 1.72F - 0.0F;
            this.f_102811_.f_104204_ = this.f_102808_.f_104204_ - 0.32F;
            this.f_102811_.f_104205_ = -0.1F;

            this.f_102812_.f_104203_ = this.f_102808_.f_104203_ - 1.68F - 0.0F;
            // The yaw offsets of ±0.32 and the roll values of ±0.1 are mirrored between the two
            // arms.
            this.f_102812_.f_104204_ = this.f_102808_.f_104204_ + 0.32F;
            this.f_102812_.f_104205_ = 0.1F;

            this.f_103375_.m_104315_(this.f_102811_);
            this.f_103374_.m_104315_(this.f_102812_);
        }

        // 3. NATAÇÃO
        else if (entity.m_20089_() == Pose.SWIMMING) {
            // The head's f_104203_ is fixed at -π/4, about -45 degrees, and f_102809_ copies the
            // head's transform when it is present.
            this.f_102808_.f_104203_ = (-(float)Math.PI / 4F);
            if (this.f_102809_ != null) this.f_102809_.m_104315_(this.f_102808_);

            float ondaDireita = Mth.m_14089_(limbSwing * 0.6662F);
            // The left wave uses the same argument shifted by π, which offsets it from the right
            // wave. The arm and the leg on each side share a wave, so the two sides alternate.
            float ondaEsquerda = Mth.m_14089_(limbSwing * 0.6662F + (float)Math.PI);

            // Os braços batem alternados acima da cabeça
            this.f_102811_.f_104203_ = -3.14F + ondaDireita * 0.8F * limbSwingAmount;
            this.f_102812_.f_104203_ = -3.14F + ondaEsquerda * 0.8F * limbSwingAmount;

            this.f_102811_.f_104204_ = 0.0F;
            this.f_102812_.f_104204_ = 0.0F;

            this.f_102811_.f_104205_ = 0.15F;
            this.f_102812_.f_104205_ = -0.15F;

            // Perna Direita (f_102813_): Ondula para os DOIS lados (Bater o pezão)
            this.f_102813_.f_104203_ = ondaDireita * 0.8F * limbSwingAmount;

            // Perna Esquerda (f_102814_): Ondula para os DOIS lados também!
            this.f_102814_.f_104203_ = ondaEsquerda * 0.8F * limbSwingAmount;

            // Zera lateral pra ele não jogar a perna de lado
            this.f_102813_.f_104204_ = 0.0F;
            this.f_102814_.f_104204_ = 0.0F;
            this.f_102813_.f_104205_ = 0.0F;
            this.f_102814_.f_104205_ = 0.0F;

            this.f_103375_.m_104315_(this.f_102811_);
            this.f_103374_.m_104315_(this.f_102812_);
        }

        // 4. TAMBOR
        else if (entity.isTocandoTambor()) {
            // Velocidade da batida
            float velocidadeTambor = 0.45F;

            // 🔥 Usamos ABS (Valor Absoluto) para eles NUNCA subirem, só baterem de cima para baixo!
            float bateDireita = Math.abs(Mth.m_14031_(ageInTicks * velocidadeTambor));
            // Math.abs keeps both values non-negative, so f_104203_ never rises above -0.5. A
            // value of 1 gives -0.5 - 1.3 = -1.8. The right arm and the left arm use different
            // functions of the same argument, so their strikes are not in step.
            float bateEsquerda = Math.abs(Mth.m_14089_(ageInTicks * velocidadeTambor));

            this.f_102811_.f_104203_ = -0.5F - (bateDireita * 1.3F);
            this.f_102812_.f_104203_ = -0.5F - (bateEsquerda * 1.3F);

            // Eles batem juntinhos no centro do tambor, sem se separar!
            this.f_102811_.f_104204_ = -0.2F;
            this.f_102812_.f_104204_ = 0.2F;

            this.f_102811_.f_104205_ = 0.0F;
            this.f_102812_.f_104205_ = 0.0F;

            this.f_103375_.m_104315_(this.f_102811_);
            this.f_103374_.m_104315_(this.f_102812_);
        }

        // 5. DANÇA COMUNITÁRIA NEUTRA
        else if (entity.isInRitual()) {

            // balance is added equally to both arms, so they sway together around -2.8, unlike the
            // alternating swim and drum poses.
            float balance = Mth.m_14031_(ageInTicks * 0.25F) * 0.15F;
            this.f_102811_.f_104203_ = -2.8F + balance;
            this.f_102812_.f_104203_ = -2.8F + balance;
            this.f_102811_.f_104204_ = 0.0F;
            this.f_102812_.f_104204_ = 0.0F;
            this.f_102811_.f_104205_ = 0.0F;
            this.f_102812_.f_104205_ = 0.0F;
            this.f_103375_.m_104315_(this.f_102811_);
            this.f_103374_.m_104315_(this.f_102812_);
        }

        // 6. FALANDO COM OUTROS CANIBAIS — estado diferente de cantar/dançar
        else if (entity.isFalando()) {
            float acenoCabeca = Mth.m_14031_(ageInTicks * 0.5F) * 0.12F;
            // Unlike the swim branch, this adds to the head's f_104203_ instead of replacing it,
            // so the nod rides on the base pose. f_102809_ is then copied again from the head.
            this.f_102808_.f_104203_ += acenoCabeca;
            if (this.f_102809_ != null) this.f_102809_.m_104315_(this.f_102808_);

            float gesticular = Mth.m_14031_(ageInTicks * 0.4F) * 0.25F;
            // gesticular is added to the right arm and subtracted from the left, so the arms move
            // in opposite directions around different rest angles of -0.6 and -0.3.
            this.f_102811_.f_104203_ = -0.6F + gesticular;
            this.f_102812_.f_104203_ = -0.3F - gesticular;
            this.f_102811_.f_104204_ = -0.2F;
            this.f_102812_.f_104204_ = 0.2F;
            this.f_102811_.f_104205_ = 0.05F;
            this.f_102812_.f_104205_ = -0.05F;

            this.f_103375_.m_104315_(this.f_102811_);
            this.f_103374_.m_104315_(this.f_102812_);
        }
    }

    @Override
    public void m_6002_(HumanoidArm arm, PoseStack poseStack) {
        // Only the right arm is re-anchored while aiming. It is anchored to the head through
        // f_102808_.m_104299_, so the item follows the head's rotation. Every other case uses the
        // base placement.
        if (this.mirandoZarabatana && arm == HumanoidArm.RIGHT) {
            // Posiciona a zarabatana junto à cabeça, apontando para frente
            this.f_102808_.m_104299_(poseStack);
            // The item is offset from the head pivot by 0.0625, 0.085 and 0.1875, then turned -90
            // degrees about f_252529_.
            poseStack.m_252880_(0.0625F, 0.085F, 0.1875F);
            poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0F));
        } else {
            super.m_6002_(arm, poseStack);
        }
    }

}
