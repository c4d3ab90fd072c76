// Stand-in for Minecraft's TripWireBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * Minecraft's tripwire also has four properties for its north, east, south and west connections,
 * which this stub's state lacks.
 */
public class TripWireBlock extends Block {
    public static final BooleanProperty f_57590_ = BlockStateProperties.f_61448_; // POWERED
    private static final BooleanProperty ATTACHED = BooleanProperty.m_61465_("attached");
    private static final BooleanProperty DISARMED = BooleanProperty.m_61465_("disarmed");

    public TripWireBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.m_49966_().m_61124_(f_57590_, false).m_61124_(ATTACHED, false).m_61124_(DISARMED, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_57590_, ATTACHED, DISARMED);
    }
}
