// Stand-in for Minecraft's FallingBlockEntity: only what this mod calls.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Fallable;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * A falling block: falls by gravity (no collision); as soon as the block below its position is not
 * air it is placed there and the block's Fallable.onLand is called. Removed after 600 ticks or
 * below y -64 without landing.
 */
public class FallingBlockEntity extends Entity {
    private BlockState blockState = Blocks.f_50016_.m_49966_();
    public int f_31942_; // time

    public FallingBlockEntity(EntityType<? extends FallingBlockEntity> type, Level level) {
        super(type, level);
    }

    private FallingBlockEntity(Level level, double x, double y, double z, BlockState state) {
        this(EntityType.f_20450_, level);
        this.blockState = state;
        this.m_6034_(x, y, z);
    }

    public static FallingBlockEntity m_201971_(Level level, BlockPos pos, BlockState state) { // fall
        FallingBlockEntity entity = new FallingBlockEntity(level, pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, state);
        // Vanilla leaves the block's fluid behind, so a waterlogged block leaves water; this stub
        // always sets air.
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        level.m_7967_(entity);
        return entity;
    }

    public BlockState m_31980_() { // getBlockState
        return this.blockState;
    }

    protected void m_8097_() { // defineSynchedData
    }

    public void m_8119_() { // tick
        super.m_8119_();
        ++this.f_31942_;
        if (this.m_9236_().f_46443_) {
            return;
        }
        Vec3 motion = this.m_20184_().m_82520_(0.0D, -0.04D, 0.0D);
        double nextY = this.m_20186_() + motion.f_82480_;
        BlockPos here = BlockPos.m_274561_(this.m_20185_(), this.m_20186_(), this.m_20189_());
        BlockPos below = here.m_7495_();
        if (this.m_20186_() - below.m_123342_() - 1.0D <= -motion.f_82480_ && !this.m_9236_().m_8055_(below).m_60795_()) {
            this.m_146870_();
            // Vanilla places the block in any replaceable spot it can survive in, and otherwise
            // drops it as an item; here a spot that is not air just loses the block.
            if (this.m_9236_().m_8055_(here).m_60795_()) {
                this.m_9236_().m_7731_(here, this.blockState, 3);
                Block block = this.blockState.m_60734_();
                if (block instanceof Fallable fallable) {
                    fallable.m_48792_(this.m_9236_(), here, this.blockState, Blocks.f_50016_.m_49966_(), this);
                }
            }
            return;
        }
        this.m_6034_(this.m_20185_(), nextY, this.m_20189_());
        this.m_20256_(motion.m_82490_(0.98D));
        if (this.f_31942_ > 600 || this.m_20186_() < -64.0D) {
            this.m_146870_();
        }
    }

    public void m_7380_(CompoundTag tag) { // addAdditionalSaveData
        // Only Time is saved, while vanilla also saves the block state and flags, so after a
        // reload the entity here carries air.
        tag.m_128405_("Time", this.f_31942_);
    }

    public void m_7378_(CompoundTag tag) { // readAdditionalSaveData
        this.f_31942_ = tag.m_128451_("Time");
    }
}
