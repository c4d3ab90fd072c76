/*
 * Item whose use turns it into ModItems.BANANA_DESCASCADA right away, after first playing a sound
 * at the player's position.
 */
package com.alrero.common.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.level.Level;

public class ItemBanana extends Item {
    public ItemBanana(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemStackHand = player.m_21120_(hand);

        // O ItemUtils.m_41813_ desconta 1 item do stack original e dá um novo do item de saída.
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), net.minecraft.sounds.SoundEvents.f_12457_, net.minecraft.sounds.SoundSource.PLAYERS, 1.0F, 1.0F);

        // No use duration or side check applies here. The stack from m_41813_ goes back in the
        // holder, with level.m_5776_() as the second argument.
        return InteractionResultHolder.m_19092_(ItemUtils.m_41813_(itemStackHand, player, new ItemStack(ModItems.BANANA_DESCASCADA.get())), level.m_5776_());
    }
}
