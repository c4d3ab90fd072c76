// Stand-in for Minecraft's BedBlockEntity: only what this mod calls.
package net.minecraft.world.level.block.entity;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.state.BlockState;

public class BedBlockEntity extends BlockEntity {
    static final BlockEntityType<BedBlockEntity> BED_TYPE = new BlockEntityType<>(BedBlockEntity::new, Set.of(), null);

    private DyeColor color;

    /**
     * Minecraft takes the color from the bed block here; this stub leaves it null.
     */
    public BedBlockEntity(BlockPos pos, BlockState state) {
        super(BED_TYPE, pos, state);
    }

    public BedBlockEntity(BlockPos pos, BlockState state, DyeColor color) {
        super(BED_TYPE, pos, state);
        this.color = color;
    }

    public DyeColor m_58731_() { // getColor
        return this.color;
    }
}
