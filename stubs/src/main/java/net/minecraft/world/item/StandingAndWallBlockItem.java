// Stand-in for Minecraft's StandingAndWallBlockItem: only what this mod calls.
package net.minecraft.world.item;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;

public class StandingAndWallBlockItem extends BlockItem {
    protected final Block f_43246_; // wallBlock
    private final Direction f_244544_; // attachmentDirection

    public StandingAndWallBlockItem(Block block, Block wallBlock, Item.Properties properties, Direction attachmentDirection) {
        super(block, properties);
        this.f_43246_ = wallBlock;
        this.f_244544_ = attachmentDirection;
    }
}
