/*
 * Door that changes the sound type and uses one sound event for opening, closing and passing
 * through. Passing through it on the server plays a softer sound at most once per 10 game ticks
 * per entity, tracked by a game-time stamp in the entity's persistent data. Opening by hand and
 * the setOpen path both write OPEN with flag 10, play the sound at a random pitch and emit the
 * open or close game event.
 */
package com.alrero.block;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPortaBananeira extends DoorBlock {

    public BlockPortaBananeira(BlockBehaviour.Properties properties, BlockSetType setType) {
        super(properties, setType);
    }

    @Override
    public SoundType m_49962_(BlockState state) {
        // Dá um som diferente ao quebrar/colocar
        return SoundType.f_154674_;
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        super.m_7892_(state, level, pos, entity);
        if (!level.f_46443_ && entity instanceof LivingEntity livingEntity) {

            // Ignora se a entidade estiver agachada
            if (livingEntity.m_6047_()) {
                return;
            }

            long tempoAtual = level.m_46467_();
            // A missing key reads as 0, so an entity that has never passed plays the sound once
            // game time reaches 10.
            long ultimoTempo = entity.getPersistentData().m_128454_("ultima_bananeira_tempo");

            // Only horizontal movement counts, so an entity standing still or moving only
            // vertically makes no sound.
            boolean seMoveu = entity.f_19790_ != entity.m_20185_() || entity.f_19792_ != entity.m_20189_();

            if (seMoveu && (tempoAtual - ultimoTempo) >= 10) {
                // Som mais suave
                level.m_5594_(null, pos, SoundEvents.f_144058_, SoundSource.BLOCKS, 0.8F, 1.2F);
                entity.getPersistentData().m_128356_("ultima_bananeira_tempo", tempoAtual);
            }
        }
    }

    @Override
    public void m_153165_(Entity entity, Level level, BlockState state, BlockPos pos, boolean open) {
        // Acts only while the block here is still this door, so a call on a replaced block does
        // nothing.
        if (state.m_60713_(this)) {
            level.m_7731_(pos, state.m_61124_(f_52727_, open), 10);
            // Pitch is a random 0 to 0.2 added to 1.1 when opening or 0.8 when closing, giving 1.1
            // to 1.3 or 0.8 to 1.0.
            float pitch = level.f_46441_.m_188501_() * 0.2F + (open ? 1.1F : 0.8F);
            level.m_245803_(entity, pos, SoundEvents.f_144058_, SoundSource.BLOCKS, 1.0F, pitch);
            level.m_142346_(entity, open ? GameEvent.f_157796_ : GameEvent.f_157793_, pos);
        }
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit) {
        // OPEN is toggled from the clicked block's state and written back, then the new value
        // picks the pitch and the event.
        state = state.m_61122_(f_52727_);
        level.m_7731_(pos, state, 10);

        boolean isOpen = state.m_61143_(f_52727_);
        float pitch = level.f_46441_.m_188501_() * 0.2F + (isOpen ? 1.1F : 0.8F);
        level.m_5594_(player, pos, SoundEvents.f_144058_, SoundSource.BLOCKS, 1.0F, pitch);
        level.m_142346_(player, isOpen ? GameEvent.f_157796_ : GameEvent.f_157793_, pos);

        // Reports success on the client and consume on the server.
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
