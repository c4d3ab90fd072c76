/*
 * Implements a knife that both strikes and can be thrown. Using it plays a sound, then on the
 * server it hands a stack to a new `EntityFacaJavali` projectile and launches it. Outside the
 * `f_35937_` ability, it damages the thrown stack and shrinks the held one by one. In the main
 * hand it applies one fixed set of attribute modifiers built in the constructor. Each hit costs
 * one durability, and the tooltip and enchanting-table filter are extended.
 */
package com.alrero.common.item;

import com.alrero.common.entity.EntityFacaJavali;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class ItemFacaJavali extends Item {
    /**
     * Built once in the constructor and immutable; it is returned only for the main hand and
     * shared by every stack of this item.
     */
    private final Multimap<Attribute, AttributeModifier> defaultModifiers;

    public ItemFacaJavali(Item.Properties properties) {
        super(properties);

        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        // Adds 4.5 and -2.0 under `Item.f_41374_` and `Item.f_41375_`.
        builder.put(Attributes.f_22281_, new AttributeModifier(Item.f_41374_, "Weapon modifier", 4.5D, AttributeModifier.Operation.ADDITION));
        builder.put(Attributes.f_22283_, new AttributeModifier(Item.f_41375_, "Weapon modifier", -2.0D, AttributeModifier.Operation.ADDITION));
        // The reach modifier uses a fixed UUID, so its identity is the same for every stack and
        // load.
        builder.put(net.minecraftforge.common.ForgeMod.ENTITY_REACH.get(), new AttributeModifier(UUID.fromString("a4b9a528-7612-4217-b089-3221976a14bf"), "Weapon reach modifier", -0.6D, AttributeModifier.Operation.ADDITION));
        this.defaultModifiers = builder.build();
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        // The sound is played on both sides, before the server-only branch.
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12520_, SoundSource.PLAYERS, 0.8F, 1.5F);
        if (!level.f_46443_) {
            ItemStack stackProjetil = itemstack.m_255036_(1);
            
            // Unless `f_35937_` is set, the thrown stack takes one damage; if that breaks it, the
            // callback runs `m_21190_` for the hand that threw it.
            if (!player.m_150110_().f_35937_) {
                stackProjetil.m_41622_(1, player, (p) -> {
                    p.m_21190_(hand);
                });
            }
            
            EntityFacaJavali projetil = new EntityFacaJavali(level, player, stackProjetil);
            projetil.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 2.0F, 1.0F);
            
            if (player.m_150110_().f_35937_) {
                // With `f_35937_` set, the projectile is marked `CREATIVE_ONLY` for pickup.
                projetil.f_36705_ = net.minecraft.world.entity.projectile.AbstractArrow.Pickup.CREATIVE_ONLY;
            }
            
            level.m_7967_(projetil);
        }

        // The use stat is awarded on both sides and for every throw.
        player.m_36246_(Stats.f_12982_.m_12902_(this));
        
        // Consome o ItemStack original 'itemstack' da mão do jogador.
        if (!player.m_150110_().f_35937_) {
            itemstack.m_41774_(1);
        }
        // Returns the held stack after the shrink above, so outside `f_35937_` the player ends up
        // holding one fewer knife.
        return InteractionResultHolder.m_19092_(itemstack, level.m_5776_());
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Each hit costs one durability, and a break triggers the main-hand callback; returning
        // true counts the hit as handled.
        stack.m_41622_(1, attacker, (e) -> {
            e.m_21166_(EquipmentSlot.MAINHAND);
        });
        return true;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        // Other slots fall back to the base item's modifiers.
        return slot == EquipmentSlot.MAINHAND ? this.defaultModifiers : super.m_7167_(slot);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltipComponents, TooltipFlag isAdvanced) {
        // This gray line is added before the lines the base item adds.
        tooltipComponents.add(Component.m_237115_("tooltip.alrero.faca_javali.arremessavel").m_130940_(net.minecraft.ChatFormatting.GRAY));
        super.m_7373_(stack, level, tooltipComponents, isAdvanced);
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, net.minecraft.world.item.enchantment.Enchantment enchantment) {
        // Allows the four listed categories in addition to whatever the base item already accepts.
        return enchantment.f_44672_ == net.minecraft.world.item.enchantment.EnchantmentCategory.TRIDENT || 
               enchantment.f_44672_ == net.minecraft.world.item.enchantment.EnchantmentCategory.WEAPON ||
               enchantment.f_44672_ == net.minecraft.world.item.enchantment.EnchantmentCategory.BREAKABLE ||
               enchantment.f_44672_ == net.minecraft.world.item.enchantment.EnchantmentCategory.VANISHABLE ||
               super.canApplyAtEnchantingTable(stack, enchantment);

    }

    @Override
    public int m_6473_() {
        // Returns the fixed value 15 for every stack.
        return 15;
    }
}
