package com.alrero.common.item;

import com.alrero.common.entity.EntityLancaTubarao;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.core.BlockPos;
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
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Shark spear. Held down like a trident, it is thrown on release as an EntityLancaTubarao that
 * carries a copy of the held stack (so loyalty and foil come from the stack). While held in the
 * main hand it is a melee weapon.
 */
public class ItemLancaTubarao extends Item {
    /**
     * Ticks the use must be held before a release throws the spear.
     */
    public static final int TEMPO_MINIMO_CARGA = 10;
    private static final float VELOCIDADE_ARREMESSO = 2.5F;

    private final Multimap<Attribute, AttributeModifier> defaultModifiers;

    public ItemLancaTubarao(Item.Properties properties) {
        super(properties);

        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        builder.put(Attributes.f_22281_, new AttributeModifier(Item.f_41374_, "Weapon modifier", 7.0D, AttributeModifier.Operation.ADDITION));
        builder.put(Attributes.f_22283_, new AttributeModifier(Item.f_41375_, "Weapon modifier", -2.9D, AttributeModifier.Operation.ADDITION));
        this.defaultModifiers = builder.build();
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        // A spear one point from breaking cannot be charged, so a throw never breaks it mid-air.
        if (itemstack.m_41773_() >= itemstack.m_41776_() - 1) {
            return InteractionResultHolder.m_19100_(itemstack);
        }
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(itemstack);
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 72000;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.SPEAR;
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        if (!(entity instanceof Player player)) return;

        // A release before TEMPO_MINIMO_CARGA ticks does nothing: no throw, no durability.
        int tempoCarregado = this.m_8105_(stack) - timeLeft;
        if (tempoCarregado < TEMPO_MINIMO_CARGA) return;

        if (!level.f_46443_) {
            // Durability is taken from the held stack before the projectile copies it, so the
            // thrown spear carries the wear.
            stack.m_41622_(1, player, (p) -> {
                p.m_21190_(entity.m_7655_());
            });

            EntityLancaTubarao lanca = new EntityLancaTubarao(level, player, stack);
            lanca.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, VELOCIDADE_ARREMESSO, 1.0F);

            if (player.m_150110_().f_35937_) {
                // The held stack is kept in creative, so the thrown copy cannot be picked up.
                lanca.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
            }

            level.m_7967_(lanca);
            level.m_6269_(null, lanca, SoundEvents.f_12520_, SoundSource.PLAYERS, 1.0F, 1.0F);
        }

        player.m_36246_(Stats.f_12982_.m_12902_(this));

        // The spear leaves the hand; in creative it stays.
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Each melee hit costs 1 durability.
        stack.m_41622_(1, attacker, (e) -> {
            e.m_21166_(EquipmentSlot.MAINHAND);
        });
        return true;
    }

    @Override
    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) {
        // Breaking a block that is not instant costs 2 durability, as for other weapons.
        if (state.m_60800_(level, pos) != 0.0D) {
            stack.m_41622_(2, entity, (e) -> {
                e.m_21166_(EquipmentSlot.MAINHAND);
            });
        }
        return true;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        // The damage and speed changes apply only in MAINHAND.
        return slot == EquipmentSlot.MAINHAND ? this.defaultModifiers : super.m_7167_(slot);
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // Trident enchantments (loyalty, impaling, channeling) are accepted on top of whatever the
        // parent allows.
        return enchantment.f_44672_ == EnchantmentCategory.TRIDENT ||
               enchantment.f_44672_ == EnchantmentCategory.BREAKABLE ||
               enchantment.f_44672_ == EnchantmentCategory.VANISHABLE ||
               super.canApplyAtEnchantingTable(stack, enchantment);
    }

    @Override
    public int m_6473_() {
        return 1;
    }
}
