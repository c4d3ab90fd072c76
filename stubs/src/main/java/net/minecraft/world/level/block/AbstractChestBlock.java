// Stand-in for Minecraft's AbstractChestBlock: only what this mod calls.
package net.minecraft.world.level.block;

import java.util.function.Supplier;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;

public abstract class AbstractChestBlock<E extends ChestBlockEntity> extends BaseEntityBlock {
    /**
     * Private and unread here; Minecraft makes it protected for subclasses.
     */
    private final Supplier<BlockEntityType<? extends E>> blockEntityType;

    protected AbstractChestBlock(BlockBehaviour.Properties properties, Supplier<BlockEntityType<? extends E>> blockEntityType) {
        super(properties);
        this.blockEntityType = blockEntityType;
    }
}
