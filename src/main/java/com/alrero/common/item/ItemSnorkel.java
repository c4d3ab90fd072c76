/*
 * A leather-tier helmet that refills the wearing player's air underwater while open air lies just
 * overhead. On each server-side inventory tick it confirms that this exact stack sits in the head
 * slot, then scans up to three blocks above eye level. It also adds a grey tooltip line, uses a
 * fixed armor texture, and supplies a client-side custom model.
 */
package com.alrero.common.item;

import com.alrero.client.model.ModelSnorkel;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.Nullable;

public class ItemSnorkel extends ArmorItem {

    public ItemSnorkel(Properties properties) {
        super(ArmorMaterials.LEATHER, Type.HELMET, properties);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("item.alrero.snorkel.tooltip").m_130940_(net.minecraft.ChatFormatting.GRAY));
        super.m_7373_(stack, level, tooltip, flag);
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        if (!level.m_5776_() && entity instanceof Player player) {
            // The identity comparison means only the stack actually worn triggers the check, not
            // another snorkel elsewhere in the inventory.
            if (player.m_6844_(EquipmentSlot.HEAD) == stack) {
                if (player.m_204029_(FluidTags.f_13131_)) {
                    BlockPos eyePos = player.m_20183_().m_7494_();
                    boolean canBreathe = false;

                    // The scan walks upward from eye level. Air found first grants breath, and the
                    // first block that is neither air nor water ends the scan. For example, water
                    // at +1 and air at +2 succeeds, while a solid block at +1 fails.
                    for (int i = 1; i <= 3; i++) {
                        BlockState state = level.m_8055_(eyePos.m_6630_(i));

                        if (state.m_60795_()) {
                            canBreathe = true;
                            break;
                        }

                        if (!state.m_60819_().m_205070_(FluidTags.f_13131_)) {
                            break;
                        }
                    }

                    if (canBreathe) {
                        // Air is set to the maximum rather than raised step by step, so the bar
                        // stays full for as long as the snorkel reaches air.
                        player.m_20301_(player.m_6062_());
                    }
                }
            }
        }

        super.m_6883_(stack, level, entity, slotId, isSelected);
    }

    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        return "alrero:textures/models/armor/snorkel_layer_1.png";
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {

            @Override
            public HumanoidModel<?> getHumanoidArmorModel(LivingEntity entityLiving, ItemStack itemStack, EquipmentSlot armorSlot, HumanoidModel<?> _default) {
                // A new model is baked from the registered layer on every call. The default
                // model's properties are then passed onto it so it follows the wearer's pose.
                ModelSnorkel<LivingEntity> model = new ModelSnorkel<>(Minecraft.m_91087_().m_167973_().m_171103_(ModelSnorkel.LAYER_LOCATION));
                _default.m_102872_(model);
                return model;
            }
        });
    }
}
