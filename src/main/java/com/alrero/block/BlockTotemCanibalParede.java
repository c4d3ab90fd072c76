/*
 * Defines a wall-mounted variant of the stage totem, with the same thresholds, light levels and
 * dust colours as the free-standing one. Its facing comes from the clicked face, and both the
 * collision box and the particle origin sit against the supporting wall. Placement computes the
 * stage from the player's "cannibal_eats" count and stores it together with that face. A click on
 * a top or bottom face yields null, which cancels placement. The shape and particle methods both
 * read the stored facing to decide which edge of the cell the totem hugs.
 */
package com.alrero.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.joml.Vector3f;

public class BlockTotemCanibalParede extends HorizontalDirectionalBlock {

    // Propriedade que define o estágio do totem, de 1 a 6
    public static final IntegerProperty STAGE = IntegerProperty.m_61631_("stage", 1, 6);

    // Formas de colisão para cada orientação na parede
    protected static final VoxelShape SHAPE_NORTH = Block.m_49796_(5, 3, 11, 11, 15, 16);
    /**
     * Each box is 6 wide, 12 tall (3–15) and 5 deep, and touches the cell edge opposite its
     * facing. For example, SOUTH spans z 0–5, against the block whose south face was clicked.
     */
    protected static final VoxelShape SHAPE_SOUTH = Block.m_49796_(5, 3, 0, 11, 15, 5);
    protected static final VoxelShape SHAPE_WEST  = Block.m_49796_(11, 3, 5, 16, 15, 11);
    protected static final VoxelShape SHAPE_EAST  = Block.m_49796_(0, 3, 5, 5, 15, 11);

    public BlockTotemCanibalParede(BlockBehaviour.Properties properties) {
        super(properties);
        // Estado padrão para a parede: virado para o norte
        this.m_49959_(this.f_49792_.m_61090_()
            .m_61124_(f_54117_, Direction.NORTH)
            .m_61124_(STAGE, 1));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // NORTH is served by the default arm.
        return switch (state.m_61143_(f_54117_)) {
            case SOUTH -> SHAPE_SOUTH;
            case WEST  -> SHAPE_WEST;
            case EAST  -> SHAPE_EAST;
            default    -> SHAPE_NORTH;
        };
    }

    @Override
    public boolean m_7923_(BlockState state) {
        return true;
    }

    @Override
    public float m_7749_(BlockState state, BlockGetter level, BlockPos pos) {
        return 1.0F;
    }

    @Override
    public int getLightEmission(BlockState state, BlockGetter level, BlockPos pos) {
        // Light runs from 3 at stage 1 to 8 at stage 6, rising by one per stage.
        int stage = state.m_61143_(STAGE);
        return switch(stage) {
            case 2 -> 4;
            case 3 -> 5;
            case 4 -> 6;
            case 5 -> 7;
            case 6 -> 8;
            default -> 3;
        };
    }

    // Fixa o totem na parede pela face clicada; faces verticais não são aceitas
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        int stage = 1;
        if (context.m_43723_() != null) {
            int eats = context.m_43723_().getPersistentData().m_128451_("cannibal_eats");
            // The first matching threshold wins. For example, 6 eats gives stage 2, 5 gives stage
            // 1, and a context with no player also gives 1.
            if (eats >= 500) stage = 6;
            else if (eats >= 50) stage = 5;
            else if (eats >= 26) stage = 4;
            else if (eats >= 16) stage = 3;
            else if (eats >= 6) stage = 2;
        }

        Direction clickedFace = context.m_43719_();
        // Only a horizontal clicked face is kept as the facing, so the facing always points away
        // from the wall, matching the boxes above.
        if (clickedFace.m_122434_().m_122479_()) {
            return this.m_49966_().m_61124_(f_54117_, clickedFace).m_61124_(STAGE, stage);
        }
        // Returning null makes the game refuse to place the block on a floor or ceiling.
        return null;
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // About three calls in four emit dust, with two particles each time.
        if (random.m_188501_() < 0.75F) {
            int stage = state.m_61143_(STAGE);
            Vector3f color = switch (stage) {
                case 2 -> new Vector3f(1.0f, 0.5f, 0.0f);
                case 3 -> new Vector3f(1.0f, 1.0f, 0.0f);
                case 4 -> new Vector3f(0.2f, 0.8f, 0.2f);
                case 5 -> new Vector3f(0.6f, 0.1f, 0.9f);
                case 6 -> new Vector3f(0.05f, 0.2f, 0.85f);
                default -> new Vector3f(0.9f, 0.1f, 0.1f);
            };
            Vector3f cor = color;
            
            // Origem das partículas no centro do bloco
            double x = pos.m_123341_() + 0.5D;
            double y = pos.m_123342_() + 0.72D;
            double z = pos.m_123343_() + 0.5D;
            
            Direction facing = state.m_61143_(f_54117_);
            // Because the offset is negative, each subtraction below moves toward the wall side.
            // NORTH shifts z from 0.5 to 0.75, inside the 11–16 pixel box, and SOUTH shifts it to
            // 0.25, inside the 0–5 box. WEST and EAST behave the same way along x.
            double offset = -0.25D;

            // Calcula para qual direção ele deve deslocar a origem das partículas
            if (facing == Direction.NORTH) {
                z -= offset;
            } else if (facing == Direction.SOUTH) {
                z += offset;
            } else if (facing == Direction.WEST) {
                x -= offset;
            } else if (facing == Direction.EAST) {
                x += offset;
            }

            for (int i = 0; i < 2; i++) {
                // The ±0.125 jitter keeps particles around the shifted origin, and heights of
                // 0.72–0.82 stay inside the 3–15 pixel body.
                level.m_7106_(new DustParticleOptions(cor, 0.85F),
                        x + (random.m_188500_() - 0.5D) * 0.25D,
                        y + random.m_188500_() * 0.1D,
                        z + (random.m_188500_() - 0.5D) * 0.25D,
                        0.0D, 0.03D, 0.0D);
            }
        }
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Both the constructor and placement set STAGE, so it must be registered here along with
        // the facing.
        builder.m_61104_(f_54117_, STAGE);
    }
}
