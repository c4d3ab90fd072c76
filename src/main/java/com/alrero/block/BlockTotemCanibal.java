/*
 * Defines a free-standing totem whose stage, fixed at placement from the placing player's
 * "cannibal_eats" count, drives both its light level and the colour of the dust it emits. The
 * stage is stored in the block state next to the horizontal facing; both are registered in the
 * state definition and default to NORTH and 1 in the constructor. Placement is the only method
 * here that picks a stage, while the light and particle methods only read it.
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

public class BlockTotemCanibal extends HorizontalDirectionalBlock {

    // Propriedade que define o estágio do totem, de 1 a 6
    public static final IntegerProperty STAGE = IntegerProperty.m_61631_("stage", 1, 6);
    
    // Forma estreita e alta, centrada no bloco
    protected static final VoxelShape SHAPE = Block.m_49796_(5.0D, 0.0D, 5.0D, 11.0D, 12.0D, 11.0D); 

    public BlockTotemCanibal(BlockBehaviour.Properties properties) {
        super(properties);
        // Define o estado padrão (virado para norte, estágio 1)
        this.m_49959_(this.f_49792_.m_61090_()
            .m_61124_(f_54117_, Direction.NORTH)
            .m_61124_(STAGE, 1));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The box spans 5–11 on both x and z, so it is symmetric about the centre and serves every
        // facing.
        return SHAPE;
    }
    
    @Override
    public boolean m_7923_(BlockState state) {
        return true; 
    }

    @Override
    public float m_7749_(BlockState state, BlockGetter level, BlockPos pos) {
        return 1.0F;
    }

    // Luz emitida cresce com o estágio
    @Override
    public int getLightEmission(BlockState state, BlockGetter level, BlockPos pos) {
        // Stage 1 falls to the default of 3, and each later stage adds one, reaching 8 at stage 6.
        int stage = state.m_61143_(STAGE);
        return switch (stage) {
            case 2 -> 4;
            case 3 -> 5;
            case 4 -> 6;
            case 5 -> 7;
            case 6 -> 8;
            default -> 3;
        };
    }

    // Coloca o totem com a frente para o jogador; o estágio depende de quantas carnes ele já comeu
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The stage stays 1 when the placement context carries no player.
        int stage = 1;
        if (context.m_43723_() != null) {
            int eats = context.m_43723_().getPersistentData().m_128451_("cannibal_eats");
            // Thresholds run from highest to lowest so the first match wins. For example, 30 eats
            // fails 500 and 50 but passes 26, giving stage 4, which means light 6 and green dust.
            if (eats >= 500) {
                stage = 6;
            } else if (eats >= 50) {
                stage = 5;
            } else if (eats >= 26) {
                stage = 4;
            } else if (eats >= 16) {
                stage = 3;
            } else if (eats >= 6) {
                stage = 2;
            }
        }

        // The stage is written only here, so a player's later eating does not change a totem
        // already in the world.
        return this.m_49966_().m_61124_(f_54117_, context.m_8125_().m_122424_())
                .m_61124_(STAGE, stage);
    }

    // Partículas coloridas conforme o estágio
    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // About three calls in four emit dust, and each such call emits two particles.
        if (random.m_188501_() < 0.75F) {
            int stage = state.m_61143_(STAGE);
            // Stage 1 takes the default red.
            Vector3f color = switch (stage) {
                case 2 -> new Vector3f(1.0f, 0.5f, 0.0f);
                case 3 -> new Vector3f(1.0f, 1.0f, 0.0f);
                case 4 -> new Vector3f(0.2f, 0.8f, 0.2f);
                case 5 -> new Vector3f(0.6f, 0.1f, 0.9f);
                case 6 -> new Vector3f(0.05f, 0.2f, 0.85f);
                default -> new Vector3f(0.9f, 0.1f, 0.1f);
            };
            Vector3f cor = color;
            
            // Partículas saindo do topo
            for (int i = 0; i < 2; i++) {
                // Each particle lands within ±0.125 of the centre horizontally and 0.72–0.82 above
                // the base, near the top of the 12-pixel shape. It moves upward at 0.03 with size
                // 0.85.
                level.m_7106_(new DustParticleOptions(cor, 0.85F),
                        pos.m_123341_() + 0.5D + (random.m_188500_() - 0.5D) * 0.25D,
                        pos.m_123342_() + 0.72D + random.m_188500_() * 0.1D,
                        pos.m_123343_() + 0.5D + (random.m_188500_() - 0.5D) * 0.25D,
                        0.0D, 0.03D, 0.0D);
            }
        }
    }

    // Adiciona as propriedades de frente e estágio
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Both the constructor's default state and the placement state set STAGE, and setting a
        // property that is not registered here would throw.
        builder.m_61104_(f_54117_, STAGE);
    }
}
