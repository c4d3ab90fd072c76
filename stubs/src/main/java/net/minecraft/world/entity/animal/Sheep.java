// Stand-in for Minecraft's Sheep: only what this mod calls.
package net.minecraft.world.entity.animal;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** A sheep, shearable through Forge's interface (the stand-in has no wool item, so a cut drops nothing). */
public class Sheep extends Animal implements net.minecraftforge.common.IForgeShearable {
    private boolean sheared;

    public Sheep(EntityType<? extends Sheep> type, Level level) {
        super(type, level);
    }

    public boolean m_29875_() { // isSheared
        return this.sheared;
    }

    public void m_29878_(boolean sheared) { // setSheared
        this.sheared = sheared;
    }

    public boolean m_6220_() { // readyForShearing
        return this.m_6084_() && !this.sheared && !this.m_6162_();
    }

    @Override
    public boolean isShearable(net.minecraft.world.item.ItemStack item, Level level, net.minecraft.core.BlockPos pos) {
        return this.m_6220_();
    }

    @Override
    public java.util.List<net.minecraft.world.item.ItemStack> onSheared(net.minecraft.world.entity.player.Player player, net.minecraft.world.item.ItemStack item, Level level, net.minecraft.core.BlockPos pos, int fortune) {
        this.m_29878_(true);
        return java.util.List.of();
    }

    public void m_7380_(CompoundTag tag) { // addAdditionalSaveData
        super.m_7380_(tag);
        tag.m_128379_("Sheared", this.sheared);
    }

    public void m_7378_(CompoundTag tag) { // readAdditionalSaveData
        super.m_7378_(tag);
        this.sheared = tag.m_128471_("Sheared");
    }

    /** No offspring in the stand-in. */
    public AgeableMob m_142606_(ServerLevel level, AgeableMob partner) { // getBreedOffspring
        return null;
    }
}
