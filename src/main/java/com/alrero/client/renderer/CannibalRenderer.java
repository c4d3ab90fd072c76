/*
 * Renders EntityCanibal as a humanoid using CannibalModel plus an armor layer, and picks one of
 * nine skins by variant, or the matching sleep skin. Before each draw, m_7392_ sets both arm poses
 * from the entity's state, and m_7546_ and m_7523_ add sleep scaling and swim tilt. The static
 * handlers on the Forge event bus lay a carried entity across its canibal with a rocking motion. A
 * pose-stack push in the pre event is paired with a pop in the post event through the static
 * transformou flag. The record overlay is hidden while mc.f_91074_ is the one being carried.
 */
package com.alrero.client.renderer;

import com.alrero.common.entity.EntityCanibal;
import com.alrero.common.item.ModItems;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "alrero", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CannibalRenderer extends HumanoidMobRenderer<EntityCanibal, PlayerModel<EntityCanibal>> {

    /**
     * The array index is the entity's variant. SLEEPING_TEXTURES must keep the same length and
     * order, because m_5478_ checks bounds against TEXTURES only and then indexes either array.
     */
    private static final ResourceLocation[] TEXTURES = {
            new ResourceLocation("alrero", "textures/entity/canibalrangi.png"),
            new ResourceLocation("alrero", "textures/entity/canibalnekoa.png"),
            new ResourceLocation("alrero", "textures/entity/canibalmaori.png"),
            new ResourceLocation("alrero", "textures/entity/canibalbokola.png"),
            new ResourceLocation("alrero", "textures/entity/canibalmakuto.png"),
            new ResourceLocation("alrero", "textures/entity/canibalpatota.png"),
            new ResourceLocation("alrero", "textures/entity/canibalniita.png"),
            new ResourceLocation("alrero", "textures/entity/canibalina.png"),
            new ResourceLocation("alrero", "textures/entity/canibalanela.png")
    };

    private static final ResourceLocation[] SLEEPING_TEXTURES = {
            new ResourceLocation("alrero", "textures/entity/canibalrangi_sleep.png"),
            new ResourceLocation("alrero", "textures/entity/canibalnekoa_sleep.png"),
            new ResourceLocation("alrero", "textures/entity/canibalmaori_sleep.png"),
            new ResourceLocation("alrero", "textures/entity/canibalbokola_sleep.png"),
            new ResourceLocation("alrero", "textures/entity/canibalmakuto_sleep.png"),
            new ResourceLocation("alrero", "textures/entity/canibalpatota_sleep.png"),
            new ResourceLocation("alrero", "textures/entity/canibalniita_sleep.png"),
            new ResourceLocation("alrero", "textures/entity/canibalina_sleep.png"),
            new ResourceLocation("alrero", "textures/entity/canibalanela_sleep.png")
    };

    /**
     * Guards the manual event-bus registration, so constructing further renderers does not call
     * register again.
     */
    private static boolean registradoNoBus = false;
    /**
     * onRenderLivingPre sets this after pushing the pose stack, and onRenderLivingPost clears it
     * after popping, so each push gets one pop. Because there is a single static flag, a pre event
     * must be followed by its own post event before another carried entity's pre event.
     */
    private static boolean transformou = false;

    public CannibalRenderer(EntityRendererProvider.Context context) {
        super(context, new CannibalModel(context.m_174023_(ModelLayers.f_171162_)), 0.50F);

        if (!registradoNoBus) {
            MinecraftForge.EVENT_BUS.register(CannibalRenderer.class);
            registradoNoBus = true;
        }

        // Camada de armadura
        this.m_115326_(new HumanoidArmorLayer<>(this,
                new HumanoidModel<>(context.m_174023_(ModelLayers.f_171164_)),
                new HumanoidModel<>(context.m_174023_(ModelLayers.f_171165_)),
                context.m_266367_()));
    }

    @Override
    public ResourceLocation m_5478_(EntityCanibal entity) {
        int variant = entity.getVariant();
        // Variants below 0 or at 9 and above fall back to 0. For example, variant 12 shows
        // canibalrangi, or canibalrangi_sleep when m_5803_ is true.
        if (variant < 0 || variant >= TEXTURES.length) {
            variant = 0;
        }
        if (entity.m_5803_()) {
            return SLEEPING_TEXTURES[variant];
        }
        return TEXTURES[variant];
    }

    @Override
    public void m_7392_(EntityCanibal entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {

        // Both arm poses are assigned in every branch, so no value from an earlier call lingers on
        // the model. Carrying, ritual and drumming all force EMPTY, which leaves those arm poses
        // to CannibalModel.
        if (entity.isCarregandoPresa()) {
            this.m_7200_().f_102816_ = HumanoidModel.ArmPose.EMPTY;
            this.m_7200_().f_102815_ = HumanoidModel.ArmPose.EMPTY;
        }
        else if (!entity.isInRitual() && !entity.isTocandoTambor()) {

            // The spear check comes before the aiming check, so a canibal holding LANCA_TUBARAO
            // with m_6117_ true gets THROW_SPEAR on f_102816_ even while aiming.
            if (entity.m_21205_().m_150930_((Item) ModItems.LANCA_TUBARAO.get()) && entity.m_6117_()) {
                this.m_7200_().f_102816_ = HumanoidModel.ArmPose.THROW_SPEAR;
                this.m_7200_().f_102815_ = HumanoidModel.ArmPose.EMPTY;
            }
            else if (entity.isMirandoZarabatana()) {
                // EMPTY here leaves the arm placement to CannibalModel's aiming branch.
                this.m_7200_().f_102816_ = HumanoidModel.ArmPose.EMPTY;
                this.m_7200_().f_102815_ = HumanoidModel.ArmPose.EMPTY;
            }
            else if (!entity.m_21205_().m_41619_()) {
                // Any other non-empty main-hand item gets ITEM on f_102816_. f_102815_ stays EMPTY
                // in every branch.
                this.m_7200_().f_102816_ = HumanoidModel.ArmPose.ITEM;
                this.m_7200_().f_102815_ = HumanoidModel.ArmPose.EMPTY;
            }
            else {
                this.m_7200_().f_102816_ = HumanoidModel.ArmPose.EMPTY;
                this.m_7200_().f_102815_ = HumanoidModel.ArmPose.EMPTY;
            }

        } else {
            this.m_7200_().f_102816_ = HumanoidModel.ArmPose.EMPTY;
            this.m_7200_().f_102815_ = HumanoidModel.ArmPose.EMPTY;
        }

        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    protected void m_7546_(EntityCanibal entity, PoseStack poseStack, float partialTickTime) {
        super.m_7546_(entity, poseStack, partialTickTime);

        if (entity.m_5803_()) {
            // The scale is applied before the translation, so the shift of -0.3 is in scaled
            // units: about 0.3 × 0.84375 ≈ 0.253 blocks down.
            float scaleFactor = 1.6875F / 2.0F; // → 0.84375F
            poseStack.m_85841_(scaleFactor, scaleFactor, scaleFactor);
            poseStack.m_85837_(0.0, -0.3, 0.0);
        }
    }

    @Override
    protected void m_7523_(EntityCanibal entity, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTicks) {
        super.m_7523_(entity, poseStack, ageInTicks, rotationYaw, partialTicks);

        // A canibal carrying prey keeps only the base rotations and skips the swim tilt.
        if (entity.isCarregandoPresa()) {
            return;
        }

        float swimAmount = entity.m_20998_(partialTicks);

        if (swimAmount > 0.0F) {
            float lerpedXRot = Mth.m_14179_(partialTicks, entity.f_19860_, entity.m_146909_());
            // targetPitch is -90 minus lerpedXRot, for example -120 when lerpedXRot is 30.
            // swimAmount is the blend factor from 0 toward that target, so at 0.5 the rotation is
            // about -60 degrees about f_252529_.
            float targetPitch = -90.0F - lerpedXRot;
            float lerpedAngle = Mth.m_14179_(swimAmount, 0.0F, targetPitch);

            poseStack.m_252781_(Axis.f_252529_.m_252977_(lerpedAngle));

            if (entity.m_6067_()) {
                // This shift comes after the tilt, so the -1 on Y and 0.3 on Z move along the
                // tilted axes. It applies only when m_6067_ is true.
                poseStack.m_252880_(0.0F, -1.0F, 0.3F);
            }
        }
    }

    // ==========================================
    // BALANÇO DA PRESA CARREGADA (RIDING)
    // ==========================================
    @SubscribeEvent
    public static void onRenderLivingPre(RenderLivingEvent.Pre<?, ?> event) {
        LivingEntity entity = event.getEntity();

        // Acts only on an entity whose m_20202_ is a canibal with isCarregandoPresa true. Every
        // other entity renders unchanged, and transformou stays false.
        if (entity.m_20202_() instanceof EntityCanibal canibal && canibal.isCarregandoPresa()) {

            if (event.getRenderer().m_7200_() instanceof HumanoidModel<?> humanoidModel) {
                // Clears f_102609_ and f_102817_ on the carried entity's model when that model is
                // a HumanoidModel.
                humanoidModel.f_102609_ = false;
                humanoidModel.f_102817_ = false;
            }

            // Ajusta a animação de membros da presa
            entity.f_267362_.m_267566_(0.28F, 0.35F);

            // rotAlvo is the canibal's yaw blended at the partial tick, plus 90. For example, 30
            // becomes 120. Every yaw field of the carried entity is set to rotAlvo so that they
            // all agree.
            float canibalYaw = Mth.m_14189_(event.getPartialTick(), canibal.f_20884_, canibal.f_20883_);
            float rotAlvo = canibalYaw + 90.0F;

            entity.f_20883_ = rotAlvo;
            entity.f_20884_ = rotAlvo;
            entity.f_20885_ = rotAlvo;
            entity.f_20886_ = rotAlvo;
            entity.m_146922_(rotAlvo);
            entity.f_19859_ = rotAlvo;

            PoseStack poseStack = event.getPoseStack();
            // This push has no pop in this method. The pop happens in onRenderLivingPost, and only
            // because transformou is set below.
            poseStack.m_85836_();

            // Yaws into a frame of 180 - rotAlvo (60 for rotAlvo 120), lifts 0.9 to the pivot, and
            // tips 90 degrees about f_252529_. It then adds the rocking, drops back 0.9 and undoes
            // the yaw, so the renderer's own transforms still apply on top.
            float radYaw = 180.0F - rotAlvo;
            poseStack.m_252781_(Axis.f_252436_.m_252977_(radYaw));
            poseStack.m_85837_(0.0, 0.9, 0.0);

            poseStack.m_252781_(Axis.f_252529_.m_252977_(90.0F));

            // tempo advances with f_19797_ plus the partial tick. The rocking amplitudes are 6 and
            // 3 degrees, and the second motion runs at 0.7 times tempo so the two motions drift
            // out of step.
            float tempo = (entity.f_19797_ + event.getPartialTick()) * 0.22F;
            float balancoOmbros = Mth.m_14031_(tempo) * 6.0F;
            float balancoPeito = Mth.m_14089_(tempo * 0.7F) * 3.0F;

            poseStack.m_252781_(Axis.f_252403_.m_252977_(balancoOmbros));
            poseStack.m_252781_(Axis.f_252436_.m_252977_(balancoPeito));

            poseStack.m_85837_(0.0, -0.9, 0.0);
            poseStack.m_252781_(Axis.f_252436_.m_252977_(-radYaw));

            // Set only after the push above, so the post handler pops exactly the frame pushed
            // here.
            transformou = true;
        }
    }

    @SubscribeEvent
    public static void onRenderLivingPost(RenderLivingEvent.Post<?, ?> event) {
        if (transformou) {
            event.getPoseStack().m_85849_();
            transformou = false;
        }
    }

    // ==========================================
    // ESCONDE O OVERLAY DE DISCO DA PRESA CARREGADA
    // ==========================================
    @SubscribeEvent
    public static void onRenderGuiOverlay(RenderGuiOverlayEvent.Pre event) {
        if (event.getOverlay() == VanillaGuiOverlay.RECORD_OVERLAY.type()) {
            Minecraft mc = Minecraft.m_91087_();
            // Cancels the record overlay only when mc.f_91074_ is non-null and its m_20202_ is a
            // canibal carrying prey. Every other overlay passes through untouched.
            if (mc.f_91074_ != null && mc.f_91074_.m_20202_() instanceof EntityCanibal canibal && canibal.isCarregandoPresa()) {
                event.setCanceled(true);
            }
        }
    }

}
