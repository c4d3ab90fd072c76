/*
 * Tracks how many human-meat items each player has finished eating and turns that count into tiers
 * at 6, 26, 50 and 500. The count, the time of the last such meal, the day index of the last
 * craving message and a rejection deadline all live in the player's persistent data, and every
 * handler reads them from there; the class holds no state of its own. Finishing a meal raises the
 * count and calls applyMeatProgress, which grants effects, shows milestone titles and runs
 * syncCannibalData. The player tick handler runs decay, withdrawal, effect removal, villager fear,
 * golem aggression and the tribe-leader effect. Other handlers block beds, villager interaction
 * and trap harm, and copy the keys onto the new player object on clone.
 */
package com.alrero.core.handler;

import com.alrero.common.entity.EntityCanibal;
import com.alrero.common.event.StructureDiscoveryEvents;
import com.alrero.common.item.ModItems;
import com.alrero.common.registry.ModEffects;
import com.alrero.core.init.ModBlocks;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "alrero", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CannibalProgressionHandler {

    /**
     * Returns false for a null stack or when m_41619_ is true, and otherwise tests the stack's
     * item with the overload below.
     */
    public static boolean isHumanMeat(ItemStack stack) {
        if (stack == null || stack.m_41619_()) return false;
        return isHumanMeat(stack.m_41720_());
    }

    /**
     * Three checks in order, each returning on a match. First the two registered meat items by
     * identity; then the lowercased registry path, which must contain "human" and either "meat" or
     * "flesh" (a path raw_human_flesh matches, human_bone does not); then any tag whose lowercased
     * path contains human_meat or human_flesh. Items from other namespaces that follow this naming
     * count as human meat too.
     */
    public static boolean isHumanMeat(net.minecraft.world.item.Item item) {
        if (item == null) return false;
        if (item == ModItems.HUMAN_MEAT.get() || item == ModItems.COOKED_HUMAN_MEAT.get()) return true;
        // getKey may return null for an item with no registry entry; the path test is then skipped
        // and only the tag test decides.
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
        if (id != null) {
            String path = id.m_135815_().toLowerCase();
            if (path.contains("human") && (path.contains("meat") || path.contains("flesh"))) return true;
        }
        return item.m_204114_().m_203616_().anyMatch(tagKey -> {
            String tagPath = tagKey.f_203868_().m_135815_().toLowerCase();
            return tagPath.contains("human_meat") || tagPath.contains("human_flesh");
        });
    }

    // Utilitário para sincronizar o estado atual de canibalismo para o cliente
    public static void syncCannibalData(net.minecraft.server.level.ServerPlayer player) {
        // Sends whatever the two keys hold at the moment of the call, so callers write their
        // changes to data first and sync afterwards.
        net.minecraft.nbt.CompoundTag data = player.getPersistentData();
        int count = data.m_128451_("cannibal_eats");
        long lastEat = data.m_128454_("last_human_meat_tick");
        com.alrero.core.network.ModNetwork.sendToPlayer(player, new com.alrero.core.network.SyncCannibalDataPacket(count, lastEat));
    }

    @SubscribeEvent
    public static void onFinishEating(LivingEntityUseItemEvent.Finish event) {
        // Counting happens only when f_46443_ is false. Human meat raises the count by one and
        // stamps the time. For a player already at 500 or more, a meal that is not meat causes
        // rejection; other food changes nothing.
        if (event.getEntity() instanceof Player player && !player.m_9236_().f_46443_) {
            ItemStack stack = event.getItem();
            net.minecraft.nbt.CompoundTag data = player.getPersistentData();
            int currentCount = data.m_128451_("cannibal_eats");

            if (isHumanMeat(stack)) {
                // The count before the meal is kept so applyMeatProgress can detect a tier being
                // crossed. For example, 25 becomes 26, and the became_cannibal title fires exactly
                // once.
                int prevCount = currentCount;
                int newCount = prevCount + 1;
                data.m_128405_("cannibal_eats", newCount);
                // This stamp restarts the abstinence clock that onPlayerTick measures from.
                data.m_128356_("last_human_meat_tick", player.m_9236_().m_46467_());

                // Tested on the new count, so the meal that reaches 500 already sets both food
                // fields to 20.
                if (newCount >= 500) {
                    player.m_36324_().m_38705_(20);
                    player.m_36324_().m_38717_(20.0F);
                }
                applyMeatProgress(player, prevCount, newCount);
            } else {
                // Only leaders react to other food; below 500 this branch does nothing.
                if (currentCount >= 500) {
                    // É um Líder Canibal! Verificar se o que ele comeu é comida válida ou lixo.
                    if (stack.m_41720_().m_41472_()) {
                        // A null FoodProperties counts as not meat, so such food also triggers the
                        // rejection.
                        net.minecraft.world.food.FoodProperties foodProps = stack.m_41720_().getFoodProperties(stack, player);
                        boolean isMeat = (foodProps != null && foodProps.m_38746_()) || isHumanMeat(stack);
                        
                        // Se for um alimento não-cárneo (-meat), ele enjoa!
                        if (!isMeat) {
                            // For these 200 ticks the leader's nausea immunity stands aside.
                            data.m_128356_("rejeicao_ate", player.m_9236_().m_46467_() + 200);
                            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 200, 0));
                            player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 200, 0));
                            player.m_5661_(Component.m_237115_("message.alrero.reject_non_meat"), true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Entry point used when eating; passing true lets the early-meal effects apply.
     */
    public static void applyMeatProgress(Player player, int previousCount, int newCount) {
        applyMeatProgress(player, previousCount, newCount, true);
    }

    /**
     * Thresholds fire only when the step from previousCount to newCount crosses them, and the
     * upper bounds pick only the highest tier reached. A jump from 0 to 600 shows only the leader
     * title, while 25 to 26 shows only became_cannibal. With isEating false, only the early-meal
     * effect block is skipped.
     */
    public static void applyMeatProgress(Player player, int previousCount, int newCount, boolean isEating) {
        net.minecraft.nbt.CompoundTag data = player.getPersistentData();
        // Gives the abstinence clock a start when the count is raised without a meal having
        // stamped it. After onFinishEating the key already exists, so this does nothing there.
        if (!data.m_128441_("last_human_meat_tick")) {
            data.m_128356_("last_human_meat_tick", player.m_9236_().m_46467_());
        }

        if (player instanceof net.minecraft.server.level.ServerPlayer sp) {
            // Achievements and the client sync run on every call, whether or not a tier was
            // crossed.
            Conquistas.checarConquistasCanibal(sp, newCount);
            syncCannibalData(sp);
        }

        if (isEating) {
            // MECÂNICA DE DESFRUTA VISUAL (REJEIÇÃO) INICIAL
            if (newCount <= 5) {
                // The length shrinks by 80 per meal: meal 1 gives 320, 2 gives 240, 3 gives 160, 4
                // gives 80, and at 5 it is 0 and skipped. f_19612_ still applies for 200 up to
                // count 5.
                int duration = 400 - (newCount * 80);
                if (duration > 0) {
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, duration, 0));
                }
                player.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 200, 0));
            }
        }

        // Sent once, when the count crosses 6, unless the same step also reaches 26 or more.
        if (previousCount < 6 && newCount >= 6 && newCount < 26) {
            player.m_5661_(Component.m_237115_("message.alrero.no_longer_disgusts"), true);
        }

        // MENSAGENS E AVISOS DE MARCOS NECESSÁRIOS
        if (previousCount < 26 && newCount >= 26 && newCount < 50) {
            // mostrarMensagens gates only the title, subtitle and sound; achievements, the sync
            // and effects still apply when it is off. The same three timing values, 10, 70 and 20,
            // are sent before each title.
            if (StructureDiscoveryEvents.mostrarMensagens && player instanceof net.minecraft.server.level.ServerPlayer sp) {
                sp.f_8906_.m_9829_(new net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket(10, 70, 20));
                sp.f_8906_.m_9829_(new net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket(Component.m_237115_("message.alrero.became_cannibal").m_130944_(net.minecraft.ChatFormatting.DARK_RED, net.minecraft.ChatFormatting.BOLD)));
                sp.f_8906_.m_9829_(new net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket(Component.m_237115_("message.alrero.became_cannibal_sub").m_130940_(net.minecraft.ChatFormatting.RED)));
                sp.m_6330_(com.alrero.core.init.ModSounds.GRANDE_VILA.get(), SoundSource.MASTER, 1.0f, 1.0f);
            }
        }
        // The cap below 500 keeps a jump straight into leadership from showing this title as well.
        if (previousCount < 50 && newCount >= 50 && newCount < 500) {
            if (StructureDiscoveryEvents.mostrarMensagens && player instanceof net.minecraft.server.level.ServerPlayer sp) {
                sp.f_8906_.m_9829_(new net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket(10, 70, 20));
                sp.f_8906_.m_9829_(new net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket(Component.m_237115_("message.alrero.supreme_cannibal").m_130944_(net.minecraft.ChatFormatting.GOLD, net.minecraft.ChatFormatting.BOLD)));
                sp.f_8906_.m_9829_(new net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket(Component.m_237115_("message.alrero.supreme_cannibal_sub").m_130940_(net.minecraft.ChatFormatting.YELLOW)));
                sp.m_6330_(com.alrero.core.init.ModSounds.GRANDE_VILA.get(), SoundSource.MASTER, 1.0f, 1.0f);
            }
        }
        // The top tier has no upper bound, and it plays a different sound from the two tiers
        // below.
        if (previousCount < 500 && newCount >= 500) {
            if (StructureDiscoveryEvents.mostrarMensagens && player instanceof net.minecraft.server.level.ServerPlayer sp) {
                sp.f_8906_.m_9829_(new net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket(10, 70, 20));
                sp.f_8906_.m_9829_(new net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket(Component.m_237115_("message.alrero.cannibal_leader").m_130944_(net.minecraft.ChatFormatting.DARK_BLUE, net.minecraft.ChatFormatting.BOLD)));
                sp.f_8906_.m_9829_(new net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket(Component.m_237115_("message.alrero.cannibal_leader_sub").m_130940_(net.minecraft.ChatFormatting.BLUE)));
                sp.m_6330_(com.alrero.core.init.ModSounds.RUTIA_AMBIENT.get(), SoundSource.MASTER, 1.0f, 1.0f);
            }
        }

        // MELHORIAS GANHAS CONSOANTE O CONSUMO
        if (newCount >= 50) {
            // Applied on every call at 50 or more, not only when the tier is crossed. Each
            // human-meat meal therefore refreshes f_19600_ for 1200 at amplifier 1, f_19596_ for
            // 1200, and f_19605_ for 200.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 1200, 1));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 1200, 0));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 0));
        }
    }

    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        // Adds the meal count to the tooltip of every human-meat stack. From 26, it also shows
        // whole days since the last meal: time 50000 with last meal 2000 gives 48000 / 24000 = 2.
        // A null player skips both lines.
        ItemStack stack = event.getItemStack();
        if (isHumanMeat(stack)) {
            Player player = event.getEntity();
            if (player != null) {
                net.minecraft.nbt.CompoundTag data = player.getPersistentData();
                int count = data.m_128451_("cannibal_eats");
                event.getToolTip().add(Component.m_237110_("tooltip.alrero.eats_count", count).m_130940_(net.minecraft.ChatFormatting.GRAY));
                
                if (count >= 26) {
                    long gameTime = player.m_9236_().m_46467_();
                    long lastEat = data.m_128454_("last_human_meat_tick");
                    // A stored 0 is treated as now, so an unstamped player sees 0 days instead of
                    // the whole time value.
                    if (lastEat == 0) lastEat = gameTime;
                    long ticksPassed = gameTime - lastEat;
                    long daysPassed = ticksPassed / 24000L;
                    event.getToolTip().add(Component.m_237110_("tooltip.alrero.last_eaten_days", daysPassed).m_130940_(net.minecraft.ChatFormatting.DARK_RED));
                }
            }
        }
    }

    /**
     * At 50 or more one effect is refused; at 500 or more two more are, nausea only outside the
     * rejection of non-meat food. The tick handler removes any of them already active.
     */
    @SubscribeEvent
    public static void onEffectApplicable(net.minecraftforge.event.entity.living.MobEffectEvent.Applicable event) {
        // Setting DENY keeps the effect from being added; any other effect keeps the default
        // result. Example: a 500+ player at time 1000 with rejeicao_ate 1150 is still in
        // rejection, so f_19604_ is allowed, while f_19614_ is still denied.
        if (event.getEntity() instanceof Player player) {
            int count = player.getPersistentData().m_128451_("cannibal_eats");
            if (count >= 50) {
                if (event.getEffectInstance().m_19544_() == MobEffects.f_19613_) {
                    event.setResult(net.minecraftforge.eventbus.api.Event.Result.DENY);
                }
            }
            if (count >= 500) {
                if ((event.getEffectInstance().m_19544_() == MobEffects.f_19604_ && !emRejeicao(player)) || event.getEffectInstance().m_19544_() == MobEffects.f_19614_) {
                    event.setResult(net.minecraftforge.eventbus.api.Event.Result.DENY);
                }
            }
        }
    }

    // A leader's body still rejects non-meat food with nausea while the rejection lasts.
    private static boolean emRejeicao(Player player) {
        // Strict comparison against the stored deadline: with a deadline of 1200, time 1199 is
        // still rejection and 1200 is not.
        return player.m_9236_().m_46467_() < player.getPersistentData().m_128454_("rejeicao_ate");
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // Imunidade a armadilha
        if (event.getEntity() instanceof Player player && player.getPersistentData().m_128451_("cannibal_eats") >= 26) {
            // Checks both the block below the feet and the block at the feet, so a trap in either
            // spot counts. Any damage source is cancelled while the player stands there, not only
            // the trap's.
            BlockPos posPe = player.m_20183_();
            BlockPos posAbaixo = posPe.m_7495_();
            boolean emCimaDaArmadilha = player.m_9236_().m_8055_(posAbaixo).m_60713_(ModBlocks.COCO_ARMADILHA.get()) || 
                                        player.m_9236_().m_8055_(posPe).m_60713_(ModBlocks.COCO_ARMADILHA.get());
            if (emCimaDaArmadilha) {
                event.setCanceled(true);
            }
        }

        // Efeito de Proteção da Tribo: se atacarem o jogador com o efeito de Líder (ou líder desses canibais),
        // os canibais próximos atacam o agressor!
        if (event.getEntity() instanceof Player hurtPlayer && !hurtPlayer.m_9236_().m_5776_()) {
            // Skipped when m_5776_ is true. Other cannibals and self-inflicted damage are
            // excluded, so the tribe never turns on its own.
            if (event.getSource().m_7639_() instanceof LivingEntity attacker) {
                if (!(attacker instanceof EntityCanibal) && attacker != hurtPlayer) {
                    // A cannibal within 24 of the player's box joins in if it is alive and not the
                    // attacker, and either the player has LIDER_TRIBO (then every such cannibal
                    // joins) or its getLiderUUID equals the player's UUID.
                    List<EntityCanibal> nearbyCannibals = hurtPlayer.m_9236_().m_6443_(EntityCanibal.class, hurtPlayer.m_20191_().m_82400_(24.0), 
                            c -> c.m_6084_() && c != attacker && (hurtPlayer.m_21023_(ModEffects.LIDER_TRIBO.get()) || hurtPlayer.m_20148_().equals(c.getLiderUUID())));
                    for (EntityCanibal cannibal : nearbyCannibals) {
                        cannibal.m_6710_(attacker);
                    }
                }
            }
        }

        // Se o jogador atacar algo (Mob ou Aldeão) dentro do alcance, os canibais da vizinhança o ajudam!
        if (event.getSource().m_7639_() instanceof Player attackingPlayer && !attackingPlayer.m_9236_().m_5776_()) {
            LivingEntity target = event.getEntity();
            if (!(target instanceof EntityCanibal) && target != attackingPlayer) {
                List<EntityCanibal> nearbyCannibals = attackingPlayer.m_9236_().m_6443_(EntityCanibal.class, attackingPlayer.m_20191_().m_82400_(24.0), 
                        c -> c.m_6084_() && c != target && (attackingPlayer.m_21023_(ModEffects.LIDER_TRIBO.get()) || attackingPlayer.m_20148_().equals(c.getLiderUUID())));
                for (EntityCanibal cannibal : nearbyCannibals) {
                    cannibal.m_6710_(target);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onNeighborNotify(net.minecraftforge.event.level.BlockEvent.NeighborNotifyEvent event) {
        // Cancels the neighbour notification of a pressure plate sitting on COCO_ARMADILHA when
        // any player with 26 or more is within 1.5 of the plate's box. One such player is enough,
        // hence the early return.
        if (event.getLevel() instanceof net.minecraft.world.level.Level level && !level.m_5776_()) {
            BlockPos pos = event.getPos();
            BlockState state = level.m_8055_(pos);
            if (state.m_60734_() instanceof net.minecraft.world.level.block.BasePressurePlateBlock) {
                BlockPos posAbaixo = pos.m_7495_();
                if (level.m_8055_(posAbaixo).m_60713_(ModBlocks.COCO_ARMADILHA.get())) {
                    List<Player> players = level.m_45976_(Player.class, new net.minecraft.world.phys.AABB(pos).m_82400_(1.5));
                    for (Player p : players) {
                        if (p.getPersistentData().m_128451_("cannibal_eats") >= 26) {
                            event.setCanceled(true);
                            return;
                        }
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onPlaySound(net.minecraftforge.event.PlayLevelSoundEvent.AtPosition event) {
        // getSound may be null. Only the three listed sounds are suppressed, and only when played
        // at a block above COCO_ARMADILHA with a 26+ player within 1.5.
        if (event.getSound() != null) {
            net.minecraft.sounds.SoundEvent sound = event.getSound().m_203334_();
            if (sound == net.minecraft.sounds.SoundEvents.f_12637_ || 
                sound == net.minecraft.sounds.SoundEvents.f_12449_ || 
                sound == net.minecraft.sounds.SoundEvents.f_12067_) {
                
                net.minecraft.world.phys.Vec3 vecPos = event.getPosition();
                net.minecraft.world.level.Level level = event.getLevel();
                if (vecPos != null && level != null) {
                    // The exact position is floored to a block, and the trap must lie directly
                    // below it.
                    BlockPos pos = BlockPos.m_274446_(vecPos);
                    if (level.m_8055_(pos.m_7495_()).m_60713_(ModBlocks.COCO_ARMADILHA.get())) {
                        List<Player> players = level.m_45976_(Player.class, new net.minecraft.world.phys.AABB(pos).m_82400_(1.5));
                        for (Player p : players) {
                            if (p.getPersistentData().m_128451_("cannibal_eats") >= 26) {
                                event.setCanceled(true);
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(net.minecraftforge.event.TickEvent.PlayerTickEvent event) {
        // Runs on both tick phases. The plate reset works in each phase, while the abstinence and
        // 50+ parts run only at END, so they happen once per tick.
        if (!event.player.m_9236_().f_46443_) {
            Player player = event.player;
            net.minecraft.nbt.CompoundTag data = player.getPersistentData();
            int count = data.m_128451_("cannibal_eats");

            // SEGURANÇA NAS TRIBOS: Evitar que o efeito de líder fique preso se o canibalismo for abaixo de 500
            if (count < 500) {
                // Takes LIDER_TRIBO away whenever the count is below 500, whatever lowered the
                // count, so the effect never outlasts leadership.
                if (player.m_21023_(com.alrero.common.registry.ModEffects.LIDER_TRIBO.get())) {
                    player.m_21195_(com.alrero.common.registry.ModEffects.LIDER_TRIBO.get());
                }
            }

            // Counts below 26 skip this whole block, so they neither decay nor get warnings.
            if (count >= 26) {
                // Impedir interação/clique de jogadores com placas de pressão em cima do coco armadilha
                BlockPos pos = player.m_20183_();
                BlockPos posAbaixo = pos.m_7495_();
                if (player.m_9236_().m_8055_(posAbaixo).m_60713_(ModBlocks.COCO_ARMADILHA.get())) {
                    net.minecraft.world.level.block.state.BlockState statePlaca = player.m_9236_().m_8055_(pos);
                    if (statePlaca.m_60734_() instanceof net.minecraft.world.level.block.BasePressurePlateBlock) {
                        // Guards m_61143_ against plate states that lack f_55249_. Flag 2 in
                        // m_7731_ leaves out the neighbour-update flag 1, so the plate switches
                        // off without a redstone update.
                        if (statePlaca.m_61138_(net.minecraft.world.level.block.PressurePlateBlock.f_55249_)) {
                            if (statePlaca.m_61143_(net.minecraft.world.level.block.PressurePlateBlock.f_55249_)) {
                                // DESLIGA O SINAL DA PLACA SILENCIOSAMENTE!
                                player.m_9236_().m_7731_(pos, statePlaca.m_61124_(net.minecraft.world.level.block.PressurePlateBlock.f_55249_, false), 2);
                            }
                        }
                    }
                }

                if (event.phase == net.minecraftforge.event.TickEvent.Phase.END) {
                    long gameTime = player.m_9236_().m_46467_();
                    long lastEat = data.m_128454_("last_human_meat_tick");
                    
                    // Inicializa o marcador se ainda não existir
                    if (lastEat == 0) {
                        // A stored 0 counts as unset: the clock starts at the first END tick at 26
                        // or more, not at time 0.
                        data.m_128356_("last_human_meat_tick", gameTime);
                        lastEat = gameTime;
                    }
                    long timePassed = gameTime - lastEat;

                    // Leaders never decay; they only suffer withdrawal.
                    if (count >= 500) {
                        // Líder Canibal não perde o status, mas sofre abstinência após 1 dia sem comer
                        if (timePassed >= 24000L) {
                            // Abstinência de Líder: sons e efeitos periódicos.
                            if (player.f_19797_ % 40 == 0) {
                                player.m_9236_().m_5594_(null, player.m_20183_(), net.minecraft.sounds.SoundEvents.f_215762_, net.minecraft.sounds.SoundSource.PLAYERS, 1.0f, 0.7f);
                            }
                            if (player.f_19797_ % 80 == 0) {
                                player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 70, 0, false, false));
                            }

                            // The day index limits the message to once per index. At time 50000
                            // the index is 2; the message shows once, and not again until time
                            // 72000 gives index 3.
                            long currentDay = gameTime / 24000L;
                            long lastMsgDay = data.m_128454_("last_craving_msg_day");
                            if (lastMsgDay != currentDay) {
                                data.m_128356_("last_craving_msg_day", currentDay);
                                player.m_5661_(Component.m_237115_("message.alrero.human_meat_craving"), true);
                            }
                        }
                    } else {
                        // Comportamento padrão abaixo do nível de Líder canibal (até 499)
                        if (timePassed >= 240000L) { // 10 dias
                            // 240000 is 10 × 24000. The count is zeroed and the time restamped.
                            // Removing last_craving_msg_day lets the first warning of the next
                            // cycle show. The data is written before syncCannibalData, so the
                            // client receives 0.
                            data.m_128405_("cannibal_eats", 0);
                            data.m_128356_("last_human_meat_tick", gameTime);
                            data.m_128473_("last_craving_msg_day");

                            // REVOGA AS CONQUISTAS CANIBAIS PERDIDAS
                            if (player instanceof net.minecraft.server.level.ServerPlayer sp) {
                                Conquistas.revogarConquistasCanibais(sp);
                                syncCannibalData(sp);
                            }

                            player.m_5661_(Component.m_237115_("message.alrero.humanity_restored").m_130940_(net.minecraft.ChatFormatting.GREEN), true);
                            player.m_9236_().m_5594_(null, player.m_20183_(), net.minecraft.sounds.SoundEvents.f_12644_, net.minecraft.sounds.SoundSource.PLAYERS, 1.0f, 1.0f);
                        } else if (timePassed >= 120000L) { // 5 dias: avisa e aplica um efeito
                            // Between 120000 and 240000, every END tick adds f_19597_ for 40, so
                            // it never lapses. The message is shown once per day index, as for
                            // leaders.
                            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 0, false, false));
                            
                            long currentDay = gameTime / 24000L;
                            long lastMsgDay = data.m_128454_("last_craving_msg_day");
                            if (lastMsgDay != currentDay) {
                                data.m_128356_("last_craving_msg_day", currentDay);
                                player.m_5661_(Component.m_237115_("message.alrero.human_meat_craving"), true);
                            }
                        }
                    }
                }
            }

            // CAÇA ÀS PRESAS (MEDO DE CANIBAIS)
            if (count >= 50) {
                // Active effects that onEffectApplicable would refuse are removed here too,
                // keeping f_19604_ during a rejection window.
                if (event.phase == net.minecraftforge.event.TickEvent.Phase.END) {
                    if (player.m_21023_(net.minecraft.world.effect.MobEffects.f_19613_)) {
                        player.m_21195_(net.minecraft.world.effect.MobEffects.f_19613_);
                    }
                    if (count >= 500) {
                        if (player.m_21023_(net.minecraft.world.effect.MobEffects.f_19604_) && !emRejeicao(player)) {
                            player.m_21195_(net.minecraft.world.effect.MobEffects.f_19604_);
                        }
                        if (player.m_21023_(net.minecraft.world.effect.MobEffects.f_19614_)) {
                            player.m_21195_(net.minecraft.world.effect.MobEffects.f_19614_);
                        }
                    }

                    // Runs when f_19797_ is a multiple of 20. Inside it, the multiple-of-40 check
                    // gives villager particles on every other pass.
                    if (player.f_19797_ % 20 == 0) {
                        // Aterrorizar Aldeões
                        List<AbstractVillager> villagers = player.m_9236_().m_45976_(AbstractVillager.class, player.m_20191_().m_82400_(14.0));
                        for (AbstractVillager villager : villagers) {
                            // Only a villager for which m_142582_(player) holds will flee. It runs
                            // 8 further along the horizontal line from player to villager, at
                            // speed 0.65. Villager (10,64,0) with player (6,64,0) gives direction
                            // (1,0,0) and target (18,64,0).
                            if (villager.m_6084_() && villager.m_142582_(player)) {
                                Vec3 awayDir = villager.m_20182_().m_82546_(player.m_20182_()).m_82541_();
                                Vec3 targetPos = villager.m_20182_().m_82520_(awayDir.f_82479_ * 8.0, 0, awayDir.f_82481_ * 8.0);
                                villager.m_21573_().m_26519_(targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_, 0.65);

                                if (player.m_9236_() instanceof net.minecraft.server.level.ServerLevel sl) {
                                    if (player.f_19797_ % 40 == 0) {
                                        sl.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123792_, villager.m_20185_(), villager.m_20186_() + 1.2, villager.m_20189_(), 1, 0.2, 0.2, 0.2, 0.0);
                                    }
                                }
                            }
                        }

                        // Aterrorizar Vilões de Ferro (Golem de Ferro)
                        List<net.minecraft.world.entity.animal.IronGolem> golems = player.m_9236_().m_45976_(net.minecraft.world.entity.animal.IronGolem.class, player.m_20191_().m_82400_(18.0));
                        for (net.minecraft.world.entity.animal.IronGolem golem : golems) {
                            if (golem.m_6084_()) {
                                // Ataca imediatamente o canibal jogador se não tiver alvo ativo
                                if (golem.m_5448_() == null || !golem.m_5448_().m_6084_()) {
                                    golem.m_6710_(player);
                                }
                                // Se for Líder (>=500), o Golem de Ferro recebe um efeito
                                if (count >= 500) {
                                    // Refreshed every 20 with length 40, so golems keep f_19596_
                                    // as long as a leader is within 18.
                                    golem.m_7292_(new MobEffectInstance(net.minecraft.world.effect.MobEffects.f_19596_, 40, 0, false, false));
                                }
                            }
                        }

                        // Aplicar brilho em tempo real e efeitos na tribo de Líderes
                        if (count >= 500) {
                            // An entity within 16 that is below its maximum health gets f_19619_
                            // for 30, refreshed every 20. The effect stays on while the entity is
                            // hurt and in range, and lapses within 30 after that.
                            if (com.alrero.core.config.ModConfig.brilhoFeridosLiderCanibal) {
                                List<LivingEntity> nearbyEntities = player.m_9236_().m_6443_(LivingEntity.class, player.m_20191_().m_82400_(16.0), 
                                        e -> e != player && e.m_6084_() && e.m_21223_() < e.m_21233_());
                                for (LivingEntity injured : nearbyEntities) {
                                    injured.m_7292_(new MobEffectInstance(net.minecraft.world.effect.MobEffects.f_19619_, 30, 0, false, false));
                                }
                            }

                            // Aplicar o efeito de Líder da Tribo enquanto houver Canibais na vizinhança
                            List<EntityCanibal> nearbyCannibals = player.m_9236_().m_6443_(EntityCanibal.class, player.m_20191_().m_82400_(24.0),
                                    LivingEntity::m_6084_);
                            if (!nearbyCannibals.isEmpty()) {
                                if (!player.m_21023_(ModEffects.LIDER_TRIBO.get())) {
                                    player.m_7292_(new MobEffectInstance(ModEffects.LIDER_TRIBO.get(), -1, 0, false, false, true));
                                }
                            } else {
                                // Remover o efeito se ele já não estiver perto dos canibais
                                if (player.m_21023_(ModEffects.LIDER_TRIBO.get())) {
                                    player.m_21195_(ModEffects.LIDER_TRIBO.get());
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onInteractVillager(PlayerInteractEvent.EntityInteract event) {
        // Leaders are refused by every AbstractVillager. The cancel runs where it is raised.
        // Message and particles appear only when f_46443_ is false and the hand is MAIN_HAND, so
        // one click gives one message.
        if (event.getTarget() instanceof AbstractVillager villager) {
            Player player = event.getEntity();
            if (player.getPersistentData().m_128451_("cannibal_eats") >= 500) {
                event.setCanceled(true);
                event.setCancellationResult(InteractionResult.FAIL);
                if (!player.m_9236_().f_46443_ && event.getHand() == InteractionHand.MAIN_HAND) {
                    player.m_5661_(Component.m_237115_("message.alrero.villager_refuses_trade"), true);
                    if (player.m_9236_() instanceof net.minecraft.server.level.ServerLevel sl) {
                        sl.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123792_, villager.m_20185_(), villager.m_20186_() + 1.0, villager.m_20189_(), 3, 0.2, 0.2, 0.2, 0.0);
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(net.minecraftforge.event.entity.player.PlayerEvent.PlayerLoggedInEvent event) {
        // The client copy is refreshed on login, respawn and dimension change. On respawn,
        // onPlayerClone has already copied the keys to the new player.
        if (event.getEntity() instanceof net.minecraft.server.level.ServerPlayer sp) {
            syncCannibalData(sp);
        }
    }

    @SubscribeEvent
    public static void onPlayerRespawn(net.minecraftforge.event.entity.player.PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof net.minecraft.server.level.ServerPlayer sp) {
            syncCannibalData(sp);
        }
    }

    @SubscribeEvent
    public static void onPlayerChangedDimension(net.minecraftforge.event.entity.player.PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof net.minecraft.server.level.ServerPlayer sp) {
            syncCannibalData(sp);
        }
    }

    @SubscribeEvent
    public static void onRightClickBed(PlayerInteractEvent.RightClickBlock event) {
        net.minecraft.world.level.Level level = event.getLevel();
        net.minecraft.world.level.block.state.BlockState state = level.m_8055_(event.getPos());

        // Verificar se é um bloco de cama comum e que NÃO é a rede de cipó especial
        if (state.m_60734_() instanceof net.minecraft.world.level.block.BedBlock && !(state.m_60734_() instanceof com.alrero.block.BlockRedeCipo)) {
            Player player = event.getEntity();
            net.minecraft.nbt.CompoundTag data = player.getPersistentData();
            int count = data.m_128451_("cannibal_eats");

            // Canibais canibalizados NÃO podem dormir em camas normais (canibalismo >= 26)
            if (count >= 26) {
                if (!level.m_5776_() && event.getHand() == net.minecraft.world.InteractionHand.MAIN_HAND) {
                    player.m_5661_(Component.m_237115_("message.alrero.cannibal_cannot_sleep_bed"), true);
                }
                event.setCanceled(true);
                event.setCancellationResult(net.minecraft.world.InteractionResult.SUCCESS);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerClone(net.minecraftforge.event.entity.player.PlayerEvent.Clone event) {
        // The count is always copied. The two long keys are copied only when present, so an absent
        // key stays absent and the zero checks above still treat it as unset. rejeicao_ate is not
        // copied, so a rejection window does not carry over to the new player object.
        net.minecraft.nbt.CompoundTag oldData = event.getOriginal().getPersistentData();
        net.minecraft.nbt.CompoundTag newData = event.getEntity().getPersistentData();
        
        // Garante que os dados de canibalismo persistam (contagem, última refeição e último aviso)
        newData.m_128405_("cannibal_eats", oldData.m_128451_("cannibal_eats"));

        if (oldData.m_128441_("last_human_meat_tick")) {
            newData.m_128356_("last_human_meat_tick", oldData.m_128454_("last_human_meat_tick"));
        }
        if (oldData.m_128441_("last_craving_msg_day")) {
            newData.m_128356_("last_craving_msg_day", oldData.m_128454_("last_craving_msg_day"));
        }
    }
}
