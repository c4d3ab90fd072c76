// Stand-in for Minecraft's DiggerItem: only what this mod calls.
package net.minecraft.world.item;

import javax.annotation.Nullable;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.block.Block;

public class DiggerItem extends TieredItem {
    @Nullable
    private final TagKey<Block> f_40979_; // blocks
    protected final float f_40980_; // speed
    private final float f_40981_; // attackDamageBaseline
    private final Multimap<Attribute, AttributeModifier> f_40982_; // defaultModifiers

    public DiggerItem(float attackDamage, float attackSpeed, Tier tier, @Nullable TagKey<Block> blocks, Item.Properties properties) {
        super(tier, properties);
        this.f_40979_ = blocks;
        // The tier's speed is stored, but no getDestroySpeed or mineBlock override uses it in this
        // stub. Tools therefore dig at the base speed and lose no durability from mining, unlike
        // Minecraft's DiggerItem.
        this.f_40980_ = tier.m_6624_();
        this.f_40981_ = attackDamage + tier.m_6631_();
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Tool modifier", this.f_40981_, AttributeModifier.Operation.ADDITION));
        builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Tool modifier", attackSpeed, AttributeModifier.Operation.ADDITION));
        this.f_40982_ = builder.build();
    }

    public float m_40998_() { // getAttackDamage
        return this.f_40981_;
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        stack.m_41622_(2, attacker, entity -> entity.m_21166_(EquipmentSlot.MAINHAND));
        return true;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? this.f_40982_ : super.m_7167_(slot);
    }
}
