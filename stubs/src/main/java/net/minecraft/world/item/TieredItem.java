// Stand-in for Minecraft's TieredItem: only what this mod calls.
package net.minecraft.world.item;

public class TieredItem extends Item {
    private final Tier f_43306_; // tier

    public TieredItem(Tier tier, Item.Properties properties) {
        super(properties.m_41499_(tier.m_6609_()));
        this.f_43306_ = tier;
    }

    public Tier m_43314_() { // getTier
        return this.f_43306_;
    }

    @Override
    public int m_6473_() {
        return this.f_43306_.m_6601_();
    }

    @Override
    public boolean m_6832_(ItemStack toRepair, ItemStack repair) {
        return this.f_43306_.m_6282_().test(repair) || super.m_6832_(toRepair, repair);
    }
}
