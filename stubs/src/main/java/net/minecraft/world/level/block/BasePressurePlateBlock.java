// Stand-in for Minecraft's BasePressurePlateBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;

/**
 * Entities standing on it give no redstone signal here, unlike Minecraft.
 */
public abstract class BasePressurePlateBlock extends Block {
    private final BlockSetType type;

    protected BasePressurePlateBlock(BlockBehaviour.Properties properties, BlockSetType type) {
        super(properties);
        this.type = type;
    }
}
