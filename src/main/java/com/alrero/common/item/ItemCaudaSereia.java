/*
 * Implements a leggings-slot armor piece with a material whose numeric values are all 0, drawn by
 * a lazily built `CaudaSereiaRenderer` and animated through GeckoLib. Each animation tick, the
 * controller reads the wearer's velocity, look vector, surroundings and water state and picks one
 * looping animation by a fixed priority. The `cache` field keeps this item's animation state and
 * is what GeckoLib receives back from `getAnimatableInstanceCache`.
 */
package com.alrero.common.item;

import com.alrero.client.renderer.CaudaSereiaRenderer;

import java.util.function.Consumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ItemCaudaSereia extends ArmorItem implements GeoItem {

    /**
     * Created once per item instance from `this`, so every stack of this item shares one cache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public ItemCaudaSereia(Properties properties) {
        // `CAUDA_MATERIAL` is static, so it is already initialised when this constructor runs even
        // though it is declared below it.
        super(CAUDA_MATERIAL, Type.LEGGINGS, properties);
    }

    /**
     * Every numeric method returns 0 whatever `Type` it is given, and the material's name string
     * is "cauda_sereia".
     */
    private static final ArmorMaterial CAUDA_MATERIAL = new ArmorMaterial() {
        @Override public int m_266425_(Type t) { return 0; }
        @Override public int m_7366_(Type t) { return 0; }
        @Override public int m_6646_() { return 0; }
        @Override public SoundEvent m_7344_() { return SoundEvents.f_11675_; }
        @Override public Ingredient m_6230_() { return Ingredient.f_43901_; }
        @Override public String m_6082_() { return "cauda_sereia"; }
        @Override public float m_6651_() { return 0; }
        @Override public float m_6649_() { return 0; }
    };

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private CaudaSereiaRenderer renderer;

            @Override
            public HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack, EquipmentSlot equipmentSlot, HumanoidModel<?> original) {
                // The renderer is built on the first request and reused for every later entity and
                // stack; `prepForRender` rebinds it to the current entity, stack and slot before
                // each return.
                if (this.renderer == null) this.renderer = new CaudaSereiaRenderer();
                this.renderer.prepForRender(livingEntity, itemStack, equipmentSlot, original);
                return this.renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The transition length of 3 smooths the switch between the loops chosen below, and this
        // lambda re-chooses a loop on every animation tick.
        controllers.add(new AnimationController<>(this, "controller", 3, event -> {
            var entity = event.getData(DataTickets.ENTITY);

            if (entity instanceof LivingEntity living) {
                Vec3 velocity = living.m_20184_();
                Vec3 look = living.m_20154_();
                
                // Velocidade horizontal ao quadrado (X² + Z²)
                double velocidadeHorizontal = (velocity.f_82479_ * velocity.f_82479_) + (velocity.f_82481_ * velocity.f_82481_);
                // The threshold applies to the squared speed, so it equals a horizontal speed of
                // about 0.0141 per tick; velocity (0.01, 0.01) gives exactly 0.0002 and does not
                // count as moving.
                boolean isMoving = velocidadeHorizontal > 0.0002; 
                
                // Verifica se o player está indo para trás (comparando o vetor movimento com o olhar)
                // Usamos o ponto (dot product) no plano horizontal
                boolean indoParaTras = (velocity.f_82479_ * look.f_82479_ + velocity.f_82481_ * look.f_82481_) < -0.01;
                
                // True when `m_45756_` returns false for the bounding box shifted one block down.
                boolean pertoDoFundo = !living.m_9236_().m_45756_(living, living.m_20191_().m_82386_(0, -1.0, 0));

                // Verifica se a entidade está visualmente nadando
                boolean estaNadandoRapido = living.m_6067_();

                // In water the order is bottom first, then fast swimming while moving, then
                // forward or backward walking, then floating; out of water the result is always
                // "fundo".
                if (living.m_20069_()) {
                    if (pertoDoFundo) {
                        return event.setAndContinue(RawAnimation.begin().thenLoop("fundo"));
                    }
                    
                    if (estaNadandoRapido && isMoving) {
                        return event.setAndContinue(RawAnimation.begin().thenLoop("nadando"));
                    }
                    
                    if (isMoving) {
                        // Se o produto escalar for negativo, ele está nadando para trás
                        if (indoParaTras) {
                            return event.setAndContinue(RawAnimation.begin().thenLoop("caminhandodecostas"));
                        } else {
                            return event.setAndContinue(RawAnimation.begin().thenLoop("caminhandodefrente"));
                        }
                    }
                    
                    return event.setAndContinue(RawAnimation.begin().thenLoop("boiando"));
                }
                
                return event.setAndContinue(RawAnimation.begin().thenLoop("fundo"));
            }

            // Reached when no entity data is present or the entity is not a `LivingEntity`.
            return event.setAndContinue(RawAnimation.begin().thenLoop("idle"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
