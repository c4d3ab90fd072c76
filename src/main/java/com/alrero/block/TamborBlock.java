/*
 * Drum block facing one of four horizontal directions that plays SOM_TAMBOR when used (m_6227_) or
 * when hit on the server (m_6256_); both paths go through tocarTambor. On the client, that call
 * also adds one particle. On the server, it looks within 32 blocks for sleeping EntityCanibal,
 * EntitySereia and EntityGaivota. Cannibals and mermaids get the player's UUID stored under
 * AcordadoPorApito in their persistent data, while gulls are passed to acordarPorApito.
 */
package com.alrero.block;

import com.alrero.common.entity.EntityCanibal;
import com.alrero.common.entity.EntityGaivota;
import com.alrero.common.entity.EntitySereia;
import com.alrero.core.init.ModSounds;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;

public class TamborBlock extends HorizontalDirectionalBlock {

    public TamborBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Default facing is NORTH until m_5573_ picks one.
        this.m_49959_((BlockState)(this.f_49792_.m_61090_()).m_61124_(f_54117_, Direction.NORTH));
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult rayTrace) {
        this.tocarTambor(level, pos, player);
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_6256_(BlockState state, net.minecraft.world.level.Level level, net.minecraft.core.BlockPos pos, net.minecraft.world.entity.player.Player player) {
        // Only the server plays the drum on a hit, while m_6227_ has no such guard, so using the
        // block runs tocarTambor on both sides.
        if (!level.f_46443_) {
            this.tocarTambor(level, pos, player);
        }
        super.m_6256_(state, level, pos, player);
    }

    private void tocarTambor(Level level, BlockPos pos, Player player) {
        // Pitch is 0.8 plus 0.04 times a roll of 0 to 9, giving 0.80 to 1.16; a roll of 5 gives
        // 1.0.
        float tomSorteado = 0.8F + (level.f_46441_.m_188503_(10) * 0.04F);

        level.m_5594_(null, pos, (SoundEvent) ModSounds.SOM_TAMBOR.get(), SoundSource.BLOCKS, 1.0F, tomSorteado);

        level.m_142346_(player, GameEvent.f_223696_, pos);

        if (level.f_46443_) {
            // vx ranges from 0 to 23/24 and is passed as the particle's first velocity value.
            double vx = level.f_46441_.m_188503_(24) / 24.0D;
            level.m_7106_(ParticleTypes.f_123758_, pos.m_123341_() + 0.5D, pos.m_123342_() + 1.2D, pos.m_123343_() + 0.5D, vx, 0.0D, 0.0D);
        } else {
            // 1. Canibais
            List<EntityCanibal> canibaisDormindo = level.m_6443_(EntityCanibal.class,
                    (new AABB(pos)).m_82400_(32.0D),
                    (canibal) -> canibal.m_6084_() && canibal.m_5803_()
            );
            // Matches come from the block's box grown by 32 on every side, filtered by m_6084_ and
            // m_5803_; the UUID is written only when a player is present.
            for (EntityCanibal canibal : canibaisDormindo) {
                if (player != null) {
                    canibal.getPersistentData().m_128362_("AcordadoPorApito", player.m_20148_());
                }
            }

            // 2. Sereias
            List<EntitySereia> sereiasDormindo = level.m_6443_(EntitySereia.class,
                    (new AABB(pos)).m_82400_(32.0D),
                    (sereia) -> sereia.m_6084_() && sereia.m_5803_()
            );
            for (EntitySereia sereia : sereiasDormindo) {
                if (player != null) {
                    sereia.getPersistentData().m_128362_("AcordadoPorApito", player.m_20148_());
                }
            }

            // 3. Acorda Gaivotas
            List<EntityGaivota> gaivotasDormindo = level.m_6443_(EntityGaivota.class,
                    (new AABB(pos)).m_82400_(32.0D),
                    (gaivota) -> gaivota.m_6084_() && gaivota.dormindo
            );
            // Gulls are filtered on their dormindo field rather than on m_5803_, and
            // acordarPorApito is called even when player is null.
            for (EntityGaivota gaivota : gaivotasDormindo) {
                gaivota.acordarPorApito(player);
            }
        }
    }

    public BlockState m_5573_(BlockPlaceContext context) {
        // The block faces opposite to m_8125_ from the placement context.
        return (BlockState)this.m_49966_().m_61124_(f_54117_, context.m_8125_().m_122424_());
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(new Property[]{f_54117_});
    }
}
