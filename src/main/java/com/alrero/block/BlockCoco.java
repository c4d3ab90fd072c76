/*
 * Implements a fruit block whose code is checked against two registered blocks, an immature and a
 * normal variant, so one class serves both. POSICAO records how the block was placed: 0 to 7 on
 * the floor by facing, 8 to 15 hanging with the same facings, and 16 to 19 on a wall. That value
 * picks the outline shape and decides whether the block counts as hanging. Random ticks ripen the
 * immature variant and let a hanging normal one drop, and scheduled ticks drop it once it has
 * neither leaves above nor ground below. Falling goes through a falling entity, or through a
 * spawned item when fluid lies below.
 */
package com.alrero.block;

import com.alrero.common.item.ModItems;
import com.alrero.core.init.ModBlocks;
import com.alrero.core.init.ModSounds;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Fallable;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

@SuppressWarnings("deprecation")
public class BlockCoco extends Block implements SimpleWaterloggedBlock, Fallable {

    /**
     * 0 to 7 is floor with one of eight facings, 8 to 15 is hanging under a block with the same
     * facings, and 16 to 19 is attached to a north, south, west or east face. The shape, planting
     * and projectile code test these ranges.
     */
    public static final IntegerProperty POSICAO = IntegerProperty.m_61631_("posicao", 0, 19);
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

    /**
     * Pixel units: the floor box is 8 by 8 by 8 in the lower half and the ceiling box is the same
     * in the upper half. Each wall box is shifted against the side of the block it was placed on;
     * for example, a north-face placement touches Z 16.
     */
    private static final VoxelShape SHAPE_CHAO = Block.m_49796_(4.0, 0.0, 4.0, 12.0, 8.0, 12.0);
    private static final VoxelShape SHAPE_TETO = Block.m_49796_(4.0, 8.0, 4.0, 12.0, 16.0, 12.0);
    private static final VoxelShape SHAPE_PAREDE_NORTE = Block.m_49796_(4.0, 4.0, 8.0, 12.0, 12.0, 16.0);
    private static final VoxelShape SHAPE_PAREDE_SUL = Block.m_49796_(4.0, 4.0, 0.0, 12.0, 12.0, 8.0);
    private static final VoxelShape SHAPE_PAREDE_OESTE = Block.m_49796_(8.0, 4.0, 4.0, 16.0, 12.0, 12.0);
    private static final VoxelShape SHAPE_PAREDE_LESTE = Block.m_49796_(0.0, 4.0, 4.0, 8.0, 12.0, 12.0);

    public BlockCoco(BlockBehaviour.Properties properties) {
        super(properties);
        // Starts as floor value 0 and not waterlogged.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(POSICAO, 0).m_61124_(WATERLOGGED, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(POSICAO, WATERLOGGED);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        ItemStack itemNaMao = player.m_21120_(hand);

        // Lógica para Coco Verde (Imaturo)
        if (state.m_60713_(ModBlocks.COCO_NOVO.get())) {
            // Immature variant: only the server shows the hint, and both sides report the click as
            // handled, so no item use follows.
            if (!level.f_46443_) {
                mostrarMensagemVerde(player);
            }
            return InteractionResult.m_19078_(level.f_46443_);
        }

        // Lógica para Coco Normal (Apenas Machado)
        if (itemNaMao.m_41720_() instanceof AxeItem) {
            // On the server, the axe plays a sound and pops one opened item at the block. The
            // block is then replaced or removed through the planting rule, and the axe loses 1
            // durability. The lambda broadcasts the break effect for the hand in use if the axe
            // breaks.
            if (!level.f_46443_) {
                level.m_5594_(null, pos, SoundEvents.f_215679_, SoundSource.BLOCKS, 1.0F, 1.0F);
                Block.m_49840_(level, pos, new ItemStack(ModItems.COCO_ABERTO.get()));
                plantarSementeRenascer(state, level, pos);
                itemNaMao.m_41622_(1, player, (p) -> p.m_21190_(hand));
            }
            // Reports success on the client and consume on the server, so the work done only on
            // the server still counts as a handled click on both sides.
            return InteractionResult.m_19078_(level.f_46443_);
        }

        // Qualquer outra coisa não faz nada
        return super.m_6227_(state, level, pos, player, hand, hit);
    }

