// Stand-in for Minecraft's UseOnContext: only what this mod calls.
package net.minecraft.world.item.context;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class UseOnContext {
    @Nullable
    private final Player f_43705_; // player
    private final InteractionHand f_43706_; // hand
    private final BlockHitResult f_43707_; // hitResult
    private final Level f_43708_; // level
    private final ItemStack f_43709_; // itemStack

    public UseOnContext(Player player, InteractionHand hand, BlockHitResult hitResult) {
        this(player.m_9236_(), player, hand, player.m_21120_(hand), hitResult);
    }

    public UseOnContext(Level level, @Nullable Player player, InteractionHand hand, ItemStack stack, BlockHitResult hitResult) {
        this.f_43705_ = player;
        this.f_43706_ = hand;
        this.f_43707_ = hitResult;
        this.f_43709_ = stack;
        this.f_43708_ = level;
    }

    protected final BlockHitResult m_43718_() { // getHitResult
        return this.f_43707_;
    }

    public BlockPos m_8083_() { // getClickedPos
        return this.f_43707_.m_82425_();
    }

    public Direction m_43719_() { // getClickedFace
        return this.f_43707_.m_82434_();
    }

    public Vec3 m_43720_() { // getClickLocation
        return this.f_43707_.m_82450_();
    }

    public boolean m_43721_() { // isInside
        return this.f_43707_.m_82436_();
    }

    public ItemStack m_43722_() { // getItemInHand
        return this.f_43709_;
    }

    @Nullable
    public Player m_43723_() { // getPlayer
        return this.f_43705_;
    }

    public InteractionHand m_43724_() { // getHand
        return this.f_43706_;
    }

    public Level m_43725_() { // getLevel
        return this.f_43708_;
    }

    public Direction m_8125_() { // getHorizontalDirection
        return this.f_43705_ == null ? Direction.NORTH : this.f_43705_.m_6350_();
    }

    public boolean m_7078_() { // isSecondaryUseActive
        return this.f_43705_ != null && this.f_43705_.m_36341_();
    }

    public float m_7074_() { // getRotation
        return this.f_43705_ == null ? 0.0F : this.f_43705_.m_146908_();
    }
}
