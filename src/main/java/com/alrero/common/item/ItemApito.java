/*
 * Plays a sound on use, altered when the player is submerged or wears TampoesItem on the head,
 * then acts on creatures near the player, but only when level.f_46443_ is false. Owned tamed
 * sharks within 48 blocks toggle following together, and sleeping EntityCanibal and EntitySereia
 * within 32 get the player's UUID recorded. Sleeping gaivotas are woken, and the player's owned,
 * unridden mounts within 48 and in-water dolphins within 32 are handed the player through
 * m_21573_().m_5624_. The sound and game event happen on both sides, before that split.
 */
package com.alrero.common.item;

import com.alrero.common.entity.EntityCanibal;
import com.alrero.common.entity.EntityGaivota;
import com.alrero.common.entity.EntitySereia;
import com.alrero.common.entity.EntityTubaraoMartelo;
import com.alrero.core.init.ModSounds;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.animal.Dolphin;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;

import org.jetbrains.annotations.Nullable;

public class ItemApito extends Item {
    public ItemApito(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);

        boolean submerso = player.m_204029_(net.minecraft.tags.FluidTags.f_13131_);

        SoundEvent som = submerso ? ModSounds.APITO_ECO.get() : ModSounds.APITO.get();

        float volume = submerso ? 1.2F : 1.0F;
        float pitch = submerso ? 0.65F : 0.85F;

        // Procura o item no slot HEAD (cabeça)
        boolean comTampao = player.m_6844_(net.minecraft.world.entity.EquipmentSlot.HEAD).m_41720_() instanceof TampoesItem;

        // The factors stack on the submerged values. Underwater with TampoesItem gives pitch 0.65
        // × 0.65 ≈ 0.42 and volume 1.2 × 0.6 = 0.72, while on land it gives pitch 0.85 × 0.65 ≈
        // 0.55 and volume 0.6.
        if (comTampao) {
            // Som abafado(Tampões)
            pitch *= 0.65F;  // Reduz a frequência (fica bem mais grave e lento)
            volume *= 0.6F;  // Abaixa o volume
        }

        level.m_6269_(null, player, som, SoundSource.RECORDS, volume, pitch);

        player.m_146850_(GameEvent.f_223696_);
        player.m_36335_().m_41524_(this, 25);

        if (!level.f_46443_) {
            // Controle de Tubarões (Raio de 48 blocos)
            List<EntityTubaraoMartelo> tubaroes = level.m_6443_(EntityTubaraoMartelo.class,
                    player.m_20191_().m_82400_(48.0),
                    t -> t.m_6084_() && t.isTamed() && player.m_20148_().equals(t.getOwnerUUID()));

            if (!tubaroes.isEmpty()) {
                // The new state is the opposite of the first shark's, and every shark gets it, so
                // a mixed group becomes uniform: if the first shark follows, all of them stop
                // following.
                boolean novoEstado = !tubaroes.get(0).isSeguindoApito();

                for (EntityTubaraoMartelo tubarao : tubaroes) {
                    tubarao.setSeguindoApito(novoEstado);

                    if (level instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(ParticleTypes.f_123758_,
                                tubarao.m_20185_(),
                                tubarao.m_20186_() + 0.8D,
                                tubarao.m_20189_(),
                                4, 0.3D, 0.3D, 0.3D, 0.0D);
                    }
                }

                // The message reports the new state and is sent only when at least one owned shark
                // was found.
                if (novoEstado) {
                    player.m_5661_(Component.m_237115_("message.alrero.whistle_follow"), true);
                } else {
                    player.m_5661_(Component.m_237115_("message.alrero.whistle_free"), true);
                }
            }

            // Acorda Canibais
            List<EntityCanibal> canibaisDormindo = level.m_6443_(EntityCanibal.class, player.m_20191_().m_82400_(32.0),
                    c -> c.m_6084_() && c.m_5803_());

            for (EntityCanibal canibal : canibaisDormindo) {
                // Only the tag AcordadoPorApito holding the player's UUID is written; nothing here
                // changes the sleeping state of these entities.
                canibal.getPersistentData().m_128362_("AcordadoPorApito", player.m_20148_());
            }

            // Acorda Sereias
            List<EntitySereia> sereiasDormindo = level.m_6443_(EntitySereia.class, player.m_20191_().m_82400_(32.0),
                    s -> s.m_6084_() && s.m_5803_());

            for (EntitySereia sereia : sereiasDormindo) {
                sereia.getPersistentData().m_128362_("AcordadoPorApito", player.m_20148_());
            }

            // Acorda Gaivotas
            List<EntityGaivota> gaivotasDormindo = level.m_6443_(EntityGaivota.class, player.m_20191_().m_82400_(32.0),
                    g -> g.m_6084_() && g.dormindo);

            for (EntityGaivota gaivota : gaivotasDormindo) {
                // Unlike the two groups above, gaivotas are woken by their own acordarPorApito,
                // given the player.
                gaivota.acordarPorApito(player);
            }

            // Chama as montarias domadas do jogador que estão sem cavaleiro (AbstractHorse: cavalos, burros, mulas...)
            List<AbstractHorse> montarias = level.m_6443_(AbstractHorse.class, player.m_20191_().m_82400_(48.0),
                    h -> h.m_6084_() && h.m_30614_() && player.m_20148_().equals(h.m_21805_()) && !h.m_20160_());

            for (AbstractHorse montaria : montarias) {
                // Each mount must pass m_30614_, have an owner from m_21805_ equal to the player's
                // UUID, and fail m_20160_. It is given the player and speed 1.25, and its
                // particles appear m_20206_ + 0.2 above its y.
                montaria.m_21573_().m_5624_(player, 1.25D);
                montaria.m_8032_();

                if (level instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(ParticleTypes.f_123758_,
                            montaria.m_20185_(), montaria.m_20186_() + montaria.m_20206_() + 0.2D, montaria.m_20189_(), 3, 0.3D, 0.3D, 0.3D, 0.0D);
                }
            }

            // Golfinhos(Efeito Aquático)
            List<Dolphin> golfinhos = level.m_6443_(Dolphin.class, player.m_20191_().m_82400_(32.0),
                    d -> d.m_6084_() && d.m_20069_());

            // The player can get the effect only when some dolphin is found, and only if m_20069_
            // or submerso holds; the effect lasts 160 ticks.
            if (!golfinhos.isEmpty()) {
                for (Dolphin golfinho : golfinhos) {
                    golfinho.m_21573_().m_5624_(player, 1.3D);
                    golfinho.m_8032_();

                    if (level instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(ParticleTypes.f_123758_,
                                golfinho.m_20185_(), golfinho.m_20186_() + 0.5D, golfinho.m_20189_(), 2, 0.2D, 0.2D, 0.2D, 0.0D);
                    }
                }

                if (player.m_20069_() || submerso) {
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19593_, 160, 0));
                }
            }
        }

        return InteractionResultHolder.m_19098_(itemstack);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.alrero.apito"));
        super.m_7373_(stack, level, tooltip, flag);
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        return false;
    }
}
