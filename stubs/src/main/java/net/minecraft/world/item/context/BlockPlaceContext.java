// Stand-in for Minecraft's BlockPlaceContext: only what this mod calls.
package net.minecraft.world.item.context;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos f_43627_; // relativePos
    protected boolean f_43628_ = true; // replaceClicked

    public BlockPlaceContext(Player player, InteractionHand hand, ItemStack stack, BlockHitResult hitResult) {
        this(player.m_9236_(), player, hand, stack, hitResult);
    }

    public BlockPlaceContext(UseOnContext context) {
        this(context.m_43725_(), context.m_43723_(), context.m_43724_(), context.m_43722_(), context.m_43718_());
    }

    protected BlockPlaceContext(Level level, @Nullable Player player, InteractionHand hand, ItemStack stack, BlockHitResult hitResult) {
        super(level, player, hand, stack, hitResult);
        this.f_43627_ = hitResult.m_82425_().m_121945_(hitResult.m_82434_());
        this.f_43628_ = level.m_8055_(hitResult.m_82425_()).m_60629_(this);
    }

    @Override
    public BlockPos m_8083_() {
        return this.f_43628_ ? super.m_8083_() : this.f_43627_;
    }

    public boolean m_7059_() { // canPlace
        return this.f_43628_ || this.m_43725_().m_8055_(this.m_8083_()).m_60629_(this);
    }

    public boolean m_7058_() { // replacingClickedOnBlock
        return this.f_43628_;
    }

    /**
     * Only a horizontal facing here; Minecraft gives the nearest of all six to the player's look,
     * up or down included.
     */
    public Direction m_7820_() { // getNearestLookingDirection
        return this.m_8125_();
    }

    /**
     * After the first, the rest come in enum order, not by nearness to the look as in Minecraft.
     */
    public Direction[] m_6232_() { // getNearestLookingDirections
        // Nearest first: the horizontal look direction, then every other direction in order.
        Direction first = this.f_43628_ ? this.m_7820_() : this.m_43719_().m_122424_();
        Direction[] all = Direction.values();
        Direction[] out = new Direction[all.length];
        out[0] = first;
        int i = 1;
        for (Direction direction : all) {
            if (direction != first) {
                out[i++] = direction;
            }
        }
        return out;
    }
}
