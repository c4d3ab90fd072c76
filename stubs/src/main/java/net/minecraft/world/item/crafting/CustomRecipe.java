// Stand-in for Minecraft's CustomRecipe: only what this mod calls.
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public abstract class CustomRecipe implements CraftingRecipe {
    private final ResourceLocation f_43831_; // id
    private final CraftingBookCategory f_244315_; // category

    public CustomRecipe(ResourceLocation id, CraftingBookCategory category) {
        this.f_43831_ = id;
        this.f_244315_ = category;
    }

    @Override
    public ResourceLocation m_6423_() {
        return this.f_43831_;
    }

    @Override
    public boolean m_5598_() {
        return true;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess access) {
        return ItemStack.f_41583_;
    }

    @Override
    public CraftingBookCategory m_245232_() {
        return this.f_244315_;
    }
}
