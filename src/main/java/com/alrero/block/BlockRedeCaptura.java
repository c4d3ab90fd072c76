/*
 * Two-block trap placed like a tall plant, whose collision is four 2-pixel walls forming a cage
 * around whoever is inside. Touching it nearly freezes movement, tags living entities as trapped
 * and, for a player, schedules a tick 60 ticks later that destroys the net if a player is still
 * nearby. gerarRedeNoAlvo builds the net around a target, centring and hurting it. Players whose
 * persistent cannibal_eats counter is 26 or more are ignored by both paths.
 */
package com.alrero.block;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BasePressurePlateBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockRedeCaptura extends DoublePlantBlock {

    /**
     * The outline fills the whole block so it can be targeted anywhere, while collision uses the
     * cage below.
     */
    protected static final VoxelShape SHAPE = Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D);

    protected static final VoxelShape PAREDE_NORTE = Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 2.0D);
    protected static final VoxelShape PAREDE_SUL = Block.m_49796_(0.0D, 0.0D, 14.0D, 16.0D, 16.0D, 16.0D);
    protected static final VoxelShape PAREDE_OESTE = Block.m_49796_(0.0D, 0.0D, 0.0D, 2.0D, 16.0D, 16.0D);
    protected static final VoxelShape PAREDE_LESTE = Block.m_49796_(14.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D);

    /**
     * Union of the four side walls; the top, bottom and centre stay open, so a trapped entity sits
     * inside the walls.
     */
    protected static final VoxelShape COLISAO_JAULA = Shapes.m_83110_(PAREDE_NORTE,
            Shapes.m_83110_(PAREDE_SUL,
                    Shapes.m_83110_(PAREDE_OESTE,
                            PAREDE_LESTE)));

    public BlockRedeCaptura(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        return SHAPE;
    }

    @Override
    public VoxelShape m_5939_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        return COLISAO_JAULA;
    }

    @Override
    protected boolean m_6266_(BlockState pState, BlockGetter pLevel, BlockPos pPos) {
        // Any block below is accepted as support, so the net can stand anywhere.
        return true;
    }

    @Override
    public void m_7892_(BlockState pState, Level pLevel, BlockPos pPos, Entity pEntity) {
        // Se for um jogador que já atingiu o limite, ele atravessa a rede
        if (pEntity instanceof Player player) {
            if (player.getPersistentData().m_128451_("cannibal_eats") >= 26) {
                return;
            }
        }

        // Prende as entidades
        pEntity.m_7601_(pState, new Vec3(0.01D, 0.01D, 0.01D));

        // Living entities get the preso_na_rede flag in persistent data again on every contact,
        // and tamable ones are also ordered to sit.
        if (pEntity instanceof LivingEntity living) {
            living.getPersistentData().m_128379_("preso_na_rede", true);
            if (living instanceof TamableAnimal tamable) {
                tamable.m_21839_(true);
            }
        }

        // Se a entidade for um Jogador, cria o agendador de desintegração
        if (pLevel instanceof ServerLevel serverLevel) {
            // Checking for a pending tick stops repeated contact from pushing the countdown back,
            // so the tick fires 60 ticks after the first player contact.
            if (pEntity instanceof Player && !serverLevel.m_183326_().m_183582_(pPos, this)) {
                // Agendando para sumir em 3 segundos (60 ticks)
                serverLevel.m_186460_(pPos, this, 60);
            }
        }
    }

    @Override
    public void m_213897_(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom) {
        super.m_213897_(pState, pLevel, pPos, pRandom);

        // Área da rede, ampliada em meio bloco
        AABB area = new AABB(pPos).m_82400_(0.5D);

        // Descobre se ainda tem algum jogador enroscado nela
        List<Player> jogadoresNoBloco = pLevel.m_45976_(Player.class, area);

        // Se houver um jogador, desintegra as duas partes da rede
        if (!jogadoresNoBloco.isEmpty()) {
            // Destroying with drops leaves items behind. If no player is in the area, grown by
            // half a block, the net stays until a later player contact schedules another tick.
            pLevel.m_46961_(pPos, true);
        }
    }

    public static boolean gerarRedeNoAlvo(Level level, LivingEntity alvo, BlockState estadoRede) {
        if (alvo instanceof Player player) {
            if (player.getPersistentData().m_128451_("cannibal_eats") >= 26) {
                return false;
            }
        }

        // The net occupies the target's feet block and the block above it.
        BlockPos posPees = alvo.m_20183_();
        BlockPos posCabeca = posPees.m_7494_();

        // Proteção anti-Placa de Pressão
        BlockState estadoPees = level.m_8055_(posPees);
        // A pressure plate at the feet is broken, dropping its item, before the net is written
        // over that cell.
        if (estadoPees.m_60734_() instanceof BasePressurePlateBlock) {
            level.m_46961_(posPees, true);
        }

        // Prende o alvo precisamente no centro do bloco
        if (alvo instanceof ServerPlayer jogadorServidor) {
            // Server players are moved with the teleport call, which sends the new position to
            // their client; other entities have their position set directly.
            jogadorServidor.m_6021_(posPees.m_123341_() + 0.5D, posPees.m_123342_(), posPees.m_123343_() + 0.5D);
        } else {
            alvo.m_6034_(posPees.m_123341_() + 0.5D, posPees.m_123342_(), posPees.m_123343_() + 0.5D);
        }

        // Aplica as tags de presa
        alvo.getPersistentData().m_128379_("preso_na_rede", true);
        if (alvo instanceof TamableAnimal tamable) {
            tamable.m_21839_(true);
        }

        // Aplica dano ao alvo
        alvo.m_6469_(level.m_269111_().m_269264_(), 2.0F);

        // Injeta a Rede
        level.m_7731_(posPees, estadoRede.m_61124_(DoublePlantBlock.f_52858_, net.minecraft.world.level.block.state.properties.DoubleBlockHalf.LOWER), 3);
        // Both halves are written with flag 3 and overwrite whatever is in those cells; returning
        // true tells the caller the net was made.
        level.m_7731_(posCabeca, estadoRede.m_61124_(DoublePlantBlock.f_52858_, net.minecraft.world.level.block.state.properties.DoubleBlockHalf.UPPER), 3);

        return true;
    }
}
