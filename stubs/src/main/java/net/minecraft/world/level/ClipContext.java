// Stand-in for Minecraft's ClipContext: only what this mod calls.
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ClipContext {
    private final Vec3 from;
    private final Vec3 to;
    private final Block block;
    private final Fluid fluid;
    @Nullable
    private final Entity entity;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, @Nullable Entity entity) {
        this.from = from;
        this.to = to;
        this.block = block;
        this.fluid = fluid;
        this.entity = entity;
    }

    public Vec3 m_45702_() { // getFrom
        return this.from;
    }

    public Vec3 m_45693_() { // getTo
        return this.to;
    }

    /** The block's collision shape for the entity (COLLIDER), else its outline shape. */
    public VoxelShape m_45694_(BlockState state, BlockGetter level, BlockPos pos) { // getBlockShape
        CollisionContext collision = this.entity == null ? CollisionContext.m_82749_() : CollisionContext.m_82750_(this.entity);
        // VISUAL also gets the outline shape here; Minecraft gives it the block's visual shape.
        return this.block == Block.COLLIDER ? state.m_60742_(level, pos, collision) : state.m_60651_(level, pos, collision);
    }

    public enum Block {
        COLLIDER, OUTLINE, VISUAL
    }

    public enum Fluid {
        NONE, SOURCE_ONLY, ANY, WATER
    }
}
