// Stand-in for Minecraft's BedBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.entity.BedBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class BedBlock extends HorizontalDirectionalBlock implements EntityBlock {
    public static final EnumProperty<BedPart> f_49440_ = EnumProperty.m_61587_("part", BedPart.class); // PART
    private static final BooleanProperty OCCUPIED = BooleanProperty.m_61465_("occupied");
    private final DyeColor color;

    public BedBlock(DyeColor color, BlockBehaviour.Properties properties) {
        super(properties);
        this.color = color;
        this.m_49959_(this.m_49966_().m_61124_(f_54117_, Direction.NORTH).m_61124_(f_49440_, BedPart.FOOT).m_61124_(OCCUPIED, false));
    }

    public DyeColor m_49554_() { // getColor
        return this.color;
    }

    /** Placed facing the way the player looks, when the head's spot ahead is free. */
    @Override
    public BlockState m_5573_(net.minecraft.world.item.context.BlockPlaceContext context) { // getStateForPlacement
        Direction facing = context.m_8125_();
        BlockPos head = context.m_8083_().m_121945_(facing);
        return context.m_43725_().m_8055_(head).m_60629_(context) ? this.m_49966_().m_61124_(f_54117_, facing) : null;
    }

    /** The head half goes in front of the placed foot. */
    @Override
    public void m_6402_(net.minecraft.world.level.Level level, BlockPos pos, BlockState state, @javax.annotation.Nullable net.minecraft.world.entity.LivingEntity placer, net.minecraft.world.item.ItemStack stack) { // setPlacedBy
        super.m_6402_(level, pos, state, placer, stack);
        if (!level.f_46443_) {
            // The game also updates neighbours after placing the head; this stub only sets the
            // block.
            level.m_7731_(pos.m_121945_(state.m_61143_(f_54117_)), state.m_61124_(f_49440_, BedPart.HEAD), 3);
        }
    }

    /** Use: on the server a player lies down in the bed's head at night; by day the action bar says no. */
    @Override
    public net.minecraft.world.InteractionResult m_6227_(BlockState state, net.minecraft.world.level.Level level, BlockPos pos,
            net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand, net.minecraft.world.phys.BlockHitResult hit) { // use
        if (level.f_46443_) {
            return net.minecraft.world.InteractionResult.CONSUME;
        }
        BlockPos head = state.m_61143_(f_49440_) == BedPart.HEAD ? pos : pos.m_121945_(state.m_61143_(f_54117_));
        // The game's bed also refuses sleep when the dimension forbids beds (and then explodes),
        // when the bed is taken or when monsters are near; here daytime is the only check before
        // sleep starts.
        if (level.m_46461_()) {
            player.m_5661_(net.minecraft.network.chat.Component.m_237115_("block.minecraft.bed.no_sleep"), true);
        } else {
            player.m_5802_(head);
        }
        return net.minecraft.world.InteractionResult.SUCCESS;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new BedBlockEntity(pos, state, this.color);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_, f_49440_, OCCUPIED);
    }
}
