// Stand-in for Minecraft's PressurePlateBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class PressurePlateBlock extends BasePressurePlateBlock {
    public static final BooleanProperty f_55249_ = BlockStateProperties.f_61448_; // POWERED
    /**
     * The sensitivity is only stored here; in Minecraft it decides whether any entity or only
     * living ones press the plate.
     */
    private final Sensitivity sensitivity;

    public PressurePlateBlock(Sensitivity sensitivity, BlockBehaviour.Properties properties, BlockSetType type) {
        super(properties, type);
        this.sensitivity = sensitivity;
        this.m_49959_(this.m_49966_().m_61124_(f_55249_, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_55249_);
    }

    public enum Sensitivity {
        EVERYTHING,
        MOBS
    }
}
