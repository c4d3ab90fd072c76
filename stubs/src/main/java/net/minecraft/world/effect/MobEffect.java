// Stand-in for Minecraft's MobEffect: only what this mod calls.
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffect {
    private final Map<Attribute, AttributeModifier> attributeModifiers = new LinkedHashMap<>();
    private final MobEffectCategory category;
    private final int color;
    @Nullable
    String descriptionId;

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    public void m_6742_(LivingEntity entity, int amplifier) { // applyEffectTick
    }

    public void m_19461_(@Nullable Entity source, @Nullable Entity indirectSource, LivingEntity target, int amplifier, double health) { // applyInstantenousEffect
        this.m_6742_(target, amplifier);
    }

    public boolean m_6584_(int duration, int amplifier) { // isDurationEffectTick
        return false;
    }

    public boolean m_8093_() { // isInstantenous
        return false;
    }

    public MobEffectCategory m_19483_() { // getCategory
        return this.category;
    }

    public boolean m_19486_() { // isBeneficial
        return this.category == MobEffectCategory.BENEFICIAL;
    }

    public int m_19484_() { // getColor
        return this.color;
    }

    protected String m_19480_() { // getOrCreateDescriptionId
        if (this.descriptionId == null) {
            ResourceLocation key = ForgeRegistries.MOB_EFFECTS.getKey(this);
            // An unregistered effect gets "effect.unregistered", where Minecraft gives
            // "effect.unregistered_sadface"; slashes in the path are kept here, while Minecraft
            // turns them into dots.
            this.descriptionId = key == null ? "effect.unregistered" : "effect." + key.m_135827_() + "." + key.m_135815_();
        }
        return this.descriptionId;
    }

    public String m_19481_() { // getDescriptionId
        return this.m_19480_();
    }

    public String getDescriptionId() {
        return this.m_19481_();
    }

    public Component m_19482_() { // getDisplayName
        return Component.m_237115_(this.m_19481_());
    }

    public MobEffect m_19472_(Attribute attribute, String uuid, double amount, AttributeModifier.Operation operation) { // addAttributeModifier
        this.attributeModifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), "effect modifier", amount, operation));
        return this;
    }

    public Map<Attribute, AttributeModifier> m_19485_() { // getAttributeModifiers
        return this.attributeModifiers;
    }

    public void m_6386_(LivingEntity entity, AttributeMap attributes, int amplifier) { // removeAttributeModifiers
        for (Map.Entry<Attribute, AttributeModifier> entry : this.attributeModifiers.entrySet()) {
            AttributeInstance instance = attributes.m_22146_(entry.getKey());
            if (instance != null) {
                instance.m_22130_(entry.getValue());
            }
        }
    }

    public void m_6385_(LivingEntity entity, AttributeMap attributes, int amplifier) { // addAttributeModifiers
        for (Map.Entry<Attribute, AttributeModifier> entry : this.attributeModifiers.entrySet()) {
            AttributeInstance instance = attributes.m_22146_(entry.getKey());
            if (instance != null) {
                AttributeModifier base = entry.getValue();
                instance.m_22130_(base);
                instance.m_22125_(new AttributeModifier(base.m_22209_(), this.m_19481_() + " " + amplifier,
                        this.m_7048_(amplifier, base), base.m_22217_()));
            }
        }
    }

    public double m_7048_(int amplifier, AttributeModifier modifier) { // getAttributeModifierValue
        return modifier.m_22218_() * (amplifier + 1);
    }
}