    @Override
    public void m_6240_(Level level, Player player, BlockPos pos, BlockState state, @Nullable BlockEntity blockEntity, ItemStack tool) {
        // After the normal drops, breaking the normal variant by hand shows a hint about opening
        // it, with a per-player limit.
        super.m_6240_(level, player, pos, state, blockEntity, tool);
        if (!level.f_46443_ && state.m_60713_(ModBlocks.COCO.get())) {
            mostrarMensagemNormal(player);
        }
    }

    private void mostrarMensagemVerde(Player player) {
        // The counter is kept in the player's persistent data, and a missing key reads as 0. The
        // message therefore shows at counts 0, 1 and 2, three times in all, and never again for
        // that player. The true flag sends it to the action bar.
        int tentativasVerde = player.getPersistentData().m_128451_("alrero_tentativas_coco_verde");
        if (tentativasVerde < 3) {
            player.m_5661_(Component.m_237115_("message.alrero.coco_imatururo"), true);
            player.getPersistentData().m_128405_("alrero_tentativas_coco_verde", tentativasVerde + 1);
        }
    }

    private void mostrarMensagemNormal(Player player) {
        // Same three-time limit as the immature hint, kept under its own key so the two hints
        // count separately.
        int tentativasNormal = player.getPersistentData().m_128451_("alrero_tentativas_coco_normal");
        if (tentativasNormal < 3) {
            player.m_5661_(Component.m_237115_("message.alrero.dica_abrir_coco"), true);
            player.getPersistentData().m_128405_("alrero_tentativas_coco_normal", tentativasNormal + 1);
        }
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        Direction face = context.m_43719_();
        FluidState fluidState = context.m_43725_().m_6425_(context.m_8083_());
        // Waterlogged only when the target cell's fluid type is water.
        boolean temAgua = fluidState.m_76152_() == Fluids.f_76193_;
        BlockState estadoBase;

        // A side face means a wall placement, valued by the clicked face; clicking a block's north
        // face gives 16. The default arm cannot be reached from a horizontal face.
        if (face.m_122434_().m_122479_()) {
            switch (face) {
                case NORTH -> estadoBase = this.m_49966_().m_61124_(POSICAO, 16);
                case SOUTH -> estadoBase = this.m_49966_().m_61124_(POSICAO, 17);
                case WEST  -> estadoBase = this.m_49966_().m_61124_(POSICAO, 18);
                case EAST  -> estadoBase = this.m_49966_().m_61124_(POSICAO, 19);
                default -> estadoBase = this.m_49966_().m_61124_(POSICAO, 0);
            }
        } else {
            // Converts the placer's yaw into eight 45-degree steps. Yaw 0 gives
            // floor(180*8/360+0.5) = floor(4.5) = 4, yaw -180 gives 0, and yaw 90 gives 6. For yaw
            // 170 the result is 8, which & 7 wraps to 0.
            int rotacao = Mth.m_14107_((180.0F + context.m_7074_()) * 8.0F / 360.0F + 0.5) & 7;
            // A clicked bottom face means the block hangs beneath, so the same facing is shifted
            // into 8 to 15; a top face gives 0 to 7.
            if (face == Direction.DOWN) {
                estadoBase = this.m_49966_().m_61124_(POSICAO, rotacao + 8);
            } else {
                estadoBase = this.m_49966_().m_61124_(POSICAO, rotacao);
            }
        }
        return estadoBase.m_61124_(WATERLOGGED, temAgua);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // 8 to 15 select the upper box and 16 to 19 the wall boxes, while the floor box covers 0
        // to 7.
        int posVal = state.m_61143_(POSICAO);
        if (posVal >= 8 && posVal <= 15) return SHAPE_TETO;
        return switch (posVal) {
            case 16 -> SHAPE_PAREDE_NORTE;
            case 17 -> SHAPE_PAREDE_SUL;
            case 18 -> SHAPE_PAREDE_OESTE;
            case 19 -> SHAPE_PAREDE_LESTE;
            default -> SHAPE_CHAO;
        };
    }

