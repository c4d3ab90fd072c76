// Stand-in for Minecraft's ArmorStand: only what this mod calls.
package net.minecraft.world.entity.decoration;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ArmorStand extends LivingEntity {
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);

    public ArmorStand(EntityType<? extends ArmorStand> type, Level level) {
        super(type, level);
    }

    public Iterable<ItemStack> m_6168_() { // getArmorSlots
        return List.of(this.m_6844_(EquipmentSlot.FEET), this.m_6844_(EquipmentSlot.LEGS), this.m_6844_(EquipmentSlot.CHEST),
                this.m_6844_(EquipmentSlot.HEAD));
    }

    public ItemStack m_6844_(EquipmentSlot slot) { // getItemBySlot
        return this.equipment.getOrDefault(slot, ItemStack.f_41583_);
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) { // setItemSlot
        // Vanilla checks the stack and runs its equip handling, such as the sound, before storing
        // it; this stub only puts the stack in the map.
        this.equipment.put(slot, stack);
    }

    public HumanoidArm m_5737_() { // getMainArm
        return HumanoidArm.RIGHT;
    }
}
