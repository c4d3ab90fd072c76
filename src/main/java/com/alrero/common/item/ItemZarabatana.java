/*
 * Implements a blowpipe-style ranged item. It takes darts from the off-hand or the inventory and
 * fires a DardoEntity when use is released. The use handler starts a draw only in creative or when
 * a dart is found. The release handler repeats that search, spawns the dart through spawnDardo,
 * plays a random sound, wears the item, spends one dart and sets a cooldown. The enchanting-table,
 * book and anvil checks share one rule: crossbow-category enchantments are refused, while
 * DISPARO_AQUATICO is always admitted at the table.
 */
package com.alrero.common.item;

import com.alrero.common.entity.DardoEntity;
import com.alrero.core.init.ModEnchantments;
import com.alrero.core.init.ModSounds;

import java.util.Map;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "alrero", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ItemZarabatana extends Item {

    public ItemZarabatana(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Every branch hands back this same held stack; only the kind of result differs.
        ItemStack itemstack = player.m_21120_(hand);

        // A Zarabatana só pode ser usada na mão principal.
        if (hand == InteractionHand.OFF_HAND) {
            return InteractionResultHolder.m_19100_(itemstack);
        }

        // Creative players may start drawing with no dart at all; otherwise findAmmo must find a
        // non-empty stack. The search runs again on release, so a dart moved away during the draw
        // means no shot.
        boolean hasAmmo = player.m_150110_().f_35937_ || !findAmmo(player).m_41619_();

        if (hasAmmo) {
            // Starting use here is what lets the release handler run later; without ammo the item
            // is rejected and no draw begins.
            player.m_6672_(hand);
            return InteractionResultHolder.m_19096_(itemstack);
        }

        return InteractionResultHolder.m_19100_(itemstack);
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 72000;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW;
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        // Non-player users return here without firing, and so does any call where the level flag
        // is set.
        if (level.f_46443_ || !(entity instanceof Player player)) return;

        boolean isCreative = player.m_150110_().f_35937_;
        boolean hasInfinity = EnchantmentHelper.m_44843_(Enchantments.f_44952_, stack) > 0;

        // Procura o dardo na mão secundária e depois no inventário
        ItemStack ammo = findAmmo(player);

        // In creative with no dart anywhere, a fresh DARDO_AZUL stack is fired instead;
        // consumeAmmo is false in creative, so this stack is never shrunk.
        if (isCreative && ammo.m_41619_()) {
            ammo = new ItemStack(ModItems.DARDO_AZUL.get());
        }

        // Nothing below runs without ammo: there is no sound, wear or cooldown for an empty
        // release.
        if (!ammo.m_41619_()) {
            // A dart is spent only when neither creative nor Infinity applies; the same two flags,
            // ORed, make the spawned dart creative-only pickup.
            boolean consumeAmmo = !isCreative && !hasInfinity;

            // Atira o dardo físico direto do item
            spawnDardo(level, player, stack, ammo, 0.0F, isCreative || hasInfinity);

            // Efeito sonoro: randomiza entre os dois sons
            SoundEvent sound = level.f_46441_.m_188499_() ? ModSounds.ZARABATANA_1.get() : ModSounds.ZARABATANA_2.get();
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), sound, SoundSource.PLAYERS, 1.0F, 1.0F);

            // Deteriora a Zarabatana a cada tiro. O Dardo Sonico desgasta três vezes mais!
            int durabilidadeGasta = ammo.m_150930_(ModItems.DARDO_SONICO.get()) ? 3 : 1;
            // Example: a DARDO_SONICO shot costs 3 durability, any other dart costs 1.
            stack.m_41622_(durabilidadeGasta, player, p -> p.m_21190_(player.m_7655_()));

            // Consome o dardo, exceto no criativo ou com Infinidade
            if (consumeAmmo) {
                // The stack came straight from the off-hand or an inventory slot through findAmmo,
                // so shrinking it is how the dart leaves the player's items.
                ammo.m_41774_(1);
                if (ammo.m_41619_()) {
                    // Once the last dart of the stack is used, the emptied stack is passed to the
                    // inventory.
                    player.m_150109_().m_36057_(ammo);
                }
            }

            // Cooldown de 1 segundo (20 ticks)
            player.m_36335_().m_41524_(this, 20);
        }
    }

    /**
     * yawOffset is added to the player's yaw; the only caller passes 0, so darts fly straight
     * ahead.
     */
    private void spawnDardo(Level level, Player player, ItemStack zarabatanaStack, ItemStack ammoStack, float yawOffset, boolean isInfinite) {
        DardoEntity dardo = new DardoEntity(level, player, ammoStack);

        // Velocidade 3.0F, imprecisão 1.0F
        dardo.m_37251_(player, player.m_146909_(), player.m_146908_() + yawOffset, 0.0F, 3.0F, 1.0F);

        // Power adds 0.5 per level plus 0.5 to the dart's current damage base: level 1 gives +1.0,
        // level 3 gives +2.0.
        int powerLevel = EnchantmentHelper.m_44843_(Enchantments.f_44988_, zarabatanaStack);
        if (powerLevel > 0) {
            dardo.m_36781_(dardo.m_36789_() + powerLevel * 0.5D + 0.5D);
        }

        int punchLevel = EnchantmentHelper.m_44843_(Enchantments.f_44989_, zarabatanaStack);
        if (punchLevel > 0) {
            // The Punch level is passed to the dart unchanged.
            dardo.m_36735_(punchLevel);
        }

        // Any Flame level sets the dart burning for the same fixed time; a higher level does not
        // lengthen it.
        int flameLevel = EnchantmentHelper.m_44843_(Enchantments.f_44990_, zarabatanaStack);
        if (flameLevel > 0) {
            dardo.m_20254_(100); // Dardo em chamas
        }

        if (isInfinite) {
            // A dart fired under creative or Infinity is set to creative-only pickup, so a free
            // shot does not add a dart to a survival player's items.
            dardo.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
        }

        level.m_7967_(dardo);
    }

    /**
     * The off-hand is checked first, then inventory slots in index order; the first dart stack
     * wins, and the empty stack means none was found.
     */
    private ItemStack findAmmo(Player player) {
        ItemStack offhand = player.m_21120_(InteractionHand.OFF_HAND);
        if (this.isDardo(offhand)) {
            return offhand;
        }

        for(int i = 0; i < player.m_150109_().m_6643_(); ++i) {
            ItemStack itemstack = player.m_150109_().m_8020_(i);
            if (this.isDardo(itemstack)) {
                return itemstack;
            }
        }

        return ItemStack.f_41583_;
    }

    private boolean isDardo(ItemStack stack) {
        // Five dart items qualify; a new dart type must be added here or it will never be found as
        // ammo.
        return stack.m_150930_(ModItems.DARDO_AZUL.get()) || stack.m_150930_(ModItems.DARDO_ROSA.get()) ||
                stack.m_150930_(ModItems.DARDO_VERDE.get()) || stack.m_150930_(ModItems.DARDO_PRETO.get()) ||
                stack.m_150930_(ModItems.DARDO_SONICO.get());
    }

    // --- RESTRIÇÕES DE MESA E BIGORNA ---

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // Força o aparecimento do Disparo Aquático na mesa
        if (enchantment == ModEnchantments.DISPARO_AQUATICO.get()) {
            // Checked before the category tests, so this enchantment is admitted even if its
            // category were CROSSBOW.
            return true;
        }

        // Encantamentos exclusivos de Besta ficam bloqueados (inclui Multishot)
        if (enchantment.f_44672_ == EnchantmentCategory.CROSSBOW) {
            return false;
        }

        // Permitimos as outras categorias normais
        return enchantment.f_44672_ == EnchantmentCategory.BOW ||
               enchantment.f_44672_ == EnchantmentCategory.VANISHABLE ||
               enchantment.f_44672_ == EnchantmentCategory.BREAKABLE ||
               super.canApplyAtEnchantingTable(stack, enchantment);
    }

    /**
     * A book carrying any crossbow-category enchantment is refused, even when it also holds
     * allowed ones; other books fall back to the default rule.
     */
    @Override
    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        // Impede encantamentos de besta (e Multishot)
        Map<Enchantment, Integer> enchants = EnchantmentHelper.m_44831_(book);
        for (Enchantment ench : enchants.keySet()) {
            if (ench.f_44672_ == EnchantmentCategory.CROSSBOW) {
                return false;
            }
        }
        return super.isBookEnchantable(stack, book);
    }

    /**
     * A value of 1 keeps enchanting-table offers for this item weak.
     */
    @Override
    public int getEnchantmentValue(ItemStack stack) {
        // Encantabilidade na mesa de encantamento
        return 1;
    }

    /**
     * Anvil counterpart of isBookEnchantable: the right-hand item may be a book or any enchanted
     * item, and a single crossbow-category enchantment cancels the whole combination. The class
     * annotation registers this handler on the Forge event bus.
     */
    @SubscribeEvent
    public static void onAnvilUpdate(AnvilUpdateEvent event) {
        ItemStack left = event.getLeft();
        ItemStack right = event.getRight();

        // Se o item na esquerda da bigorna for a nossa Zarabatana
        if (left.m_41720_() instanceof ItemZarabatana) {
            // Verifica se o segundo item é um livro encantado ou um item com encantamentos
            Map<Enchantment, Integer> enchants = EnchantmentHelper.m_44831_(right);
            for (Enchantment ench : enchants.keySet()) {
                // Cancela a bigorna para encantamentos exclusivos de besta
                if (ench.f_44672_ == EnchantmentCategory.CROSSBOW) {
                    // Cancelling stops the anvil from producing a result for this pair.
                    event.setCanceled(true);
                    return;
                }
            }
        }
    }
}
