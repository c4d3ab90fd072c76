// Stand-in for Minecraft's HorseArmorItem: only what this mod calls.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

public class HorseArmorItem extends Item {
    private final int f_41361_; // protection
    private final ResourceLocation f_41362_; // texture

    public HorseArmorItem(int protection, ResourceLocation texture, Item.Properties properties) {
        super(properties);
        this.f_41361_ = protection;
        this.f_41362_ = texture;
    }

    public ResourceLocation m_41367_() { // getTexture
        return this.f_41362_;
    }

    public int m_41368_() { // getProtection
        return this.f_41361_;
    }
}