    @Override
    public FluidState m_5888_(BlockState state) {
        // A waterlogged block reports still source water, so it renders and acts as filled.
        return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        if (state.m_61143_(WATERLOGGED)) {
            // Schedules a water tick at water's normal delay so the stored water keeps spreading
            // to neighbours.
            level.m_186469_(pos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));
        }
        // A change above to anything other than the leaves, or an empty or replaceable cell below,
        // only schedules a tick one game tick later. The tick decides whether the block falls.
        if (direction == Direction.UP && !neighborState.m_60713_(ModBlocks.FOLHAS_COQUEIRO.get())) {
            level.m_186460_(pos, this, 1);
        }
        if (direction == Direction.DOWN && (level.m_46859_(pos.m_7495_()) || level.m_8055_(pos.m_7495_()).m_247087_())) {
            level.m_186460_(pos, this, 1);
        }
        return super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        super.m_213897_(state, level, pos, random);
        boolean temFolhaAcima = level.m_8055_(pos.m_7494_()).m_60713_(ModBlocks.FOLHAS_COQUEIRO.get());
        // Ground means a block below that is neither empty nor replaceable, so a replaceable plant
        // below gives no support.
        boolean temChaoAbaixo = !level.m_46859_(pos.m_7495_()) && !level.m_8055_(pos.m_7495_()).m_247087_();

