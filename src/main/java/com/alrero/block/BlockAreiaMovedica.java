/*
 * A falling block that entities sink into. Falling-block entities collide with it as a full cube,
 * so falling blocks can land and stack on it, while everything else passes through. Living
 * entities inside are slowed, and on the server they take 2.0 damage every 20 of their own ticks
 * while their eyes are inside this block. A fall onto it causes no fall damage.
 */
package com.alrero.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.EntityCollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockAreiaMovedica extends FallingBlock {

    public BlockAreiaMovedica(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        if (context instanceof EntityCollisionContext entityContext) {
            // Only falling-block entities get a full cube. Any other context, including non-entity
            // ones, gets an empty shape.
            if (entityContext.m_193113_() instanceof FallingBlockEntity) {
                return Shapes.m_83144_();
            }
        }
        return Shapes.m_83040_();
    }

    @Override
    public VoxelShape m_5909_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // This shape query returns nothing for every state and context.
        return Shapes.m_83040_();
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {

        if (!(entity instanceof LivingEntity livingEntity)) return;

        // The movement multiplier keeps a quarter of horizontal speed and 5% of vertical speed
        // while inside.
        entity.m_7601_(state, new Vec3(0.25D, 0.05D, 0.25D));

        if (!level.f_46443_) {
            boolean cabecaNaAreia = level.m_8055_(BlockPos.m_274446_(entity.m_146892_())).m_60713_(this);
            // The damage timer uses the entity's own tick counter. For example, an entity with its
            // head buried takes 2.0 damage each time that counter reaches a multiple of 20.
            if (cabecaNaAreia && livingEntity.f_19797_ % 20 == 0) {
                livingEntity.m_6469_(level.m_269111_().m_269318_(), 2.0F);
            }
        }
    }

    @Override
    public void m_142072_(Level level, BlockState state, BlockPos pos, Entity entity, float fallDistance) {
        // The fall is passed on with a damage multiplier of 0, so landing here deals no damage.
        entity.m_142535_(fallDistance, 0.0F, level.m_269111_().m_268989_());
    }
}
