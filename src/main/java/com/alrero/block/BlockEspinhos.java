/*
 * Slows and hurts living entities that touch it. Its outline is 10 pixels tall but it collides at
 * only 2 pixels, so entities sink in and trigger the entity-inside handling. Stepping on it and
 * falling on it each add their own damage.
 */
package com.alrero.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockEspinhos extends Block {

    protected static final VoxelShape SHAPE = Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 10.0D, 16.0D);
    protected static final VoxelShape COLLISION_SHAPE = Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 2.0D, 16.0D);

    public BlockEspinhos() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283915_)
                .m_60918_(SoundType.f_243772_)
                .m_60978_(1.5F)
                .m_60955_());
    }

    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        return SHAPE;
    }

    @Override
    public VoxelShape m_5939_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        return COLLISION_SHAPE;
    }

    @Override
    public void m_7892_(BlockState pState, Level pLevel, BlockPos pPos, Entity pEntity) {
        if (pEntity instanceof LivingEntity) {
            // Movement is scaled to 85 percent horizontally and 75 percent vertically while the
            // entity is inside.
            pEntity.m_7601_(pState, new Vec3(0.85D, 0.75D, 0.85D));

            if (!pLevel.f_46443_) {
                // Horizontal movement since the last tick, taken from the old and current
                // positions; a still entity takes no damage here unless it has fall distance.
                double velX = Math.abs(pEntity.m_20185_() - pEntity.f_19790_);
                double velZ = Math.abs(pEntity.m_20189_() - pEntity.f_19792_);
                // A shift of 0.003 blocks on either axis, or any fall distance, deals 2 damage.
                if (velX >= 0.003D || velZ >= 0.003D || pEntity.f_19789_ > 0) {
                    pEntity.m_6469_(pLevel.m_269111_().m_269325_(), 2.0F);
                }
            }
        }
    }

    @Override
    public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {
        // Living entities that are not stepping carefully take 1.5 damage.
        if (!entity.m_20161_() && entity instanceof LivingEntity) {
            entity.m_6469_(level.m_269111_().m_269325_(), 1.5F);
        }
        super.m_141947_(level, pos, state, entity);
    }

    @Override
    public void m_142072_(Level level, BlockState state, BlockPos pos, Entity entity, float fallDistance) {
        if (!level.f_46443_ && entity instanceof LivingEntity && fallDistance > 0.5F) {
            // Falls over 0.5 blocks replace the parent's fall handling. Damage is 3 plus 2.2 per
            // block, capped at 20, so 3 blocks gives 9.6 and anything past about 7.7 blocks gives
            // 20. The fall distance is then reset.
            float danoQueda = Math.min(20.0F, 3.0F + fallDistance * 2.2F);
            entity.m_6469_(level.m_269111_().m_269325_(), danoQueda);
            entity.m_183634_();
        } else {
            super.m_142072_(level, state, pos, entity, fallDistance);
        }
    }
}
