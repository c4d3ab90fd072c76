/*
 * Armor item that GeckoLib animates and whose stack reports a cyan value scaled by the oxygen
 * stored in its tag. initializeClient gives one shared EscafandroRenderer as the armor model. The
 * three stack overrides read the integer tag Oxigenio and fall back to ArmorItem when it is
 * absent. The scale uses a maximum from EscafandroEvents that depends on which chestplate variant
 * the stack is.
 */
package com.alrero.common.item;

import com.alrero.client.renderer.EscafandroRenderer;
import com.alrero.core.event.EscafandroEvents;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class EscafandroArmorItem extends ArmorItem implements GeoItem {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public EscafandroArmorItem(ArmorMaterial material, Type type, Properties properties) {
        super(material, type, properties);
    }

    @Override
    public void initializeClient(java.util.function.Consumer<net.minecraftforge.client.extensions.common.IClientItemExtensions> consumer) {
        consumer.accept(new net.minecraftforge.client.extensions.common.IClientItemExtensions() {
            private EscafandroRenderer renderer;

            @Override
            public net.minecraft.client.model.HumanoidModel<?> getHumanoidArmorModel(net.minecraft.world.entity.LivingEntity livingEntity, net.minecraft.world.item.ItemStack itemStack, net.minecraft.world.entity.EquipmentSlot equipmentSlot, net.minecraft.client.model.HumanoidModel<?> original) {
                if (this.renderer == null) {
                    this.renderer = new EscafandroRenderer();
                }
                // One renderer serves every call, so it is prepared with the current entity,
                // stack, slot and base model each time before it is returned.
                this.renderer.prepForRender(livingEntity, itemStack, equipmentSlot, original);
                return this.renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A single controller with zero transition ticks whose state handler always continues.
        controllers.add(new AnimationController<>(this, "controller", 0, state -> PlayState.CONTINUE));
    }

    @Override public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }

    @Override
    public boolean m_142522_(net.minecraft.world.item.ItemStack stack) {
        if (stack.m_41782_() && stack.m_41783_().m_128441_("Oxigenio")) {
            return true;
        }
        return super.m_142522_(stack);
    }

    @Override
    public int m_142158_(net.minecraft.world.item.ItemStack stack) {
        if (stack.m_41782_() && stack.m_41783_().m_128441_("Oxigenio")) {
            int oxigenio = stack.m_41783_().m_128451_("Oxigenio");
            int maxAr = EscafandroEvents.MAX_AR_SEM_TANQUE;

            // Tank 2 is checked first, then tank 1; any other stack with the tag, other armor
            // pieces included, uses MAX_AR_SEM_TANQUE.
            if (stack.m_150930_(ModItems.ESCAFANDRO_CHESTPLATE_TANQUE2.get())) {
                maxAr = EscafandroEvents.MAX_AR_TANQUE2;
            } else if (stack.m_150930_(ModItems.ESCAFANDRO_CHESTPLATE_TANQUE1.get())) {
                maxAr = EscafandroEvents.MAX_AR_TANQUE1;
            }

            // The ratio is clamped to 0..1 and scaled to 0..13. For example, 150 oxygen against a
            // 300 maximum gives 6.5, which Math.round turns into 7, and anything above the maximum
            // gives 13.
            return Math.round(13.0F * Math.max(0.0F, Math.min(1.0F, (float) oxigenio / maxAr)));
        }
        return super.m_142158_(stack);
    }

    @Override
    public int m_142159_(net.minecraft.world.item.ItemStack stack) {
        if (stack.m_41782_() && stack.m_41783_().m_128441_("Oxigenio")) {
            return 0x00E5FF; // Azul Ciano
        }
        return super.m_142159_(stack);
    }
}
