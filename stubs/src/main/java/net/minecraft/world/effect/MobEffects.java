// Stand-in for Minecraft's MobEffects: only what this mod calls.
package net.minecraft.world.effect;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffects {
    /** Ids of the vanilla effects below, for tags written by the stand-in. */
    private static final Map<ResourceLocation, MobEffect> VANILLA = new HashMap<>();

    public static final MobEffect f_19596_ = register("movement_speed", new MobEffect(MobEffectCategory.BENEFICIAL, 3402751).m_19472_(Attributes.f_22279_, "D0563D71-A98B-42C4-A976-2CC9A8E69011", 0.2F, AttributeModifier.Operation.MULTIPLY_TOTAL)); // MOVEMENT_SPEED
    public static final MobEffect f_19597_ = register("movement_slowdown", new MobEffect(MobEffectCategory.HARMFUL, 9154528).m_19472_(Attributes.f_22279_, "7164F8BE-26EC-4B30-8BB6-59E6D79C8BC3", -0.15F, AttributeModifier.Operation.MULTIPLY_TOTAL)); // MOVEMENT_SLOWDOWN
    /**
     * Haste and mining fatigue carry no attack-speed modifier in this stub, unlike the game, where
     * they raise or lower attack speed by ten percent.
     */
    public static final MobEffect f_19598_ = register("dig_speed", new MobEffect(MobEffectCategory.BENEFICIAL, 14270531)); // DIG_SPEED
    public static final MobEffect f_19599_ = register("dig_slowdown", new MobEffect(MobEffectCategory.HARMFUL, 4866583)); // DIG_SLOWDOWN
    /**
     * Strength, and weakness below, carry no attack-damage modifier in this stub, unlike the game,
     * where they add or take attack damage.
     */
    public static final MobEffect f_19600_ = register("damage_boost", new MobEffect(MobEffectCategory.BENEFICIAL, 16762624)); // DAMAGE_BOOST
    public static final MobEffect f_19604_ = register("confusion", new MobEffect(MobEffectCategory.HARMFUL, 5578058)); // CONFUSION
    public static final MobEffect f_19605_ = register("regeneration", new Ticking(MobEffectCategory.BENEFICIAL, 13458603, 50, false)); // REGENERATION
    public static final MobEffect f_19606_ = register("damage_resistance", new MobEffect(MobEffectCategory.BENEFICIAL, 9520880)); // DAMAGE_RESISTANCE
    public static final MobEffect f_19608_ = register("water_breathing", new MobEffect(MobEffectCategory.BENEFICIAL, 10017472)); // WATER_BREATHING
    public static final MobEffect f_19610_ = register("blindness", new MobEffect(MobEffectCategory.HARMFUL, 2039587)); // BLINDNESS
    public static final MobEffect f_19611_ = register("night_vision", new MobEffect(MobEffectCategory.BENEFICIAL, 12779366)); // NIGHT_VISION
    public static final MobEffect f_19612_ = register("hunger", new MobEffect(MobEffectCategory.HARMFUL, 5797459)); // HUNGER
    public static final MobEffect f_19613_ = register("weakness", new MobEffect(MobEffectCategory.HARMFUL, 4738376)); // WEAKNESS
    public static final MobEffect f_19614_ = register("poison", new Ticking(MobEffectCategory.HARMFUL, 8889187, 25, true)); // POISON
    public static final MobEffect f_19615_ = register("wither", new Ticking(MobEffectCategory.HARMFUL, 7561558, 40, false)); // WITHER
    public static final MobEffect f_19619_ = register("glowing", new MobEffect(MobEffectCategory.NEUTRAL, 9740385)); // GLOWING
    public static final MobEffect f_19593_ = register("dolphins_grace", new MobEffect(MobEffectCategory.BENEFICIAL, 8954814)); // DOLPHINS_GRACE
    public static final MobEffect f_216964_ = register("darkness", new MobEffect(MobEffectCategory.HARMFUL, 2696993)); // DARKNESS

    private static MobEffect register(String name, MobEffect effect) {
        effect.descriptionId = "effect.minecraft." + name;
        VANILLA.put(new ResourceLocation("minecraft", name), effect);
        return effect;
    }

    @Nullable
    static ResourceLocation idOf(MobEffect effect) {
        for (Map.Entry<ResourceLocation, MobEffect> entry : VANILLA.entrySet()) {
            if (entry.getValue() == effect) {
                return entry.getKey();
            }
        }
        return ForgeRegistries.MOB_EFFECTS.getKey(effect);
    }

    @Nullable
    static MobEffect byId(ResourceLocation id) {
        MobEffect vanilla = VANILLA.get(id);
        return vanilla != null ? vanilla : ForgeRegistries.MOB_EFFECTS.getValue(id);
    }

    /**
     * Regeneration heals, poison and wither hurt, once every (interval >> amplifier) ticks.
     * Poison never takes the last point of health.
     */
    private static final class Ticking extends MobEffect {
        private final int interval;
        private final boolean keepsLastHealth;

        Ticking(MobEffectCategory category, int color, int interval, boolean keepsLastHealth) {
            super(category, color);
            this.interval = interval;
            this.keepsLastHealth = keepsLastHealth;
        }

        @Override
        public void m_6742_(LivingEntity entity, int amplifier) {
            if (this.m_19486_()) {
                if (entity.m_21223_() < entity.m_21233_()) {
                    entity.m_5634_(1.0F);
                }
            } else if (!this.keepsLastHealth || entity.m_21223_() > 1.0F) {
                // Wither hurts with the same damage source as poison in this stub, while the game
                // gives wither its own source.
                entity.m_6469_(entity.m_269291_().m_269425_(), 1.0F);
            }
        }

        @Override
        public boolean m_6584_(int duration, int amplifier) {
            int every = this.interval >> amplifier;
            return every <= 0 || duration % every == 0;
        }
    }
}
