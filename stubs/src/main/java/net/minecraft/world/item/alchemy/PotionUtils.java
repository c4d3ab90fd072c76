// Stand-in for Minecraft's PotionUtils: only what this mod calls.
package net.minecraft.world.item.alchemy;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;

public class PotionUtils {
    public static List<MobEffectInstance> m_43547_(ItemStack stack) { // getMobEffects
        return m_43566_(stack.m_41783_());
    }

    public static List<MobEffectInstance> m_43566_(@Nullable CompoundTag tag) { // getAllEffects
        List<MobEffectInstance> effects = new ArrayList<>(m_43577_(tag).m_43488_());
        effects.addAll(m_43573_(tag));
        return effects;
    }

    public static List<MobEffectInstance> m_43571_(ItemStack stack) { // getCustomEffects
        return m_43573_(stack.m_41783_());
    }

    public static List<MobEffectInstance> m_43573_(@Nullable CompoundTag tag) { // getCustomEffects
        List<MobEffectInstance> effects = new ArrayList<>();
        if (tag != null && tag.m_128425_("CustomPotionEffects", 9)) {
            ListTag list = tag.m_128437_("CustomPotionEffects", 10);
            for (int i = 0; i < list.size(); i++) {
                MobEffectInstance effect = MobEffectInstance.m_19560_(list.m_128728_(i));
                if (effect != null) {
                    effects.add(effect);
                }
            }
        }
        return effects;
    }

    public static Potion m_43579_(ItemStack stack) { // getPotion
        return m_43577_(stack.m_41783_());
    }

    public static Potion m_43577_(@Nullable CompoundTag tag) { // getPotion
        return tag == null ? Potions.f_43598_ : Potion.m_43489_(tag.m_128461_("Potion"));
    }

    public static ItemStack m_43549_(ItemStack stack, Potion potion) { // setPotion
        ResourceLocation id = Potion.idOf(potion);
        if (potion == Potions.f_43598_ || id == null) {
            stack.m_41749_("Potion");
        } else {
            stack.m_41784_().m_128359_("Potion", id.toString());
        }
        return stack;
    }

    public static ItemStack m_43552_(ItemStack stack, List<MobEffectInstance> effects) { // setCustomEffects
        if (effects.isEmpty()) {
            return stack;
        }
        CompoundTag tag = stack.m_41784_();
        ListTag list = tag.m_128437_("CustomPotionEffects", 9);
        for (MobEffectInstance effect : effects) {
            list.add(effect.m_19555_(new CompoundTag()));
        }
        tag.m_128365_("CustomPotionEffects", list);
        return stack;
    }
}
