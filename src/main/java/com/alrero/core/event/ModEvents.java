/*
 * Holds independent static handlers on the Forge event bus for several features. These cover
 * monster targeting of EntityCanibal, HUMAN_MEAT drops, CHICOTE_CEFALOPODE damage with its loot
 * and tooltip, the VOZ_FRACA and mask effects, chest replacement, and riding behaviour for
 * EntityMacacoPrego and EntityTubaraoMartelo. Some handlers keep flags and counters in entity
 * persistent data under string keys. Chest replacement is split: onChunkLoad fills the shared
 * CHEST_QUEUE, and onServerTick drains it a few entries per tick. The three right-click handlers
 * all go through processarDescidaMacaco.
 */
package com.alrero.core.event;

import com.alrero.common.entity.EntityCanibal;
import com.alrero.common.entity.EntityMacacoPrego;
import com.alrero.common.entity.EntityTubaraoMartelo;
import com.alrero.common.item.ItemMascaraRutia;
import com.alrero.common.item.ModItems;
import com.alrero.common.registry.ModEffects;
import com.alrero.core.config.ModConfig;
import com.alrero.core.init.ModBlocks;
import com.alrero.core.init.ModEnchantments;
import com.alrero.core.init.ModSounds;
import com.alrero.core.network.ModNetwork;
import com.alrero.core.network.MonkeyDismountPacket;

