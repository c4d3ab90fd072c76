/*
 * Implements a helmet-type armor piece that, while worn on the head, keeps three effects topped up
 * from the server side. It uses `PAZ_AQUATICA`, `MobEffects.f_19611_` and `AURA_MEDO`. The check
 * runs from the inventory tick once every 20 ticks of the holder's tick count and renews an effect
 * to 300 ticks when it is missing or has under 240 ticks left. Rendering goes through a lazily
 * created `MascaraRutiaRenderer`, and a GeckoLib controller picks an attack, walk or idle
 * animation from the wearer's state.
 */
package com.alrero.common.item;

import com.alrero.client.renderer.MascaraRutiaRenderer;

import java.util.function.Consumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.renderer.GeoArmorRenderer;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ItemMascaraRutia extends ArmorItem implements GeoItem {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * The material must be a value of the `ArmorMaterials` enum, and the slot type is chosen by
     * the caller.
     */
    public ItemMascaraRutia(ArmorMaterials material, ArmorItem.Type type, Item.Properties properties) {
        super(material, type, properties);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private GeoArmorRenderer<?> renderer;

            @Override
            public HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack, EquipmentSlot equipmentSlot, HumanoidModel<?> original) {
                // Built on the first request and then reused for every later call; `prepForRender`
                // rebinds it each time.
                if (this.renderer == null)
                    this.renderer = new MascaraRutiaRenderer();

                this.renderer.prepForRender(livingEntity, itemStack, equipmentSlot, original);
                return this.renderer;
            }
        });
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        // The inventory tick runs for this stack in any slot, and only the server side with a
        // `Player` holder does the effect work.
        if (!level.m_5776_() && entity instanceof Player player) {
            // Verifica se a máscara está sendo usada
            if (player.f_19797_ % 20 == 0) { // Executa a cada segundo
                // The `==` reference comparison means only this exact stack instance in the head
                // slot qualifies; a different stack with equal contents does not.
                if (player.m_6844_(EquipmentSlot.HEAD) == stack) {
                    // 1. Paz Aquática (renova se faltar ou estiver acabando)
                    MobEffectInstance paz = player.m_21124_(com.alrero.common.registry.ModEffects.PAZ_AQUATICA.get());
                    // With 300-tick grants and checks every 20 ticks, renewal happens once 220 to
                    // 239 ticks remain: granted at 300, the checks see 280, 260 and 240 without
                    // renewing, then renew at 220. The arguments `false, false, true` hide
                    // particles but keep the icon, per the six-argument `MobEffectInstance`
                    // constructor.
                    if (paz == null || paz.m_19557_() < 240) {
                        player.m_7292_(new MobEffectInstance(com.alrero.common.registry.ModEffects.PAZ_AQUATICA.get(), 300, 0, false, false, true));
                    }

                    // 2. Visão Noturna (renova se faltar ou estiver acabando)
                    MobEffectInstance nv = player.m_21124_(MobEffects.f_19611_);
                    if (nv == null || nv.m_19557_() < 240) {
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 300, 0, false, false, true));
                    }

                    // 3. Aura do Medo (renova se faltar ou estiver acabando)
                    MobEffectInstance medo = player.m_21124_(com.alrero.common.registry.ModEffects.AURA_MEDO.get());
                    if (medo == null || medo.m_19557_() < 240) {
                        player.m_7292_(new MobEffectInstance(com.alrero.common.registry.ModEffects.AURA_MEDO.get(), 300, 0, false, false, true));
                    }
                }
            }
        }
        // The base tick always runs, whether or not the effects were handled.
        super.m_6883_(stack, level, entity, slotId, isSelected);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A transition length of 5 blends between the animations chosen below.
        controllers.add(new AnimationController<>(this, "controller", 5, state -> {
            Entity genericEntity = state.getData(DataTickets.ENTITY);
            if (genericEntity instanceof LivingEntity entity) {
                // While `entity.f_20911_` is true, "atacando" plays once instead of looping, and
                // this takes priority over walking.
                if (entity.f_20911_) return state.setAndContinue(RawAnimation.begin().thenPlay("atacando"));
                double dx = entity.m_20185_() - entity.f_19854_;
                double dz = entity.m_20189_() - entity.f_19856_;
                // Compares the squared displacement since `f_19854_` and `f_19856_` with 0.0001; a
                // step of dx 0.01, dz 0 gives exactly 0.0001 and stays idle.
                if (dx * dx + dz * dz > 0.01 * 0.01) return state.setAndContinue(RawAnimation.begin().thenLoop("andando"));
            }
            // Used for a still wearer and for any entity that is not a `LivingEntity`.
            return state.setAndContinue(RawAnimation.begin().thenLoop("idle"));
        }));
    }

    /**
     * Returns the per-item cache created at construction.
     */
    @Override public AnimatableInstanceCache getAnimatableInstanceCache() { return this.cache; }
}
