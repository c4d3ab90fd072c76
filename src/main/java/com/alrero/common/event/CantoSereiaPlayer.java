package com.alrero.common.event;

import com.alrero.common.entity.EntitySereia;
import com.alrero.common.registry.ModEffects;
import com.alrero.core.init.ModSounds;

import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.monster.ElderGuardian;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.Tags;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod.EventBusSubscriber(modid = "alrero", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CantoSereiaPlayer {

    /**
     * Presence of TARGET_UUID in persistent data is the singing flag on both sides; client and
     * server each hold their own copy.
     */
    private static final String TARGET_UUID = "SereiaPlayerTarget";
    private static final String SING_TICKS = "SereiaPlayerSingTicks";
    private static final String COOLDOWN_WARN_COUNT = "SereiaCooldownWarnCount";

    // Sistema de redes
    public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("alrero", "sereia_canto"), () -> "1", "1"::equals, "1"::equals
    );

    @Mod.EventBusSubscriber(modid = "alrero", bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class NetworkSetup {

        @SubscribeEvent
        public static void onCommonSetup(FMLCommonSetupEvent event) {
            event.enqueueWork(() -> {

                // Pacote Iniciar o Canto
                PACKET_HANDLER.registerMessage(0, IniciarPacket.class,
                        IniciarPacket::toBytes, IniciarPacket::new, IniciarPacket::handle);

                // Pacote Parar o Canto
                PACKET_HANDLER.registerMessage(1, PararPacket.class,
                        PararPacket::toBytes, PararPacket::new, PararPacket::handle);
            });
        }
    }
    //  CLASSES DE PACOTE

    // Enviado quando segura o botão de uso e uma entidade é detectada
    public static class IniciarPacket {
        private final int targetId;

        public IniciarPacket(int targetId) {
            this.targetId = targetId;
        }

        public IniciarPacket(FriendlyByteBuf buf) {
            this.targetId = buf.readInt();
        }

        public void toBytes(FriendlyByteBuf buf) {
            buf.writeInt(this.targetId);
        }

        public boolean handle(Supplier<NetworkEvent.Context> supplier) {
            NetworkEvent.Context ctx = supplier.get();
            // The checks run later on the main thread; the packet is marked handled right away,
            // before that work runs.
            ctx.enqueueWork(() -> {
                ServerPlayer player = ctx.getSender();
                if (player == null) return;

                // --- VALIDAÇÃO DE SEGURANÇA ---

                // Checa se ainda usa o efeito Graça da Sereia
                if (!player.m_21023_(ModEffects.GRACA_SEREIA.get())) return;

                // Checa a mão principal (bloqueia se houver algo nela)
                if (!player.m_21205_().m_41619_()) return;

                // Checa se a voz está fraca
                if (player.m_21023_(ModEffects.VOZ_FRACA.get())) return;

                // Checa imersão (o servidor valida a água independentemente do cliente)
                if (!isMassaDeAguaValida(player)) return;

                // The client sends the numeric entity id; if it is unknown here or not a
                // LivingEntity, nothing is stored and no sound plays.
                Entity target = player.m_9236_().m_6815_(this.targetId);
                if (target instanceof LivingEntity livingTarget) {
                    // Bloqueia alvos inválidos
                    if (!isAlvoValido(livingTarget)) return;

                    // Ignora aliados do jogador
                    if (livingTarget.m_7307_(player)) return;

                    // Anexa o ID do alvo nos dados do jogador
                    player.getPersistentData().m_128362_(TARGET_UUID, livingTarget.m_20148_());
                    // Resets the counter so the particle and song intervals count from the start
                    // of this song.
                    player.getPersistentData().m_128405_(SING_TICKS, 0);


                    player.m_9236_().m_6269_(null, player, ModSounds.SEREIA_SONG.get(), SoundSource.PLAYERS, 2.0F, 1.0F);
                }
            });
            ctx.setPacketHandled(true);
            return true;
        }
    }



    // Quando solta o botão de canto
    public static class PararPacket {
        public PararPacket() {}
        public PararPacket(FriendlyByteBuf buf) {}
        public void toBytes(FriendlyByteBuf buf) {}

        public boolean handle(Supplier<NetworkEvent.Context> supplier) {
            NetworkEvent.Context ctx = supplier.get();
            ctx.enqueueWork(() -> {
                ServerPlayer player = ctx.getSender();
                if (player != null) pararCanto(player);
            });
            ctx.setPacketHandled(true);
            return true;
        }
    }

    // CLIENTE

    @Mod.EventBusSubscriber(modid = "alrero", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class ClientEvents {

        // Ticks segurando o botão de uso
        private static int holdTicks = 0;

        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // Tick events fire in two phases; keeping only END runs this once per tick.
            if (event.phase != TickEvent.Phase.END) return;
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ == null || mc.f_91073_ == null) return;


            CompoundTag data = mc.f_91074_.getPersistentData();

            boolean isUseKeyDown = mc.f_91066_.f_92095_.m_90857_();
            boolean isSinging = data.m_128441_(TARGET_UUID);

            // Detecção de Input /Buscador de alvo
            if (isUseKeyDown) {
                if (!isSinging && mc.f_91074_.m_21023_(ModEffects.GRACA_SEREIA.get())
                        && mc.f_91074_.m_21205_().m_41619_()) {

                    holdTicks++;
                    // Equality rather than >= makes this fire once per press: holdTicks keeps
                    // rising while the button stays down and only returns to 0 on release or when
                    // singing ends.
                    if (holdTicks == 4) { // 4 ticks aprox 0,2s
                        boolean isWater = isMassaDeAguaValida(mc.f_91074_);

                        if (isWater) {
                            // Checa a voz fraca localmente antes de ativar
                            if (mc.f_91074_.m_21023_(ModEffects.VOZ_FRACA.get())) {
                                int warnCount = data.m_128451_(COOLDOWN_WARN_COUNT);
                                // Shown at most twice per weak-voice period; the count is cleared
                                // further down once the effect ends.
                                if (warnCount < 2) {
                                    mc.f_91074_.m_5661_(Component.m_237115_("message.alrero.sereia_voice_weak"), true);
                                    data.m_128405_(COOLDOWN_WARN_COUNT, warnCount + 1);
                                }
                            } else {
                                // Busca o alvo mais alinhado com a mira
                                LivingEntity target = findTarget(mc.f_91074_);
                                if (target != null) {
                                    // O cliente salva o UUID na hora
                                    data.m_128362_(TARGET_UUID, target.m_20148_());
                                    data.m_128405_(SING_TICKS, 0);

                                    // Avisa o servidor para iniciar o canto
                                    PACKET_HANDLER.sendToServer(new IniciarPacket(target.m_19879_()));
                                }
                            }
                        } else {
                            int warnCount = data.m_128451_("SereiaWarnCount");
                            int lastWarnTick = data.m_128451_("SereiaLastWarnTick");
                            // The count caps deep-water warnings at three, spaced at least 200
                            // ticks (10 s) apart; a missing key lets the first warning show
                            // immediately.
                            if (warnCount < 3 && (!data.m_128441_("SereiaLastWarnTick") || mc.f_91074_.f_19797_ - lastWarnTick >= 200)) {
                                mc.f_91074_.m_5661_(Component.m_237115_("message.alrero.sereia_need_deep_water"), true);
                                data.m_128405_("SereiaWarnCount", warnCount + 1);
                                data.m_128405_("SereiaLastWarnTick", mc.f_91074_.f_19797_);
                            }
                        }
                    }
                }
            } else {
                // Releasing resets the count, so the next press needs another 4 ticks.
                holdTicks = 0; // Reseta o timer se soltar o click
            }

            // Condição de Cancelamento
            if (isSinging) {
                // Cliente checa a água de 5 em 5 ticks
                boolean canContinue = (mc.f_91074_.f_19797_ % 5 == 0) ? isMassaDeAguaValida(mc.f_91074_) : true;

                if (!isUseKeyDown || !canContinue) {
                    // Encerra o canto localmente sem esperar o servidor
                    data.m_128473_(TARGET_UUID);
                    data.m_128473_(SING_TICKS);
                    holdTicks = 0;
                    // Para o som localmente e avisa o servidor
                    mc.m_91106_().m_120386_(ModSounds.SEREIA_SONG.get().m_11660_(), SoundSource.PLAYERS);
                    PACKET_HANDLER.sendToServer(new PararPacket());
                }
            }

            // Limpa contador de aviso quando o efeito acabar
            if (!mc.f_91074_.m_21023_(ModEffects.VOZ_FRACA.get()) && data.m_128441_(COOLDOWN_WARN_COUNT)) {
                data.m_128473_(COOLDOWN_WARN_COUNT);
            }
        }

        // Detecção instantânea de alvos: escolhe o mais próximo do centro da mira
        private static LivingEntity findTarget(Player player) {
            Vec3 eyePos = player.m_146892_();
            Vec3 lookVec = player.m_20154_();
            double reach = 32.0;

            // The search area is a box grown by 32 on each side, so candidates come from a cube
            // around the player, not a sphere.
            AABB searchBox = player.m_20191_().m_82400_(reach);
            List<LivingEntity> possiveisAlvos = player.m_9236_().m_6443_(LivingEntity.class, searchBox, e ->
                    isAlvoValido(e) && !e.m_7307_(player)
            );

            LivingEntity melhorAlvo = null;
            // Starting threshold for the dot product; each accepted target raises it, so the
            // best-aligned target with a clear view wins. 0.7 is close to the cosine of 45
            // degrees.
            double menorAngulo = 0.7;

            for (LivingEntity target : possiveisAlvos) {
                Vec3 centroMob = target.m_20191_().m_82399_();
                Vec3 dirProMob = centroMob.m_82546_(eyePos).m_82541_();
                double dotProduct = lookVec.m_82526_(dirProMob);

                if (dotProduct > menorAngulo) {
                    // The raycast only runs for candidates that beat the current best, so poorly
                    // aligned entities cost no block checks.
                    if (temLinhaDeVisaoLimpa(player, target)) {
                        menorAngulo = dotProduct;
                        melhorAlvo = target;
                    }
                }
            }

            return melhorAlvo;
        }

        private static boolean temLinhaDeVisaoLimpa(Player player, LivingEntity target) {
            Vec3 from = player.m_146892_();
            Vec3 to = target.m_20191_().m_82399_();

            // Squared distance, like the 1600 and 4.0 checks on the server, so targets within 4
            // blocks skip the raycast.
            if (from.m_82557_(to) < 16.0) return true;

            BlockHitResult hit = player.m_9236_().m_45547_(new ClipContext(
                    from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player
            ));

            return hit.m_6662_() == HitResult.Type.MISS;
        }
    }
    // SERVIDOR: FÍSICA E STATUS

    @SubscribeEvent
    public static void onServerTick(TickEvent.PlayerTickEvent event) {
        // PlayerTickEvent also fires in two phases; only END is processed.
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;

        // Só roda no servidor
        if (player.m_9236_().f_46443_) return;

        CompoundTag data = player.getPersistentData();

        if (!data.m_128441_(TARGET_UUID)) {
            return; // Ignora cálculos se não está conectado a ninguém
        }


        // Same every-fifth-tick check as the client; between checks the water test always passes.
        boolean isValidWater = (player.f_19797_ % 5 == 0) ? isMassaDeAguaValida(player) : true;

        // Canto parado se o efeito sumir, se segurar um item
        // OU se a condição de água deixar de existir!
        if (!player.m_21023_(ModEffects.GRACA_SEREIA.get()) ||
                !player.m_21205_().m_41619_() ||
                !isValidWater) {
            pararCanto(player);
            return;
        }
        if (player.m_21023_(ModEffects.VOZ_FRACA.get())) {
            pararCanto(player);
            return;
        }

        UUID targetId = data.m_128342_(TARGET_UUID);
        ServerLevel level = (ServerLevel) player.m_9236_();
        // If no entity with this UUID is found in this level, the else branch stops singing.
        Entity targetEntity = level.m_8791_(targetId);

        if (targetEntity instanceof LivingEntity livingTarget && livingTarget.m_6084_() && isAlvoValido(livingTarget)) {
            // ALCANCE: se o alvo estiver a mais de 40 blocos, para tudo.
            if (player.m_20280_(livingTarget) > 1600.0) {
                pararCanto(player);
                return;
            }

            // Read before the increment, so the checks below see 0 on the first tick; 80 ticks is
            // 4 s and 400 ticks is 20 s at 20 ticks per second.
            int singDuration = data.m_128451_(SING_TICKS);
            data.m_128405_(SING_TICKS, singDuration + 1);

            // Controle da IA do alvo
            // 1. Limpa alvo e memórias da IA para que não volte a atacar
            if (livingTarget instanceof Mob mob) {
                mob.m_6710_(null);
                mob.m_6703_(null);
                mob.m_6274_().m_21936_(MemoryModuleType.f_26370_);
                mob.m_6274_().m_21936_(MemoryModuleType.f_26372_);
                mob.m_6274_().m_21936_(MemoryModuleType.f_26326_);
                mob.m_21563_().m_24960_(player, 30.0F, 30.0F);
            }

            Vec3 playerPos = player.m_20182_();
            Vec3 targetPos = livingTarget.m_20182_();

            // Vetores de distância entre o player e o alvo
            double dX = playerPos.f_82479_ - targetPos.f_82479_;
            double dZ = playerPos.f_82481_ - targetPos.f_82481_;
            // Compares a point 1.2 above the player's feet with the target's eye height; pitch and
            // the vertical impact limit both use these heights.
            double dY = (playerPos.f_82480_ + 1.2D) - (targetPos.f_82480_ + livingTarget.m_20192_());

            double horizDistSqr = dX * dX + dZ * dZ;
            double horizDist = Math.sqrt(horizDistSqr);

            // Na água: vira o alvo para o jogador e o arrasta em linha reta
            if (livingTarget.m_20069_() || livingTarget.m_20071_()) {
                // Cancela a navegação da IA
                if (livingTarget instanceof Mob mob) {
                    mob.m_21573_().m_26573_();
                }

                // Rotação apontando para o jogador
                float targetYaw   = (float)(Mth.m_14136_(dZ, dX) * (180D / Math.PI)) - 90.0F;
                float targetPitch = (float)(-(Mth.m_14136_(dY, horizDist) * (180D / Math.PI)));

                livingTarget.m_146922_(targetYaw);
                livingTarget.m_146926_(targetPitch);

                // Speed along the unit direction, so the target moves 0.32 blocks per tick in a
                // straight line, vertical part included.
                double dragSpeed = 0.32D;

                // Direção normalizada do alvo até o jogador
                Vec3 pullDir3D = playerPos.m_82546_(targetPos).m_82541_();
                double vx = pullDir3D.f_82479_ * dragSpeed;
                double vy = pullDir3D.f_82480_ * dragSpeed;
                double vz = pullDir3D.f_82481_ * dragSpeed;

                // Se bater numa parede, dá impulso para cima
                if (livingTarget.f_19862_) {
                    // A wall hit replaces the vertical part entirely so the target rises over the
                    // obstacle.
                    vy = 0.32D;
                }
                // Se há chão sólido embaixo, garante um mínimo de subida
                else if (level.m_8055_(livingTarget.m_20183_().m_7495_()).m_280296_()) {
                    // Keeps at least 0.08 upward over solid ground, so a downward pull cannot pin
                    // the target to the floor.
                    vy = Math.max(0.08D, vy);
                }

                livingTarget.m_20334_(vx, vy, vz);
                livingTarget.f_19864_ = true;

            } else {
                // Terra firme: tenta puxar pela navegação da IA
                boolean usouIA = false;
                if (livingTarget instanceof Mob mob) {
                    // Called every tick, so the path is recomputed toward the player's current
                    // position at speed 1.35.
                    mob.m_21573_().m_26519_(player.m_20185_(), player.m_20186_(), player.m_20189_(), 1.35D);
                    // Counts as handled only when a path exists and is not finished; otherwise the
                    // manual push below runs.
                    if (mob.m_21573_().m_26570_() != null && !mob.m_21573_().m_26577_()) {
                        usouIA = true;
                    }
                }
                // Se a navegação falhou ou não há IA, empurra o alvo manualmente
                if (!usouIA) {
                    // Guards the division when the target is almost directly above or below the
                    // player; the horizontal push is then zero.
                    double dirX = horizDist < 0.001D ? 0.0D : dX / horizDist;
                    double dirZ = horizDist < 0.001D ? 0.0D : dZ / horizDist;
                    double pushX = dirX * 0.22D;
                    double pushZ = dirZ * 0.22D;

                    // Keeps the current vertical speed so falling still applies; only the
                    // horizontal part is replaced.
                    double pushY = livingTarget.m_20184_().f_82480_;
                    // The jump boost needs the player's feet above a point one block under the
                    // target's feet.
                    if (livingTarget.f_19862_ && playerPos.f_82480_ > targetPos.f_82480_ - 1.0D) {
                        pushY = 0.38D; // Impulso para subir obstáculos
                    }
                    livingTarget.m_20334_(pushX, pushY, pushZ);
                    livingTarget.f_19864_ = true;
                }
            }


            // EFEITO: Partículas de nota entre o jogador e o alvo a cada 4 ticks
            if (singDuration % 4 == 0) {
                // Linha a 80% da altura dos olhos de cada um
                Vec3 playerHead = playerPos.m_82520_(0, player.m_20192_() * 0.8D, 0);
                Vec3 targetHead = targetPos.m_82520_(0, livingTarget.m_20192_() * 0.8D, 0);
                Vec3 lineVec = targetHead.m_82546_(playerHead);
                double totalDist = lineVec.m_82553_();
                Vec3 dir = lineVec.m_82541_();

                // Uma nota a cada 2 blocos ao longo da linha
                for (double d = 0.8D; d < totalDist; d += 2.0D) {
                    Vec3 pPos = playerHead.m_82549_(dir.m_82490_(d));

                    // Random offsets within plus or minus 0.1 on each axis.
                    double rx = (player.m_217043_().m_188500_() - 0.5D) * 0.2D;
                    double ry = (player.m_217043_().m_188500_() - 0.5D) * 0.2D;
                    double rz = (player.m_217043_().m_188500_() - 0.5D) * 0.2D;
                    double noteColor = player.m_217043_().m_188500_();
                    // With a count of 0 the next value acts as a parameter instead of a spread, so
                    // the random value sets the note colour.
                    level.m_8767_(ParticleTypes.f_123758_, pPos.f_82479_ + rx, pPos.f_82480_ + ry, pPos.f_82481_ + rz, 0, noteColor, 0.0D, 0.0D, 1.0D);
                }
            }

            // Repete a música periodicamente
            if (singDuration > 0 && singDuration % 80 == 0) {
                level.m_6269_(null, player, ModSounds.SEREIA_SONG.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
            }

            // IMPACTO: alvo chegou perto, grito, dano e fim do canto
            double vertDist = Math.abs(dY);
            // 4.0 is 2 squared: impact needs the target within 2 blocks and no more than 3 blocks
            // off vertically by dY.
            if (player.m_20280_(livingTarget) <= 4.0D && vertDist <= 3.0D) {
                level.m_6269_(null, player, ModSounds.SEREIA_GRITO1.get(), SoundSource.PLAYERS, 1.5F, 0.8F);
                level.m_8767_(ParticleTypes.f_235902_, targetPos.f_82479_, targetPos.f_82480_ + 1.0D, targetPos.f_82481_, 3, 0.2D, 0.2D, 0.2D, 0.0D);
                level.m_8767_(ParticleTypes.f_123798_, targetPos.f_82479_, targetPos.f_82480_ + 1.0D, targetPos.f_82481_, 20, 0.5D, 0.5D, 0.5D, 0.1D);

                livingTarget.m_6469_(player.m_269291_().m_269425_(), 25.0F);

                //Stat de Voz Fraca no player
                player.m_7292_(new MobEffectInstance(ModEffects.VOZ_FRACA.get(), 600, 0, false, true, true));

                pararCanto(player); // Termina o canto
            }

            // Se o alvo demorar demais a chegar (20s), o canto encerra.
            if (singDuration > 400) {
                pararCanto(player);
            }
        } else {
            // Alvo morto, inválido ou não encontrado
            pararCanto(player);
        }
    }

    private static void pararCanto(Player player) {
        CompoundTag data = player.getPersistentData();
        // Only acts while singing, so repeated calls send no extra stop packets.
        if (data.m_128441_(TARGET_UUID)) {
            data.m_128473_(TARGET_UUID);
            data.m_128473_(SING_TICKS);

            // Para o som do canto para os jogadores próximos
            if (player.m_9236_() instanceof ServerLevel serverLevel) {
                ClientboundStopSoundPacket stopSound = new ClientboundStopSoundPacket(ModSounds.SEREIA_SONG.get().m_11660_(), SoundSource.PLAYERS);
                for (ServerPlayer sp : serverLevel.m_6907_()) {
                    // 64 * 64 compares squared distances, giving a 64-block radius.
                    if (sp.m_20280_(player) < 64 * 64) {
                        sp.f_8906_.m_9829_(stopSound);
                    }
                }
            }
        }
    }


    public static boolean isAlvoValido(LivingEntity entity) {
        // Null or not alive is rejected before the type checks.
        if (entity == null || !entity.m_6084_()) return false;

        // 1. Bloqueia QUALQUER tipo de Player
        if (entity instanceof Player) return false;

        // 2. Bloqueia Armor Stands
        if (entity instanceof ArmorStand) return false;

        // 3. Bloqueia outras sereias explicitamente
        if (entity instanceof EntitySereia) return false;

        // 4. Proteção de Bosses (e afins)
        if (entity.m_6095_().m_204039_(Tags.EntityTypes.BOSSES)) return false;

        // 5. Segurança máxima: bloqueio manual de bosses clássicos da vanilla
        if (entity instanceof WitherBoss) return false;
        if (entity instanceof EnderDragon) return false;
        if (entity instanceof ElderGuardian) return false;
        if (entity instanceof Warden) return false;

        return true;
    }

    public static boolean isMassaDeAguaValida(Player player) {
        Level level = player.m_9236_();
        BlockPos posBase = player.m_20183_();

        // Accepts water at the feet or one block below; from here on posBase is whichever of the
        // two held water, and the later checks are relative to it.
        if (!level.m_6425_(posBase).m_205070_(FluidTags.f_13131_)) {
            posBase = posBase.m_7495_();
            if (!level.m_6425_(posBase).m_205070_(FluidTags.f_13131_)) {
                return false;
            }
        }


        int profundidade = 0;
        // Counts consecutive water blocks downward from posBase, at most five (y = 0 to -4); the
        // first dry block ends the count, so three stacked water blocks is the minimum.
        for (int y = 0; y >= -4; y--) {
            if (level.m_6425_(posBase.m_7918_(0, y, 0)).m_205070_(FluidTags.f_13131_)) {
                profundidade++;
            } else {
                break;
            }
        }
        if (profundidade < 3) return false;


        int blocosAguaHorizontal = 0;
        // Scans a 4 by 4 grid of 16 cells, from -1 to +2 on each axis, at the height of posBase;
        // at least 12 wet cells (75%) are required.
        for (int x = -1; x <= 2; x++) {
            for (int z = -1; z <= 2; z++) {
                if (level.m_6425_(posBase.m_7918_(x, 0, z)).m_205070_(FluidTags.f_13131_)) {
                    blocosAguaHorizontal++;
                }
            }
        }


        return blocosAguaHorizontal >= 12;
    }
}