import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.AbstractIllager;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.SetNbtFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "alrero")
public class ModEvents {

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        // Every Monster except the three types excluded below gets an extra target goal for
        // EntityCanibal. The goal is added at priority 3 through f_21346_.m_25352_ each time the
        // entity joins a level.
        if (event.getEntity() instanceof Monster monstro) {
            if (monstro instanceof Creeper || monstro instanceof EnderMan || monstro instanceof ZombifiedPiglin) {
                return;
            }

            monstro.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(monstro, EntityCanibal.class, true));
        }
    }

    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        LivingEntity entity = event.getEntity();

        // Entities whose m_6336_() equals MobType.f_21641_ never drop meat, even if isHumanoid
        // accepts them. Players drop only when ModConfig.playerDroparCarneHumana is true.
        if (entity.m_6336_() == MobType.f_21641_) return;
        if (!isHumanoid(entity)) return;
        if (entity instanceof Player && !ModConfig.playerDroparCarneHumana) return;

        // Players get m_188503_(3) + 2 and EntityCanibal gets m_188503_(2) + 1, so a roll of 1
        // gives 3 and 2 respectively. Every other humanoid drops exactly 1.
        int amount;
        if (entity instanceof Player) {
            amount = entity.m_217043_().m_188503_(3) + 2;
        } else if (entity instanceof EntityCanibal) {
            amount = entity.m_217043_().m_188503_(2) + 1;
        } else {
            amount = 1;
        }

        addDrop(event, new ItemStack(ModItems.HUMAN_MEAT.get(), amount));
    }

    /**
     * Besides the listed types, any entity whose runtime class simple name contains "NPC" counts.
     * The match is case-sensitive, so a class named VillageNPCGuard qualifies but one named
     * VillageNpcGuard does not.
     */
    private static boolean isHumanoid(LivingEntity entity) {
        return entity instanceof Player ||
                entity instanceof AbstractVillager ||
                entity instanceof AbstractIllager ||
                entity instanceof Witch ||
                entity instanceof EntityCanibal ||
                entity.getClass().getSimpleName().contains("NPC");
    }

    /**
     * The ItemEntity is only constructed here, at the dying entity's coordinates and level. It
     * reaches the world through the event's drop list, together with the normal drops.
     */
    private static void addDrop(LivingDropsEvent event, ItemStack stack) {
        ItemEntity drop = new ItemEntity(event.getEntity().m_9236_(),
                event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), stack);
        event.getDrops().add(drop);
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        LivingEntity vitima = event.getEntity();

        // Only damage whose m_7639_() is a LivingEntity is considered. The level is read from that
        // attacker's m_21205_() stack alone, so the enchantment in any other slot has no effect.
        if (event.getSource().m_7639_() instanceof LivingEntity atacante) {
            ItemStack arma = atacante.m_21205_();
            int level = EnchantmentHelper.m_44843_(ModEnchantments.CHICOTE_CEFALOPODE.get(), arma);

            if (level > 0) {
                // The bonus applies only when the victim's m_20070_() is true.
                if (vitima.m_20070_()) {
                    float danoExtra = 0.0F;

                    // Level 1 adds 4 and level 2 adds 8, so a 5.0 hit at level 2 becomes 13.0. Any
                    // other positive level leaves danoExtra at 0 and the amount unchanged.
                    if (level == 1) {
                        danoExtra = 4.0F;
                    } else if (level == 2) {
                        danoExtra = 8.0F;
                    }

                    event.setAmount(event.getAmount() + danoExtra);

                    // The damage change applies on any level, but particles are sent only through
                    // a ServerLevel. There are 12 of them, spread by 0.3, 0.4 and 0.3 around the
                    // point given by m_20227_(0.5D).
                    if (vitima.m_9236_() instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(ParticleTypes.f_123795_,
                                vitima.m_20185_(), vitima.m_20227_(0.5D), vitima.m_20189_(),
                                12, 0.3D, 0.4D, 0.3D, 0.1D);
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onLootTableLoad(LootTableLoadEvent event) {
        String name = event.getName().toString();

        // Only these four tables are extended. Names are compared as full namespaced strings, so
        // any other table is left as loaded.
        if (name.equals("minecraft:chests/shipwreck_supply") ||
                name.equals("minecraft:chests/shipwreck_treasure") ||
                name.equals("minecraft:chests/underwater_ruin_big") ||
                name.equals("minecraft:chests/underwater_ruin_small")) {

            // Builds the stack NBT by hand: a StoredEnchantments list holding one compound with id
            // alrero:chicote_cefalopode and lvl 1 stored as a short.
            CompoundTag nbtTag = new CompoundTag();
            ListTag enchantments = new ListTag();
            CompoundTag enchantment = new CompoundTag();

            enchantment.m_128359_("id", "alrero:chicote_cefalopode");
            enchantment.m_128376_("lvl", (short) 1);

            enchantments.add(enchantment);
            nbtTag.m_128365_("StoredEnchantments", enchantments);

            // The added pool rolls once (ConstantValue 1.0). Its single entry passes its chance
            // condition 15% of the time, so each generated chest from these tables gains at most
            // one Items.f_42690_ carrying nbtTag. The other 85% of rolls add nothing.
            LootPool pool = LootPool.m_79043_()
                    .name("chicote_cefalopode_loot_pool")
                    .m_165133_(ConstantValue.m_165692_(1.0F))
                    .m_79076_(LootItem.m_79579_(Items.f_42690_)
                            .m_79080_(LootItemRandomChanceCondition.m_81927_(0.15F))
                            .m_79078_(SetNbtFunction.m_81187_(nbtTag)))
                    .m_79082_();

            event.getTable().addPool(pool);
        }
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();

        // The "SilenciadoPorVozFraca" flag records that this handler set m_20225_(true). An entity
        // whose m_20067_() was already true when VOZ_FRACA began is never flagged, so it is not
        // changed when the effect ends.
        if (entity.m_21023_(ModEffects.VOZ_FRACA.get())) {
            if (!entity.m_20067_()) {
                entity.m_20225_(true);
                entity.getPersistentData().m_128379_("SilenciadoPorVozFraca", true);
            }
        } else {
            // Runs on every tick without the effect, but only flagged entities are changed. The
            // flag is cleared at once, so the reset happens a single time.
            if (entity.getPersistentData().m_128471_("SilenciadoPorVozFraca")) {
                entity.m_20225_(false);
                entity.getPersistentData().m_128379_("SilenciadoPorVozFraca", false);
            }
        }
    }

    @SubscribeEvent
    public static void onWardenAttack(LivingAttackEvent event) {
        // Cancels only attacks that come from a Warden under VOZ_FRACA and whose source has damage
        // type f_268679_. The Warden's other damage still goes through.
        if (event.getSource().m_7639_() instanceof Warden warden) {
            if (warden.m_21023_(ModEffects.VOZ_FRACA.get())) {
                if (event.getSource().m_276093_(DamageTypes.f_268679_)) {
                    event.setCanceled(true);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();

        // Any stack with CHICOTE_CEFALOPODE above level 0 gets one gray description line from the
        // translation key.
        int level = EnchantmentHelper.m_44843_(ModEnchantments.CHICOTE_CEFALOPODE.get(), stack);
        if (level > 0) {
            String translationKey = "enchantment.alrero.chicote_cefalopode.desc";

            event.getToolTip().add(Component.m_237115_(translationKey).m_130940_(ChatFormatting.GRAY));
        }

        if (stack.m_150930_(ModItems.DARDO_SONICO.get())) {
            Player player = event.getEntity();
            // Counting runs only when the player's level reports m_5776_() true. Both the count
            // and the last tick live in that player's persistent data, so each player has a
            // separate count.
            if (player != null && player.m_9236_().m_5776_()) {
                CompoundTag data = player.getPersistentData();

                int hoverCount = data.m_128451_("DardoSonicoHoverCount");
                long lastTick = data.m_128454_("DardoSonicoLastHoverTick");
                long currentTick = player.f_19797_;

                // Only counts a new hover after more than 10 ticks without showing the tooltip
                if (currentTick - lastTick > 10L) {
                    hoverCount++;
                    data.m_128405_("DardoSonicoHoverCount", hoverCount);
                }

                // The last tick is refreshed on every call, so a tooltip kept open never reaches
                // the gap and counts as one hover. With lastTick 100, a call at tick 105 adds
                // nothing, while one at tick 120 increments the count.
                data.m_128356_("DardoSonicoLastHoverTick", currentTick);

                // The hint shows during the first three hovers. From the fourth on, hoverCount is
                // 4 or more and the line is no longer added.
                if (hoverCount <= 3) {
                    event.getToolTip().add(Component.m_237115_("tooltip.alrero.dardo_sonico.hint")
                            .m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC));
                }
            }
        }
    }

    /**
     * A snapshot of one chest found by onChunkLoad: its level, position and block state at scan
     * time (used for facing). It also holds the loot table and seed read from the chest's saved
     * data, or null and 0 when there were none.
     */
    private static class ChestData {
        public final ServerLevel level;
        public final BlockPos pos;
        public final BlockState oldState;
        public final ResourceLocation lootTable;
        public final long seed;
        public ChestData(ServerLevel level, BlockPos pos, BlockState oldState, ResourceLocation lootTable, long seed) {
            this.level = level;
            this.pos = pos;
            this.oldState = oldState;
            this.lootTable = lootTable;
            this.seed = seed;
        }
    }
    /**
     * Filled by onChunkLoad and drained by onServerTick. A ConcurrentLinkedQueue allows adding and
     * polling without extra locking.
     */
    private static final ConcurrentLinkedQueue<ChestData> CHEST_QUEUE = new ConcurrentLinkedQueue<>();

    @SubscribeEvent
    public static void onChunkLoad(net.minecraftforge.event.level.ChunkEvent.Load event) {
        // Only server levels are scanned: the handler returns when m_5776_() is true or the level
        // is not a ServerLevel.
        if (event.getLevel().m_5776_() || !(event.getLevel() instanceof ServerLevel level)) return;

        if (event.getChunk() instanceof LevelChunk chunk) {
            // Every position from chunk.m_5928_() is tested. Only blocks equal to Blocks.f_50087_
            // that have f_61362_ set to true, and whose block entity is a ChestBlockEntity, are
            // queued.
            for (BlockPos pos : chunk.m_5928_()) {
                BlockState state = chunk.m_8055_(pos);

                if (state.m_60713_(Blocks.f_50087_) && state.m_61138_(BlockStateProperties.f_61362_) && state.m_61143_(BlockStateProperties.f_61362_)) {
                    BlockEntity be = chunk.m_7702_(pos);
                    if (be instanceof ChestBlockEntity) {

                        CompoundTag nbt = be.m_187482_();
                        ResourceLocation lootTable = null;
                        long seed = 0L;

                        // Tag type 8 is the NBT string type, so LootTable is read only when stored
                        // as a string. Otherwise lootTable stays null and seed stays 0, which
                        // makes onServerTick copy the old items instead.
                        if (nbt.m_128425_("LootTable", 8)) {
                            lootTable = new ResourceLocation(nbt.m_128461_("LootTable"));
                            seed = nbt.m_128454_("LootTableSeed");
                        }

                        // The chest is queued rather than replaced here, so the block change
                        // happens later, in the server tick handler.
                        CHEST_QUEUE.add(new ChestData(level, pos, state, lootTable, seed));
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase == TickEvent.Phase.END && !CHEST_QUEUE.isEmpty()) {
            // Replaces at most 5 queued chests per tick
            int limit = 5;
            // Each pass uses up one unit of limit even when poll returns null. With 12 entries
            // queued, they are handled as 5, 5 and 2 over three ticks.
            while (limit > 0 && !CHEST_QUEUE.isEmpty()) {
                limit--;
                ChestData data = CHEST_QUEUE.poll();
                if (data == null) continue;

                // When m_46749_(data.pos) is false, the entry is dropped for good, since it was
                // already polled and is not queued again.
                if (data.level.m_46749_(data.pos)) {
                    // NORTH is used only when the old state lacks ChestBlock.f_51478_; otherwise
                    // that value is carried over.
                    Direction facing = Direction.NORTH;
                    if (data.oldState.m_61138_(ChestBlock.f_51478_)) {
                        facing = data.oldState.m_61143_(ChestBlock.f_51478_);
                    }

                    // The old block entity is reset here, while it still exists at the position
                    // and before m_7731_ replaces the block; its items are read first.
                    BlockEntity oldBe = data.level.m_7702_(data.pos);
                    CompoundTag oldItems = oldBe != null ? oldBe.m_187482_() : null;
                    if (oldBe instanceof RandomizableContainerBlockEntity rcbe) {
                        rcbe.m_59626_(null, 0L);
                        rcbe.m_6211_();
                    }

                    BlockState newState = ModBlocks.BAU_SUBMERSO.get().m_49966_();
                    // The facing goes into ChestBlock.f_51478_ if the new block has it, otherwise
                    // into BlockStateProperties.f_61374_; with neither, it is not applied.
                    // f_61362_ is then forced to true when present, matching what onChunkLoad
                    // required of the old block.
                    if (newState.m_61138_(ChestBlock.f_51478_)) {
                        newState = newState.m_61124_(ChestBlock.f_51478_, facing);
                    } else if (newState.m_61138_(BlockStateProperties.f_61374_)) {
                        newState = newState.m_61124_(BlockStateProperties.f_61374_, facing);
                    }
                    if (newState.m_61138_(BlockStateProperties.f_61362_)) {
                        newState = newState.m_61124_(BlockStateProperties.f_61362_, true);
                    }

                    data.level.m_7731_(data.pos, newState, 3);

                    // A chest that had a loot table gets the same table and seed on the new block
                    // entity. Only when no table was found are the items saved in oldItems loaded
                    // into it through m_142466_.
                    if (data.lootTable != null) {
                        BlockEntity newBe = data.level.m_7702_(data.pos);
                        if (newBe instanceof RandomizableContainerBlockEntity randomContainer) {
                            randomContainer.m_59626_(data.lootTable, data.seed);
                        }
                    } else if (oldItems != null && data.level.m_7702_(data.pos) instanceof RandomizableContainerBlockEntity newChest) {
                        newChest.m_142466_(oldItems);
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onEquipmentChange(LivingEquipmentChangeEvent event) {
        // Applies only to players, only where m_5776_() is false, and only to changes in the HEAD
        // slot.
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.m_9236_().m_5776_()) return;

        if (event.getSlot() == EquipmentSlot.HEAD) {
            boolean estavaComMascara = event.getFrom().m_41720_() instanceof ItemMascaraRutia;
            boolean continuaComMascara = event.getTo().m_41720_() instanceof ItemMascaraRutia;

            // Effects are removed only when an ItemMascaraRutia leaves the slot for something that
            // is not one. Swapping one mask for another keeps them.
            if (estavaComMascara && !continuaComMascara) {
                player.m_21195_(ModEffects.PAZ_AQUATICA.get());
                player.m_21195_(ModEffects.AURA_MEDO.get());

                // f_19611_ is removed only when its m_19557_() is 300 or less. A remaining 200 is
                // removed, while 1200 stays in place.
                MobEffectInstance nv = player.m_21124_(MobEffects.f_19611_);
                if (nv != null && nv.m_19557_() <= 300) {
                    player.m_21195_(MobEffects.f_19611_);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerHurtFromBehind(LivingAttackEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;

        // Passengers are checked in turn. The first EntityMacacoPrego passing m_6084_() that takes
        // the hit ends the handler, so at most one monkey absorbs a given attack.
        for (Entity passenger : player.m_20197_()) {

            if (passenger instanceof EntityMacacoPrego macaco && macaco.m_6084_()) {

                var source = event.getSource();

                // A source in tag DamageTypeTags.f_268490_ skips this monkey and moves on to the
                // next passenger.
                if (source.m_269533_(DamageTypeTags.f_268490_))
                    continue;

                Vec3 origemDano = null;

                // The origin is the position of the m_7639_() entity, unless that entity is null
                // or the player. Failing that, it is the m_7640_() entity's position, then
                // m_7270_(). With none of these, the player keeps the damage.
                if (source.m_7639_() != null && source.m_7639_() != player) {
                    origemDano = source.m_7639_().m_20182_();
                } else if (source.m_7640_() != null) {
                    origemDano = source.m_7640_().m_20182_();
                } else if (source.m_7270_() != null) {
                    origemDano = source.m_7270_();
                }

                if (origemDano != null) {
                    double dx = origemDano.f_82479_ - player.m_20185_();
                    double dz = origemDano.f_82481_ - player.m_20189_();

                    // The angle from m_14136_(dz, dx) is converted to degrees and shifted by -90.
                    // It is then compared with the player's m_146908_(), and m_14177_ folds the
                    // difference before the test.
                    float anguloAtaque = (float) (Mth.m_14136_(dz, dx) * (180D / Math.PI)) - 90.0F;
                    float diferenca = Mth.m_14177_(anguloAtaque - player.m_146908_());

                    // A magnitude of 60 or more moves the hit. A difference of 45 leaves it on the
                    // player, while 120 or -90 cancels it and passes the same source and amount to
                    // the monkey.
                    if (Math.abs(diferenca) >= 60.0F) {

                        event.setCanceled(true);

                        macaco.m_6469_(source, event.getAmount());

                        macaco.m_5496_(ModSounds.MACACO_HURT.get(), 1.0F, 1.2F);

                        return;
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onDismountMacacoBlock(net.minecraftforge.event.entity.player.PlayerInteractEvent.RightClickBlock event) {
        // All three right-click variants hand their player, hand and event to
        // processarDescidaMacaco, so the dismount rules live in one place.
        processarDescidaMacaco(event.getEntity(), event.getHand(), event);
    }

    @SubscribeEvent
    public static void onDismountMacacoItem(net.minecraftforge.event.entity.player.PlayerInteractEvent.RightClickItem event) {
        processarDescidaMacaco(event.getEntity(), event.getHand(), event);
    }

    @SubscribeEvent
    public static void onDismountMacacoEmpty(net.minecraftforge.event.entity.player.PlayerInteractEvent.RightClickEmpty event) {
        processarDescidaMacaco(event.getEntity(), event.getHand(), event);
        // RightClickEmpty fires only on the client, so the server is told to do the same.
        if (event.getLevel().f_46443_ && event.getHand() == net.minecraft.world.InteractionHand.MAIN_HAND && event.getEntity().m_6144_()) {
            // The packet is sent whenever the player sneaks with the main hand on the client. No
            // check for a passenger or an empty hand is made here before sending.
            ModNetwork.sendToServer(new MonkeyDismountPacket());
        }
    }

    private static void processarDescidaMacaco(Player player, net.minecraft.world.InteractionHand hand, PlayerInteractEvent event) {
        // Acts only when m_6144_() is true and the main hand is used. The first EntityMacacoPrego
        // among the passengers decides the outcome, and the method returns after it either way.
        if (player.m_6144_() && hand == net.minecraft.world.InteractionHand.MAIN_HAND) {
            for (Entity passenger : player.m_20197_()) {
                if (passenger instanceof EntityMacacoPrego macaco) {
                    // Dismounting needs m_41619_() to be true for the hand's stack. Otherwise the
                    // player only gets the red macaco_descer_mao_vazia message and the monkey
                    // stays.
                    if (player.m_21120_(hand).m_41619_()) {
                        macaco.m_8127_();
                        // Feeding state is reset with the dismount: setAlimentando(false) and
                        // tempoAlimentando set to 0.
                        macaco.setAlimentando(false);
                        macaco.tempoAlimentando = 0;

                        // Places the monkey at the player's position minus 0.5 times m_20154_() in
                        // x and z. The y value comes from the player's m_20186_().
                        Vec3 tras = player.m_20182_().m_82546_(player.m_20154_().m_82490_(0.5D));
                        macaco.m_6034_(tras.f_82479_, player.m_20186_(), tras.f_82481_);

                        macaco.m_5496_(net.minecraft.sounds.SoundEvents.f_11678_, 0.8F, 1.2F);

                        // The same method serves all three right-click events, so setCanceled is
                        // called only when the event type is cancelable.
                        if (event.isCancelable()) {
                            event.setCanceled(true);
                        }
                        return;
                    } else {
                        player.m_5661_(Component.m_237115_("message.alrero.macaco_descer_mao_vazia").m_130940_(ChatFormatting.RED), true);
                        return;
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent event) {
        Player player = event.getEntity();
        // While the player's m_20202_() is an EntityTubaraoMartelo, every attack on an entity is
        // cancelled and replaced by shark.performPlayerBite(player).
        if (player.m_20202_() instanceof EntityTubaraoMartelo shark) {
            event.setCanceled(true);
            shark.performPlayerBite(player);
        }
    }
}
