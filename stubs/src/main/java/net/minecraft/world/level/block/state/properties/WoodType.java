// Stand-in for Minecraft's WoodType: only what this mod calls.
package net.minecraft.world.level.block.state.properties;

public record WoodType(String name, BlockSetType setType) {
    public static final WoodType f_61834_ = new WoodType("jungle", BlockSetType.f_271187_); // JUNGLE
}
