// Stand-in for Minecraft's ProjectileWeaponItem: only what this mod calls.
package net.minecraft.world.item;

public abstract class ProjectileWeaponItem extends Item {
    public ProjectileWeaponItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public int m_6473_() {
        return 1;
    }
}
