/*
 * Stores the open/closed jaw flag for a white shark frame, saves it, syncs it to clients and
 * drives a looping GeckoLib animation from it. setAberto is where the flag changes: on a real
 * change it marks the entity dirty, plays a sound pitched higher for opening and lower for
 * closing, and sends a block update. m_183515_ writes the flag under "Aberto", m_142466_ reads it
 * back, and m_5995_ reuses the same writer, so saved and network data share one format.
 */
package com.alrero.common.entity;

import com.alrero.core.init.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class TubaraoBrancoMolduraBlockEntity extends BlockEntity implements GeoBlockEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    
    // Estado lógico da mandíbula (false = fechado, true = aberto)
    private boolean aberto = false;

    public TubaraoBrancoMolduraBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.TUBARAO_BRANCO_MOLDURA.get(), pos, state);
    }

    public void alternarBoca() {
        setAberto(!this.aberto);
    }

    public void setAberto(boolean aberto) {
        // Equal values return early, so repeated calls make no sound and send no update.
        if (this.aberto != aberto) {
            this.aberto = aberto;
            this.m_6596_(); // Avisa: "Alguma coisa mudou!"
            
            // Toca um som ao abrir ou fechar, com tom diferente para cada caso
            if (this.f_58857_ != null) {
                float pitch = aberto ? 1.2f : 0.8f;
                this.f_58857_.m_5594_(null, this.f_58858_, SoundEvents.f_11708_, SoundSource.BLOCKS, 1.0F, pitch);

                // Sincroniza o bloco com os jogadores perto para o GeckoLib disparar a animação no cliente
                this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
            }
        }
    }

    public boolean isAberto() {
        return this.aberto;
    }

    // --- INFORMAÇÕES PERSISTENTES (NBT) ---
    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128379_("Aberto", this.aberto);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        this.aberto = tag.m_128471_("Aberto");
    }

    // --- INFORMAÇÕES DE REDE OBRIGATÓRIAS (CLIENTE vs SERVIDOR) ---
    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = new CompoundTag();
        // The sync tag comes from the same writer used for saving, so the client reads the flag
        // under the same key.
        this.m_183515_(tag);
        return tag;
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    // --- CONTROLES DO GECKOLIB ---
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Uses a transition length of 6. The animation is chosen from the flag each time the
        // controller evaluates, so a synced change switches between the looping "aberto" and
        // "fechado" animations.
        controllers.add(new AnimationController<>(this, "controller", 6, state -> {
            if (this.aberto) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("aberto"));
            } else {
                return state.setAndContinue(RawAnimation.begin().thenLoop("fechado"));
            }
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    // Pacote de atualização entregue ao motor
    @Override
    public Packet m_58483_() {
        // Delegates to getUpdatePacket, which builds the packet from this block entity.
        return this.getUpdatePacket();
    }
}
