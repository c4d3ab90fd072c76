// Stand-in for Minecraft's DispenserBlock: only what this mod calls.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.dispenser.DefaultDispenseItemBehavior;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.DispenserBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public class DispenserBlock extends BaseEntityBlock {
    public static final DirectionProperty f_52659_ = DirectionProperty.m_156003_("facing", Direction.values()); // FACING
    public static final BooleanProperty f_52660_ = BooleanProperty.m_61465_("triggered"); // TRIGGERED
    /** Behaviours by item; the real key type is Item and the value DispenseItemBehavior. */
    public static final Map<ItemLike, DefaultDispenseItemBehavior> f_52661_ = new HashMap<>(); // DISPENSER_REGISTRY

    public DispenserBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.m_49966_().m_61124_(f_52659_, Direction.NORTH).m_61124_(f_52660_, false));
    }

    public static void m_52672_(ItemLike item, DefaultDispenseItemBehavior behavior) { // registerBehavior
        f_52661_.put(item, behavior);
    }

    /**
     * A signal at the dispenser or the block above it, newly come, sets TRIGGERED and schedules
     * the firing tick 4 ticks on; once the signal is gone TRIGGERED is cleared.
     */
    @Override
    public void m_6861_(BlockState state, net.minecraft.world.level.Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) { // neighborChanged
        boolean signal = level.m_276867_(pos) || level.m_276867_(pos.m_7494_());
        boolean triggered = state.m_61143_(f_52660_);
        if (signal && !triggered) {
            level.m_186460_(pos, this, 4);
            level.m_7731_(pos, state.m_61124_(f_52660_, true), 4);
        } else if (!signal && triggered) {
            level.m_7731_(pos, state.m_61124_(f_52660_, false), 4);
        }
    }

    /** The scheduled tick a redstone pulse sets up: the dispenser fires. */
    @Override
    public void m_213897_(BlockState state, net.minecraft.server.level.ServerLevel level, BlockPos pos, net.minecraft.util.RandomSource random) { // tick
        this.m_5824_(level, pos);
    }

    /** Takes the first non-empty slot (the game picks one at random) and hands it to the item's behaviour, or drops it. */
    protected void m_5824_(net.minecraft.server.level.ServerLevel level, BlockPos pos) { // dispenseFrom
        if (!(level.m_7702_(pos) instanceof DispenserBlockEntity dispenser)) {
            return;
        }
        for (int slot = 0; slot < dispenser.m_6643_(); slot++) {
            net.minecraft.world.item.ItemStack stack = dispenser.m_8020_(slot);
            if (!stack.m_41619_()) {
                DefaultDispenseItemBehavior behavior = f_52661_.getOrDefault(stack.m_41720_(), new DefaultDispenseItemBehavior());
                dispenser.m_6836_(slot, behavior.m_6115_(new net.minecraft.core.BlockSourceImpl(level, pos), stack));
                return;
            }
        }
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new DispenserBlockEntity(pos, state);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_52659_, f_52660_);
    }
}
