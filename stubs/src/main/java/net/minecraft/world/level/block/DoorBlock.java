// Stand-in for Minecraft's DoorBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class DoorBlock extends Block {
    private static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final BooleanProperty f_52727_ = BlockStateProperties.f_61446_; // OPEN
    private static final EnumProperty<DoorHingeSide> HINGE = EnumProperty.m_61587_("hinge", DoorHingeSide.class);
    private static final BooleanProperty POWERED = BlockStateProperties.f_61448_;
    private static final EnumProperty<DoubleBlockHalf> HALF = DoublePlantBlock.f_52858_;
    private final BlockSetType type;

    public DoorBlock(BlockBehaviour.Properties properties, BlockSetType type) {
        super(properties);
        this.type = type;
        this.m_49959_(this.m_49966_().m_61124_(FACING, Direction.NORTH).m_61124_(f_52727_, false)
                .m_61124_(HINGE, DoorHingeSide.LEFT).m_61124_(POWERED, false).m_61124_(HALF, DoubleBlockHalf.LOWER));
    }

    public BlockSetType m_278815_() { // type
        return this.type;
    }

    public boolean m_52815_(BlockState state) { // isOpen
        return state.m_61143_(f_52727_);
    }

    public void m_153165_(Entity entity, Level level, BlockState state, BlockPos pos, boolean open) { // setOpen
        if (state.m_60713_(this) && state.m_61143_(f_52727_) != open) {
            level.m_7731_(pos, state.m_61124_(f_52727_, open), 10);
        }
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(HALF, FACING, f_52727_, HINGE, POWERED);
    }
}
