// Stand-in for Minecraft's BlockTags: only what this mod calls.
// Each tag's id is its vanilla name where known, else its field name.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags {
    public static final TagKey<Block> f_13029_ = create("sand"); // SAND
    public static final TagKey<Block> f_13035_ = create("leaves"); // LEAVES
    public static final TagKey<Block> f_13038_ = create("beds"); // BEDS
    public static final TagKey<Block> f_13039_ = create("fences"); // FENCES
    public static final TagKey<Block> f_13061_ = create("ice"); // ICE
    public static final TagKey<Block> f_13087_ = create("campfires"); // CAMPFIRES
    public static final TagKey<Block> f_13090_ = create("planks"); // PLANKS
    public static final TagKey<Block> f_13096_ = create("wooden_stairs"); // WOODEN_STAIRS
    public static final TagKey<Block> f_13097_ = create("wooden_slabs"); // WOODEN_SLABS
    public static final TagKey<Block> f_13098_ = create("wooden_fences"); // WOODEN_FENCES
    public static final TagKey<Block> f_13099_ = create("f_13099_");
    public static final TagKey<Block> f_13102_ = create("f_13102_");
    public static final TagKey<Block> f_13103_ = create("doors"); // DOORS
    public static final TagKey<Block> f_13106_ = create("logs"); // LOGS
    public static final TagKey<Block> f_144274_ = create("dirt"); // DIRT
    public static final TagKey<Block> f_215838_ = create("f_215838_");

    private static TagKey<Block> create(String name) {
        return TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("minecraft", name));
    }
}
