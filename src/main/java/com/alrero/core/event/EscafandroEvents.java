/*
 * Drives a diving suit worn by players and EntityCanibal mobs. On each player tick it sets the
 * boot swim bonus and Slowness and announces when the full suit is first complete. While the eyes
 * are in water, it spends one unit of oxygen stored on the chestplate. Cannibals spend oxygen the
 * same way, without messages or boot effects. Both tick handlers call atualizarLanternaEscafandro,
 * which places a light block ahead of a lit helmet and records its spot in the entity's persistent
 * data so a later call can restore that block. The tooltip handler reads the same Oxigenio tag to
 * show remaining time and percentage.
 */
package com.alrero.core.event;

import com.alrero.common.entity.EntityCanibal;
import com.alrero.common.item.ModItems;

import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LightBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "alrero", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EscafandroEvents {

    /**
     * Capacities in oxygen units, one spent per tick underwater. At the tooltip's 20 per second,
     * 600 shows as 00:30, 6000 as 05:00 and 12000 as 10:00.
     */
    public static final int MAX_AR_SEM_TANQUE = 600;
    public static final int MAX_AR_TANQUE1 = 6000;
    public static final int MAX_AR_TANQUE2 = 12000;

    /**
     * A fixed UUID lets the has-check, the add and the removal below find the same modifier on
     * every tick.
     */
    private static final UUID SWIM_SPEED_UUID = UUID.fromString("7f3a8b1c-9d2e-4f5a-8b0c-1e2d3f4a5b6c");
    /**
     * MULTIPLY_BASE with 0.4 adds 40% of the attribute's base value, e.g. a base of 1.0 gains 0.4.
     */
    private static final AttributeModifier SWIM_SPEED_MODIFIER = new AttributeModifier(
            SWIM_SPEED_UUID,
            "Escafandro Boots Swim Speed",
            0.4D,
            AttributeModifier.Operation.MULTIPLY_BASE
    );

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase runs, so the work happens once per tick rather than once per phase.
        if (event.phase != TickEvent.Phase.END) return;

        Player player = event.player;

        ItemStack boots = player.m_6844_(EquipmentSlot.FEET);
        ItemStack legs = player.m_6844_(EquipmentSlot.LEGS);
        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        ItemStack head = player.m_6844_(EquipmentSlot.HEAD);

        boolean temBotas = boots.m_150930_(ModItems.ESCAFANDRO_BOOTS.get());
        boolean temCapaceteComLuz = head.m_150930_(ModItems.ESCAFANDRO_HELMET_LIGHT.get());

        // The lantern is updated before any early return below, so it follows the helmet even out
        // of water or with an incomplete suit.
        atualizarLanternaEscafandro(player, temCapaceteComLuz);

        // This can be null, hence the null check before every use.
        AttributeInstance swimSpeedAttr = player.m_21051_(ForgeMod.SWIM_SPEED.get());

        if (temBotas) {
            if (player.m_20072_()) {
                // Checking first keeps the modifier from being added again on each tick the wearer
                // stays in the m_20072_ state.
                if (swimSpeedAttr != null && !swimSpeedAttr.m_22109_(SWIM_SPEED_MODIFIER)) {
                    swimSpeedAttr.m_22118_(SWIM_SPEED_MODIFIER);
                }
                // Limpa a Lerdeza aplicada pelas botas enquanto está nadando
                tirarLentidaoDasBotas(player);
            } else {
                // On leaving the m_20072_ state with boots on, the bonus is taken off so it
                // applies only in that state.
                if (swimSpeedAttr != null && swimSpeedAttr.m_22109_(SWIM_SPEED_MODIFIER)) {
                    swimSpeedAttr.m_22130_(SWIM_SPEED_MODIFIER);
                }
                // Aplica Lerdeza 1 fora da água (duração de 40 ticks)
                player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 0, false, false, true));
            }
        } else {
            // Without the boots the modifier is stripped so the speed bonus does not outlive them.
            if (swimSpeedAttr != null && swimSpeedAttr.m_22109_(SWIM_SPEED_MODIFIER)) {
                swimSpeedAttr.m_22130_(SWIM_SPEED_MODIFIER);
            }
            // Limpa a Lerdeza se tirou a bota
            tirarLentidaoDasBotas(player);
        }

        // Either helmet counts, and so does any of the three chestplates, so the tank-less suit
        // also forms a complete set.
        boolean temCapaceteValido = head.m_150930_(ModItems.ESCAFANDRO_HELMET.get()) || temCapaceteComLuz;
        boolean temSetCompleto = temCapaceteValido
                && legs.m_150930_(ModItems.ESCAFANDRO_LEGGINGS.get())
                && temBotas
                && (chest.m_150930_(ModItems.ESCAFANDRO_CHESTPLATE.get())
                || chest.m_150930_(ModItems.ESCAFANDRO_CHESTPLATE_TANQUE1.get())
                || chest.m_150930_(ModItems.ESCAFANDRO_CHESTPLATE_TANQUE2.get()));

        CompoundTag persistentData = player.getPersistentData();
        // EscafandroConectado remembers across ticks whether the suit was complete, so the sound
        // and message fire only on the first complete tick.
        boolean estavaConectado = persistentData.m_128471_("EscafandroConectado");

        if (temSetCompleto) {
            if (!estavaConectado) {
                persistentData.m_128379_("EscafandroConectado", true);
                // Only the sound and message depend on m_5776_; the flag is written on every call.
                if (!player.m_9236_().m_5776_()) {
                    player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            SoundEvents.f_11677_, SoundSource.PLAYERS, 1.0F, 1.0F);

                    player.m_5661_(
                            Component.m_237115_("message.alrero.escafandro_conectado")
                                    .m_130944_(ChatFormatting.AQUA, ChatFormatting.BOLD),
                            true);
                }
            }
        } else {
            // Clearing the flag lets the next completion announce again.
            if (estavaConectado) {
                persistentData.m_128379_("EscafandroConectado", false);
            }
        }

        // Oxygen is used only with the eyes in water and the full suit; the connection logic above
        // still runs on land.
        if (!player.isEyeInFluidType(ForgeMod.WATER_TYPE.get())) return;
        if (!temSetCompleto) return;

        int maxAr = obterMaxOxigenio(chest);
        if (maxAr <= 0) return;

        // Oxygen lives in the chestplate's own tag, so it travels with the item, is spent by
        // onCannibalTick too and is read by onItemTooltip.
        CompoundTag tag = chest.m_41784_();
        // A chestplate without the key starts full, e.g. a first use of the tank-2 chestplate
        // stores 12000.
        if (!tag.m_128441_("Oxigenio")) {
            tag.m_128405_("Oxigenio", maxAr);
        }

        int oxigenioAtual = tag.m_128451_("Oxigenio");
        // At zero the method stops before the m_20301_ call and the decrement, so the stored value
        // never goes negative.
        if (oxigenioAtual <= 0) return;

        player.m_20301_(player.m_6062_());
        // One unit per tick. The warnings below compare the value read before this decrement.
        tag.m_128405_("Oxigenio", oxigenioAtual - 1);

        // Integer tenth of capacity: 600 gives 60, 6000 gives 600 and 12000 gives 1200.
        int limiteDezPorcento = maxAr / 10;

        // Fires on the tick the read value is exactly that tenth, e.g. 60 of 600, which is then
        // stored as 59. A value that only falls by one passes each number once.
        if (oxigenioAtual == limiteDezPorcento && !player.m_9236_().m_5776_()) {
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11871_, SoundSource.PLAYERS, 0.8F, 0.6F);

            player.m_5661_(
                    Component.m_237115_("message.alrero.escafandro_oxigenio_baixo")
                            .m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD),
                    true);
        }

        // A read value of 1 is the last unit; it is stored as 0, and later ticks stop at the zero
        // check.
        if (oxigenioAtual == 1 && !player.m_9236_().m_5776_()) {
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12377_.get(), SoundSource.PLAYERS, 1.0F, 1.2F);

            player.m_5661_(
                    Component.m_237115_("message.alrero.escafandro_oxigenio_acabou")
                            .m_130944_(ChatFormatting.RED, ChatFormatting.BOLD),
                    true);
        }

        // Bubbles appear only when f_19797_ is a multiple of 20, and the instanceof limits them to
        // a ServerLevel.
        if (player.f_19797_ % 20 == 0 && !player.m_9236_().f_46443_) {
            if (player.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(
                        ParticleTypes.f_123774_,
                        player.m_20185_(),
                        player.m_20227_(1.2D),
                        player.m_20189_(),
                        3,
                        0.2D, 0.2D, 0.2D,
                        0.05D
                );
            }
        }
    }

    /**
     * Runs for every living entity's tick and keeps only EntityCanibal, returning first when
     * m_5776_ is true. It has no boot effects, connection flag or warnings.
     */
    @SubscribeEvent
    public static void onCannibalTick(LivingEvent.LivingTickEvent event) {
        if (event.getEntity().m_9236_().m_5776_()) return;

        if (!(event.getEntity() instanceof EntityCanibal canibal)) return;

        ItemStack head = canibal.m_6844_(EquipmentSlot.HEAD);
        ItemStack chest = canibal.m_6844_(EquipmentSlot.CHEST);
        ItemStack legs = canibal.m_6844_(EquipmentSlot.LEGS);
        ItemStack boots = canibal.m_6844_(EquipmentSlot.FEET);

        boolean temCapaceteComLuz = head.m_150930_(ModItems.ESCAFANDRO_HELMET_LIGHT.get());
        // Called before the suit check, so a cannibal with only the lit helmet still gets a light.
        atualizarLanternaEscafandro(canibal, temCapaceteComLuz);

        boolean temCapaceteValido = head.m_150930_(ModItems.ESCAFANDRO_HELMET.get()) || temCapaceteComLuz;
        boolean temSetCompleto = temCapaceteValido
                && legs.m_150930_(ModItems.ESCAFANDRO_LEGGINGS.get())
                && boots.m_150930_(ModItems.ESCAFANDRO_BOOTS.get())
                && (chest.m_150930_(ModItems.ESCAFANDRO_CHESTPLATE.get())
                || chest.m_150930_(ModItems.ESCAFANDRO_CHESTPLATE_TANQUE1.get())
                || chest.m_150930_(ModItems.ESCAFANDRO_CHESTPLATE_TANQUE2.get()));

        // The suit is checked before water here, the reverse of the player path, with the same
        // result.
        if (!temSetCompleto) return;

        if (!canibal.isEyeInFluidType(ForgeMod.WATER_TYPE.get())) return;

        int maxAr = obterMaxOxigenio(chest);
        if (maxAr <= 0) return;

        CompoundTag tag = chest.m_41784_();
        if (!tag.m_128441_("Oxigenio")) {
            tag.m_128405_("Oxigenio", maxAr);
        }

        int oxigenioAtual = tag.m_128451_("Oxigenio");
        // Same stop at zero as the player path. Both spend from the chestplate tag, so its level
        // is kept whichever entity wears it.
        if (oxigenioAtual <= 0) return;

        canibal.m_20301_(canibal.m_6062_());
        tag.m_128405_("Oxigenio", oxigenioAtual - 1);

        if (canibal.f_19797_ % 20 == 0) {
            if (canibal.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(
                        ParticleTypes.f_123774_,
                        canibal.m_20185_(),
                        canibal.m_20227_(1.2D),
                        canibal.m_20189_(),
                        3,
                        0.2D, 0.2D, 0.2D,
                        0.05D
                );
            }
        }
    }

    /**
     * Finds a spot ahead of the eyes, clears the previous light when the spot or dimension
     * changes, and places a level-15 light, saving position, water flag and dimension in
     * persistent data. Without the lit helmet, or when m_6084_ is false, the saved light is
     * restored and the keys are dropped. It does nothing when m_5776_ is true.
     */
    public static void atualizarLanternaEscafandro(LivingEntity entity, boolean temCapaceteComLuz) {
        if (entity.m_9236_().m_5776_()) return;

        CompoundTag persistentData = entity.getPersistentData();

        if (temCapaceteComLuz && entity.m_6084_()) {
            Vec3 eyePos = entity.m_146892_();
            Vec3 look = entity.m_20154_();

            BlockPos targetLightPos = null;
            boolean isWaterSource = false;

            // Procura, na direção do olhar, o bloco mais distante (até 3 blocos) onde a luz pode ser colocada
            for (double dist = 3.0; dist >= 1.0; dist -= 0.8) {
                // Samples 3.0, 2.2 and 1.4 blocks ahead; the next step, 0.6, ends the loop, so
                // distances under 1.0 are never tried.
                Vec3 checkVec = eyePos.m_82549_(look.m_82490_(dist));
                BlockPos checkPos = BlockPos.m_274446_(checkVec);
                BlockState state = entity.m_9236_().m_8055_(checkPos);
                FluidState fluid = entity.m_9236_().m_6425_(checkPos);

                // An existing light block counts as air, so the lantern can stay on or move onto
                // its own block.
                boolean isAir = state.m_60795_() || state.m_60713_(Blocks.f_152480_);
                // Water qualifies only when the block and both fluid checks pass; the flag is kept
                // so removal can put the water back.
                boolean isWater = state.m_60713_(Blocks.f_49990_) && fluid.m_192917_(Fluids.f_76193_) && fluid.m_76170_();

                if (isAir || isWater) {
                    targetLightPos = checkPos;
                    isWaterSource = isWater;
                    break;
                }
            }

            // Nothing ahead qualified, so the eye block is used; it may still be unusable and is
            // rechecked before placing.
            if (targetLightPos == null) {
                targetLightPos = BlockPos.m_274446_(eyePos);
                FluidState fluid = entity.m_9236_().m_6425_(targetLightPos);
                isWaterSource = entity.m_9236_().m_8055_(targetLightPos).m_60713_(Blocks.f_49990_)
                        && fluid.m_192917_(Fluids.f_76193_) && fluid.m_76170_();
            }

            BlockPos oldPos = null;
            Level oldLevel = entity.m_9236_();
            // Coordinates exist only after a light was placed. Without them oldPos stays null, and
            // the comparison below always goes on to place.
            if (persistentData.m_128441_("EscafandroLightX")) {
                int x = persistentData.m_128451_("EscafandroLightX");
                int y = persistentData.m_128451_("EscafandroLightY");
                int z = persistentData.m_128451_("EscafandroLightZ");
                oldPos = new BlockPos(x, y, z);
                // The stored dimension is used so a light left in another dimension is cleared
                // there.
                oldLevel = nivelDaLanterna(entity, persistentData);
            }

            // Rewrites only when the target or dimension changed, so a wearer standing still does
            // not reset the same block each tick.
            if (!targetLightPos.equals(oldPos) || oldLevel != entity.m_9236_()) {
                // Restores only if the old spot still holds a light block, so a block put there
                // since is not overwritten; wasWater chooses water or f_50016_.
                if (oldPos != null && oldLevel != null && oldLevel.m_8055_(oldPos).m_60713_(Blocks.f_152480_)) {
                    boolean wasWater = persistentData.m_128471_("EscafandroLightWater");
                    oldLevel.m_7731_(oldPos, wasWater ? Blocks.f_49990_.m_49966_() : Blocks.f_50016_.m_49966_(), 3);
                }

                BlockState targetState = entity.m_9236_().m_8055_(targetLightPos);
                // If the target cannot take a light, the old one is still cleared but its keys
                // stay, and the light-block check above skips them later.
                if (targetState.m_60795_() || targetState.m_60713_(Blocks.f_152480_) || isWaterSource) {
                    // The second property is set from isWaterSource, matching what removal
                    // restores.
                    BlockState lightState = Blocks.f_152480_.m_49966_()
                            .m_61124_(LightBlock.f_153657_, 15)
                            .m_61124_(LightBlock.f_153658_, isWaterSource);

                    entity.m_9236_().m_7731_(targetLightPos, lightState, 3);

                    persistentData.m_128405_("EscafandroLightX", targetLightPos.m_123341_());
                    persistentData.m_128405_("EscafandroLightY", targetLightPos.m_123342_());
                    persistentData.m_128405_("EscafandroLightZ", targetLightPos.m_123343_());
                    persistentData.m_128379_("EscafandroLightWater", isWaterSource);
                    // The dimension is saved as its id string, parsed back by nivelDaLanterna.
                    persistentData.m_128359_("EscafandroLightDim", entity.m_9236_().m_46472_().m_135782_().toString());
                }
            }
        } else {
            // Restores the old block when the spot still holds the light, then drops all five keys
            // so the next equip starts with no saved light.
            if (persistentData.m_128441_("EscafandroLightX")) {
                int x = persistentData.m_128451_("EscafandroLightX");
                int y = persistentData.m_128451_("EscafandroLightY");
                int z = persistentData.m_128451_("EscafandroLightZ");
                boolean wasWater = persistentData.m_128471_("EscafandroLightWater");
                BlockPos oldPos = new BlockPos(x, y, z);
                Level oldLevel = nivelDaLanterna(entity, persistentData);

                // oldLevel is null when the stored dimension is not found; the keys are dropped
                // regardless.
                if (oldLevel != null && oldLevel.m_8055_(oldPos).m_60713_(Blocks.f_152480_)) {
                    oldLevel.m_7731_(oldPos, wasWater ? Blocks.f_49990_.m_49966_() : Blocks.f_50016_.m_49966_(), 3);
                }
                persistentData.m_128473_("EscafandroLightX");
                persistentData.m_128473_("EscafandroLightY");
                persistentData.m_128473_("EscafandroLightZ");
                persistentData.m_128473_("EscafandroLightWater");
                persistentData.m_128473_("EscafandroLightDim");
            }
        }
    }

    /**
     * Removes Slowness only when it matches the effect this handler applies: 40 ticks or less,
     * level 0 and hidden particles. An effect from another source is left in place.
     */
    private static void tirarLentidaoDasBotas(Player player) {
        MobEffectInstance slow = player.m_21124_(MobEffects.f_19597_);
        if (slow != null && slow.m_19557_() <= 40 && slow.m_19564_() == 0 && !slow.m_19572_()) {
            player.m_21195_(MobEffects.f_19597_);
        }
    }

    /**
     * Falls back to the entity's current level when EscafandroLightDim is missing or m_20194_ is
     * null. Otherwise it can return null for an id with no loaded level, which both callers check.
     */
    private static Level nivelDaLanterna(LivingEntity entity, CompoundTag persistentData) {
        if (!persistentData.m_128441_("EscafandroLightDim") || entity.m_20194_() == null) return entity.m_9236_();
        ResourceKey<Level> dim = ResourceKey.m_135785_(Registries.f_256858_,
                new ResourceLocation(persistentData.m_128461_("EscafandroLightDim")));
        return entity.m_20194_().m_129880_(dim);
    }

    /**
     * Checks the largest tank first and returns 0 for any other item, which callers treat as no
     * oxygen.
     */
    private static int obterMaxOxigenio(ItemStack chest) {
        if (chest.m_150930_(ModItems.ESCAFANDRO_CHESTPLATE_TANQUE2.get())) return MAX_AR_TANQUE2;
        if (chest.m_150930_(ModItems.ESCAFANDRO_CHESTPLATE_TANQUE1.get())) return MAX_AR_TANQUE1;
        if (chest.m_150930_(ModItems.ESCAFANDRO_CHESTPLATE.get())) return MAX_AR_SEM_TANQUE;
        return 0;
    }

    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();

        if (stack.m_150930_(ModItems.ESCAFANDRO_CHESTPLATE.get())
                || stack.m_150930_(ModItems.ESCAFANDRO_CHESTPLATE_TANQUE1.get())
                || stack.m_150930_(ModItems.ESCAFANDRO_CHESTPLATE_TANQUE2.get())) {

            // Same capacity choice as obterMaxOxigenio, starting from the tank-less value.
            int maxAr = MAX_AR_SEM_TANQUE;
            if (stack.m_150930_(ModItems.ESCAFANDRO_CHESTPLATE_TANQUE2.get())) {
                maxAr = MAX_AR_TANQUE2;
            } else if (stack.m_150930_(ModItems.ESCAFANDRO_CHESTPLATE_TANQUE1.get())) {
                maxAr = MAX_AR_TANQUE1;
            }

            CompoundTag tag = stack.m_41783_();
            // The tag can be null here. A stack without Oxigenio shows as full, e.g. a new tank-1
            // chestplate shows 05:00 and 100.
            int ar = (tag != null && tag.m_128441_("Oxigenio")) ? tag.m_128451_("Oxigenio") : maxAr;

            // Converts ticks to mm:ss at 20 per second: 3000 gives 150 seconds, shown as 02:30.
            int segundos = ar / 20;
            int minutos = segundos / 60;
            segundos = segundos % 60;
            String tempoFormatado = String.format("%02d:%02d", minutos, segundos);

            // The float cast avoids integer division yielding 0; 3000 of 6000 gives 50, and
            // fractions truncate toward zero.
            int porcentagem = (int) (((float) ar / maxAr) * 100);

            event.getToolTip().add(Component.m_237110_("tooltip.alrero.escafandro_oxygen", tempoFormatado, porcentagem));

        } else if (stack.m_150930_(ModItems.TANQUE_OXIGENIO.get())) {
            CompoundTag tag = stack.m_41783_();
            // A tank without a stage value reads as stage 1.
            int stage = (tag != null && tag.m_128441_("stage")) ? tag.m_128451_("stage") : 1;

            int porcentagem = (5 - stage) * 25; // Estágio 4 = 25%, Estágio 3 = 50%, Estágio 2 = 75%, Estágio 1 = 100%

            event.getToolTip().add(Component.m_237110_("tooltip.alrero.tanque_oxygen", porcentagem));
        }
    }
}
