// Stand-in for Minecraft's Equipable: only what this mod calls.
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public interface Equipable {
    EquipmentSlot m_40402_(); // getEquipmentSlot

    default InteractionResultHolder<ItemStack> m_269277_(Item item, Level level, Player player, InteractionHand hand) { // swapWithEquipmentSlot
        ItemStack held = player.m_21120_(hand);
        EquipmentSlot slot = item.getEquipmentSlot(held);
        if (slot == null) {
            slot = this.m_40402_();
        }
        ItemStack worn = player.m_6844_(slot);
        // Only an identical stack blocks the swap here. Minecraft also refuses when the worn item
        // has Curse of Binding, and it awards a use stat.
        if (ItemStack.m_150942_(held, worn)) {
            return InteractionResultHolder.m_19100_(held);
        }
        player.m_8061_(slot, held.m_41777_());
        ItemStack left = worn.m_41619_() ? ItemStack.f_41583_ : worn.m_41777_();
        player.m_21008_(hand, left);
        return InteractionResultHolder.m_19092_(left, level.m_5776_());
    }

    @Nullable
    static Equipable m_269088_(ItemStack stack) { // get
        return stack.m_41720_() instanceof Equipable equipable ? equipable : null;
    }
}