        // Falls only when both supports are gone. Passing false means no growing block is planted
        // at the old position.
        if (!temFolhaAcima && !temChaoAbaixo) {
            // Sem folha acima e sem chão abaixo, o coco cai
            fazerCocoCair(state, level, pos, false);
        }
    }

    @Override
    public void m_48792_(Level level, BlockPos pos, BlockState state, BlockState replaceableState, FallingBlockEntity fallingBlock) {
        // Runs where the falling entity lands. A waterlogged landed state takes priority for the
        // sound, then a block below in the tag; otherwise a quieter, higher-pitched sound plays.
        BlockState blockBelow = level.m_8055_(pos.m_7495_());
        if (state.m_61143_(WATERLOGGED)) {
            level.m_5594_(null, pos, SoundEvents.f_11917_, SoundSource.BLOCKS, 0.4f, 1.2f);
        } else if (blockBelow.m_204336_(BlockTags.f_13029_)) {
            level.m_5594_(null, pos, ModSounds.COCO_FALL_AREIA.get(), SoundSource.BLOCKS, 1.0f, 1.0f);
        } else {
            level.m_5594_(null, pos, SoundEvents.f_12630_, SoundSource.BLOCKS, 0.5f, 1.4f);
        }
        // Server only and skipped over air, because the particles are built from the block below.
        // Fifteen particles spread 0.25, 0.1 and 0.25 around a point just above the bottom of the
        // cell.
        if (level instanceof ServerLevel serverLevel && !blockBelow.m_60795_()) {
            serverLevel.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, blockBelow), pos.m_123341_() + 0.5, pos.m_123342_() + 0.1, pos.m_123343_() + 0.5, 15, 0.25, 0.1, 0.25, 0.05);
        }
    }

    @Override
    public boolean m_6724_(BlockState state) { return true; }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        super.m_213898_(state, level, pos, random);

        // Coco verde amadurece se não houver coco no chão abaixo
        if (state.m_60713_(ModBlocks.COCO_NOVO.get())) {
            // Scans at most 30 blocks down for the first cell that is not air, not replaceable and
            // holds no fluid, so water and replaceable plants are passed over. If that first
            // ground block is a normal or immature fruit, ripening is blocked; finding nothing
            // within 30 allows it.
            boolean chaoTemCoco = false;
            for (int i = 1; i <= 30; i++) {
                BlockPos posAbaixo = pos.m_6625_(i);
                BlockState estadoAbaixo = level.m_8055_(posAbaixo);
                if (!estadoAbaixo.m_60795_() && !estadoAbaixo.m_247087_() && estadoAbaixo.m_60819_().m_76178_()) {
                    if (estadoAbaixo.m_60713_(ModBlocks.COCO.get()) || estadoAbaixo.m_60713_(ModBlocks.COCO_NOVO.get())) chaoTemCoco = true;
                    break;
                }
            }

            // Ripens with a 1 in 3 chance, copying the position value and water flag so a hanging
            // fruit keeps its placement and shape.
            if (!chaoTemCoco && random.m_188503_(3) == 0) {
                level.m_5594_(null, pos, SoundEvents.f_11719_, SoundSource.BLOCKS, 0.4f, 1.2f);
                BlockState estadoNormal = ModBlocks.COCO.get().m_49966_()
                        .m_61124_(POSICAO, state.m_61143_(POSICAO))
                        .m_61124_(WATERLOGGED, state.m_61143_(WATERLOGGED));
                level.m_46597_(pos, estadoNormal);
            }
            // The immature variant never drops on a random tick.
            return;
        }

        // Lógica dos cocos normais
        if (state.m_60713_(ModBlocks.COCO.get())) {
            boolean temFolhaAcima = level.m_8055_(pos.m_7494_()).m_60713_(ModBlocks.FOLHAS_COQUEIRO.get());
            boolean temChaoAbaixo = !level.m_46859_(pos.m_7495_()) && !level.m_8055_(pos.m_7495_()).m_247087_();
            // A normal fruit drops on 1 in 4 random ticks, only while it still has leaves above
            // and nothing solid below. The true argument lets a hanging one leave a growing block
            // behind.
            if (temFolhaAcima && !temChaoAbaixo && random.m_188503_(4) == 0) {
                fazerCocoCair(state, level, pos, true);
            }
        }
    }

    private void fazerCocoCair(BlockState state, ServerLevel level, BlockPos pos, boolean deveRenascer) {
        level.m_5594_(null, pos, SoundEvents.f_12630_, SoundSource.BLOCKS, 0.2F, 1.5F);

        boolean vaiCairFluido = false;
        // Scans up to 80 blocks down; water or lava found before the first non-air,
        // non-replaceable block means a fluid landing. The fluid test runs before the solid test,
        // so a solid block holding water also counts as fluid.
        for (int i = 1; i <= 80; i++) {
            BlockPos posAbaixo = pos.m_6625_(i);
            BlockState estadoAbaixo = level.m_8055_(posAbaixo);
            if (estadoAbaixo.m_60819_().m_192917_(Fluids.f_76193_) || estadoAbaixo.m_60819_().m_192917_(Fluids.f_76195_)) {
                vaiCairFluido = true;
                break;
            }
            if (!estadoAbaixo.m_60795_() && !estadoAbaixo.m_247087_()) break;
        }

        // Over fluid no falling entity is made. The block is replaced or removed first, then an
        // item of this block spawns at the bottom centre of the old cell.
        if (vaiCairFluido) {
            if (deveRenascer) plantarSementeRenascer(state, level, pos);
            else level.m_7471_(pos, false);

            ItemEntity itemCoco = new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, new ItemStack(this));
            level.m_7967_(itemCoco);
        } else {
            // The falling state uses floor value 0, so the landed block takes the floor shape.
            // Falling replaces the cell with its fluid state, so planting must run after it or the
            // new block would be overwritten.
            BlockState estadoChao = state.m_61124_(POSICAO, 0);
            FallingBlockEntity.m_201971_(level, pos, estadoChao);
            if (deveRenascer) plantarSementeRenascer(state, level, pos);
        }
    }

    private void plantarSementeRenascer(BlockState state, Level level, BlockPos pos) {
        // Only a hanging fruit with leaves directly above is replaced by the growing block, and
        // flag 3 updates neighbours and clients. Wall and floor fruit are simply removed.
        boolean pendurado = state.m_61143_(POSICAO) >= 8 && state.m_61143_(POSICAO) <= 15;
        if (pendurado && level.m_8055_(pos.m_7494_()).m_60713_(ModBlocks.FOLHAS_COQUEIRO.get())) {
            level.m_7731_(pos, ModBlocks.COCO_NASCENTE.get().m_49966_(), 3);
        } else {
            level.m_7471_(pos, false);
        }
    }

    @Override
    public void m_5581_(Level level, BlockState state, BlockHitResult hit, Projectile projectile) {
        // Only hanging states drop when hit, using the hit block's position; other states get only
        // the default handling below.
        if (!level.f_46443_ && level instanceof ServerLevel serverLevel) {
            int posicaoAtual = state.m_61143_(POSICAO);
            if (posicaoAtual >= 8 && posicaoAtual <= 15) {
                fazerCocoCair(state, serverLevel, hit.m_82425_(), true);
            }
        }
        super.m_5581_(level, state, hit, projectile);
    }
}
