/*
 * Drives a player transformation tied to the ModEffects.GRACA_SEREIA effect, keeping all of its
 * state in the player's persistent NBT tag. On each end-of-tick pass for a player with the effect,
 * the code tracks dehydration, a tail grace buffer and a tail variant. While the player is in
 * water contact or inside the buffer, it swaps the leggings slot for the CAUDA_SEREIA item,
 * empties the boots slot and adds a swim-speed modifier; leaving that state or losing the effect
 * calls restaurarEquipamentos to put the saved pieces back. Other handlers block equipping
 * leggings or boots, tossing the tail, and EntitySereia targeting while the effect is active. The
 * nested client handlers read the same keys to draw a ten-icon dehydration bar in place of the air
 * overlay, and to adjust fog, FOV, leg rendering and inventory input.
 */
package com.alrero.common.event;

import com.alrero.common.entity.EntitySereia;
import com.alrero.common.item.ModItems;
import com.alrero.common.registry.ModEffects;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ComputeFovModifierEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "alrero", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SereiaTransformationEvents {

    /**
     * All transformation state lives under these keys plus the literal keys "HadGracaSereia",
     * "SereiaWasInWater" and "SereiaAddedNV" in the player's persistent tag, so renaming one
     * orphans data already stored on players.
     */
    private static final String SAVED_LEGGINGS_KEY = "SereiaSavedLeggings";
    private static final String SAVED_BOOTS_KEY = "SereiaSavedBoots";
    private static final String DESIDRATACAO_KEY = "SereiaDesidratacao";
    private static final String TAIL_BUFFER_KEY = "SereiaTailBuffer";
    private static final String TAIL_VARIANT_KEY = "SereiaTailVariant"; // Chave da variante da cauda

    /**
     * A full bar lasts 1200 ticks when losing 5 per tick and 6000 ticks when losing 1 per tick.
     */
    private static final int MAX_DESIDRATACAO = 6000;
    /**
     * A fixed id lets the has-modifier checks on later ticks recognise the instance added earlier
     * instead of stacking copies.
     */
    private static final UUID SWIM_SPEED_UUID = UUID.fromString("d8f3e1a0-9876-4567-89ab-cdef01234567");
    /**
     * MULTIPLY_BASE with 1.0 adds the attribute's base value once more; for example, a base of 1.0
     * with no other modifiers becomes 2.0.
     */
    private static final AttributeModifier SWIM_SPEED_BOOST = new AttributeModifier(SWIM_SPEED_UUID, "Graça da Sereia Nado", 1.0, AttributeModifier.Operation.MULTIPLY_BASE);

    // --- LÓGICA DE TICK ---

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Filters to one pass per tick, after the rest of the player's tick.
        if (event.phase != TickEvent.Phase.END) return;

        Player player = event.player;
        CompoundTag data = player.getPersistentData();

        boolean temGracaSereia = player.m_21023_(ModEffects.GRACA_SEREIA.get());

        if (temGracaSereia) {
            // Marks that the effect was present, so the cleanup block at the bottom runs exactly
            // once after the effect ends.
            data.m_128379_("HadGracaSereia", true);

            // contatoComAgua combines two checks, but only the first counts as inRealWater, which
            // picks the buffer length and enables the vertical-motion clamp below.
            boolean contatoComAgua = player.m_20069_() || player.m_20071_();
            boolean inRealWater = player.m_20069_();

            // Strips MobEffects.f_19597_ on every tick the effect is active.
            if (player.m_21023_(MobEffects.f_19597_)) {
                player.m_21195_(MobEffects.f_19597_);
            }

            // Only out of contact: a value read by m_22115_ below 0.1 is raised to 0.1, and in
            // contact it is left untouched.
            AttributeInstance speedAttr = player.m_21051_(Attributes.f_22279_);
            if (speedAttr != null && !contatoComAgua && speedAttr.m_22115_() < 0.1) {
                speedAttr.m_22100_(0.1);
            }

            // Sorteia variante da cauda de 1 a 5 se ainda não houver uma
            if (!data.m_128441_(TAIL_VARIANT_KEY)) {
                int randomVariant = player.m_217043_().m_188503_(5) + 1;
                // The cleanup branch never removes this key, so the variant persists when the
                // effect ends and later returns.
                data.m_128405_(TAIL_VARIANT_KEY, randomVariant);
            }

            // O contato com água renova o buffer da cauda e reidrata.
            if (contatoComAgua) {
                // Writes the m_6062_ value through m_20301_ on every tick of contact.
                player.m_20301_(player.m_6062_());

                // The buffer is how many dry ticks the tail survives after contact ends: 10 after
                // inRealWater contact, 100 after the other kind.
                if (inRealWater) {
                    data.m_128405_(TAIL_BUFFER_KEY, 10); // Reseta buffer para 0.5s
                } else {
                    data.m_128405_(TAIL_BUFFER_KEY, 100); // Reseta buffer para 5s
                }

                // A missing key counts as full. Example: from 0, gaining 60 per tick reaches 6000
                // in 100 ticks, and from 5990 the min clamps the result to 6000.
                int desidratacaoAtual = data.m_128441_(DESIDRATACAO_KEY) ? data.m_128451_(DESIDRATACAO_KEY) : MAX_DESIDRATACAO;
                // Reidrata +60 por tick.
                if (desidratacaoAtual < MAX_DESIDRATACAO) {
                    data.m_128405_(DESIDRATACAO_KEY, Math.min(MAX_DESIDRATACAO, desidratacaoAtual + 60));
                }
            } else {
                // The decrement happens before manterCauda is computed, so a buffer of 10 reads 9,
                // 8, ... 0 on successive dry ticks and the tail is dropped on the tenth dry tick.
                int buffer = data.m_128441_(TAIL_BUFFER_KEY) ? data.m_128451_(TAIL_BUFFER_KEY) : 0;
                if (buffer > 0) {
                    // Contagem regressiva do buffer de cauda
                    data.m_128405_(TAIL_BUFFER_KEY, buffer - 1);
                }

                // Seeds full hydration when the key is absent, so the read below never falls back
                // to the tag's default.
                if (!data.m_128441_(DESIDRATACAO_KEY)) data.m_128405_(DESIDRATACAO_KEY, MAX_DESIDRATACAO);
                int desidratacao = data.m_128451_(DESIDRATACAO_KEY);

                if (desidratacao > 0) {
                    // Day is the first 13000 of each 24000-tick cycle; for example, 37000 % 24000
                    // = 13000 counts as night. The rate of 5 needs both day and a true m_45527_
                    // result at the player's position.
                    long relogioDoMundo = player.m_9236_().m_46468_() % 24000L;
                    boolean heDia = relogioDoMundo >= 0 && relogioDoMundo < 13000;
                    boolean expostoAoSol = player.m_9236_().m_45527_(player.m_20183_());
                    int taxaPerda = (heDia && expostoAoSol) ? 5 : 1;

                    // Perde 5 por tick sob o sol de dia, senão 1.
                    data.m_128405_(DESIDRATACAO_KEY, Math.max(0, desidratacao - taxaPerda));
                } else {
                    // At zero hydration, the m_20254_(8) call and the m_6469_ call with 2.0F run
                    // only where f_46443_ is false and on ticks where f_19797_ is a multiple of
                    // 20, so once per 20 ticks rather than every tick.
                    if (!player.m_9236_().f_46443_ && player.f_19797_ % 20 == 0) {
                        player.m_20254_(8);
                        player.m_6469_(player.m_269291_().m_269549_(), 2.0F);
                    }
                }
            }

            // Zeroes only small downward velocity (between -0.06 and 0) while inRealWater is true
            // and m_6144_ is false, so the player holds depth instead of slowly drifting down;
            // faster falls pass through unchanged.
            if (inRealWater && !player.m_6144_()) {
                Vec3 motion = player.m_20184_();
                if (motion.f_82480_ > -0.06 && motion.f_82480_ < 0.0) {
                    player.m_20334_(motion.f_82479_, 0.0, motion.f_82481_);
                }
            }

            // CONTINUIDADE E BUFFER:
            // manterCauda é TRUE se estiver na água OU dentro da janela de buffer dos locais secos.
            boolean manterCauda = contatoComAgua || (data.m_128441_(TAIL_BUFFER_KEY) && data.m_128451_(TAIL_BUFFER_KEY) > 0);
            // Holds the previous tick's tail state, so the sounds and particles below play only on
            // the transition into or out of it.
            boolean wasInWater = data.m_128471_("SereiaWasInWater");

            if (manterCauda) {
                // Applies a 400-tick MobEffects.f_19611_ instance when none exists, or when the
                // current one has under 200 ticks left and fails m_19572_, so a longer instance
                // from elsewhere is kept; SereiaAddedNV records that this code applied it.
                MobEffectInstance currentNV = player.m_21124_(MobEffects.f_19611_);
                if (currentNV == null || (currentNV.m_19557_() < 200 && !currentNV.m_19572_())) {
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 400, 0, false, false, false));
                    data.m_128379_("SereiaAddedNV", true);
                }

                AttributeInstance swimAttr = player.m_21051_(ForgeMod.SWIM_SPEED.get());
                // The guard ensures the modifier with SWIM_SPEED_UUID is added only once, however
                // many ticks pass.
                if (swimAttr != null && !swimAttr.m_22109_(SWIM_SPEED_BOOST)) {
                    swimAttr.m_22118_(SWIM_SPEED_BOOST);
                }

                // Non-tail leggings are serialised under SAVED_LEGGINGS_KEY only if nothing is
                // saved yet. Otherwise the piece is offered through m_36054_, and when that
                // returns false it goes to m_36176_, so the saved copy is never overwritten. The
                // slot then receives a fresh tail.
                ItemStack currentLegs = player.m_6844_(EquipmentSlot.LEGS);

                if (!currentLegs.m_150930_(ModItems.CAUDA_SEREIA.get())) {
                    if (!currentLegs.m_41619_()) {
                        if (!data.m_128441_(SAVED_LEGGINGS_KEY)) {
                            data.m_128365_(SAVED_LEGGINGS_KEY, currentLegs.m_41739_(new CompoundTag()));
                        } else if (!player.m_150109_().m_36054_(currentLegs.m_41777_())) {
                            player.m_36176_(currentLegs.m_41777_(), false);
                        }
                    }
                    player.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItems.CAUDA_SEREIA.get()));
                }

                // Boots follow the same save-once rule, but the slot is left as ItemStack.f_41583_
                // instead of holding a replacement.
                ItemStack currentBoots = player.m_6844_(EquipmentSlot.FEET);
                if (!currentBoots.m_41619_()) {
                    if (!data.m_128441_(SAVED_BOOTS_KEY)) {
                        data.m_128365_(SAVED_BOOTS_KEY, currentBoots.m_41739_(new CompoundTag()));
                    } else if (!player.m_150109_().m_36054_(currentBoots.m_41777_())) {
                        player.m_36176_(currentBoots.m_41777_(), false);
                    }
                    player.m_8061_(EquipmentSlot.FEET, ItemStack.f_41583_);
                }

                // On the entry transition only, plays two sounds and, on a ServerLevel, sends two
                // particle bursts.
                if (!wasInWater) {
                    data.m_128379_("SereiaWasInWater", true);
                    player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11775_, SoundSource.PLAYERS, 1.0F, 1.2F);
                    player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12278_, SoundSource.PLAYERS, 0.8F, 1.0F);

                    if (!player.m_9236_().f_46443_ && player.m_9236_() instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(ParticleTypes.f_123772_, player.m_20185_(), player.m_20227_(0.5), player.m_20189_(), 20, 0.4, 0.5, 0.4, 0.1);
                        serverLevel.m_8767_(ParticleTypes.f_175827_, player.m_20185_(), player.m_20227_(0.5), player.m_20189_(), 10, 0.3, 0.5, 0.3, 0.05);
                    }
                }

            } else {
                // Removes the f_19611_ instance only if this code added it and it fails both
                // m_19572_ and m_19575_; the flag is cleared either way.
                if (data.m_128471_("SereiaAddedNV")) {
                    MobEffectInstance nv = player.m_21124_(MobEffects.f_19611_);
                    if (nv != null && !nv.m_19572_() && !nv.m_19575_()) {
                        player.m_21195_(MobEffects.f_19611_);
                    }
                    data.m_128473_("SereiaAddedNV");
                }

                // Runs on every tick outside the tail state, but the first call consumes the saved
                // keys, so later calls change a slot only if the tail is still in the leggings
                // slot.
                restaurarEquipamentos(player);

                AttributeInstance swimAttr = player.m_21051_(ForgeMod.SWIM_SPEED.get());
                if (swimAttr != null && swimAttr.m_22109_(SWIM_SPEED_BOOST)) {
                    swimAttr.m_22130_(SWIM_SPEED_BOOST);
                }

                // The exit transition mirrors the entry one, with one sound and one particle
                // burst.
                if (wasInWater) {
                    data.m_128379_("SereiaWasInWater", false);
                    player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11777_, SoundSource.PLAYERS, 0.8F, 0.8F);

                    if (!player.m_9236_().f_46443_ && player.m_9236_() instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(ParticleTypes.f_123769_, player.m_20185_(), player.m_20227_(0.5), player.m_20189_(), 15, 0.3, 0.3, 0.3, 0.1);
                    }
                }
            }

        } else {
            // Runs once after the effect ends. It repeats the teardown used when leaving water,
            // drops every key this handler owns except TAIL_VARIANT_KEY, and removes
            // HadGracaSereia last so the block does not run again.
            if (data.m_128471_("HadGracaSereia")) {
                if (data.m_128471_("SereiaAddedNV")) {
                    MobEffectInstance nv = player.m_21124_(MobEffects.f_19611_);
                    if (nv != null && !nv.m_19572_() && !nv.m_19575_()) {
                        player.m_21195_(MobEffects.f_19611_);
                    }
                    data.m_128473_("SereiaAddedNV");
                }

                restaurarEquipamentos(player);

                AttributeInstance swimAttr = player.m_21051_(ForgeMod.SWIM_SPEED.get());
                if (swimAttr != null && swimAttr.m_22109_(SWIM_SPEED_BOOST)) {
                    swimAttr.m_22130_(SWIM_SPEED_BOOST);
                }

                if (data.m_128441_("SereiaWasInWater")) data.m_128473_("SereiaWasInWater");
                if (data.m_128441_(DESIDRATACAO_KEY)) data.m_128473_(DESIDRATACAO_KEY);
                if (data.m_128441_(TAIL_BUFFER_KEY)) data.m_128473_(TAIL_BUFFER_KEY);
                data.m_128473_("HadGracaSereia");
            }
        }
    }

    // --- BLOQUEIOS DE INTERAÇÃO ---

    @SubscribeEvent
    public static void onRightClickArmor(PlayerInteractEvent.RightClickItem event) {
        // While the effect is active and the tail is in the leggings slot, cancels right-click use
        // of leggings or boots armor items, so they cannot be put on over the transformation;
        // other armor types pass.
        Player player = event.getEntity();
        if (player.m_21023_(ModEffects.GRACA_SEREIA.get())) {
            if (player.m_6844_(EquipmentSlot.LEGS).m_150930_(ModItems.CAUDA_SEREIA.get())) {
                ItemStack stack = event.getItemStack();
                if (stack.m_41720_() instanceof ArmorItem armor) {
                    if (armor.m_266204_() == ArmorItem.Type.BOOTS ||
                            armor.m_266204_() == ArmorItem.Type.LEGGINGS) {
                        event.setCanceled(true);
                    }
                }
            }
        }
    }

    // Poção de água reidrata; certos itens alternam a variante da cauda
    @SubscribeEvent
    public static void onUseItemFinish(LivingEntityUseItemEvent.Finish event) {
        // Both actions require the effect; without it, finishing an item use has no extra result
        // here.
        if (event.getEntity() instanceof Player player) {
            ItemStack item = event.getItem();

            if (player.m_21023_(ModEffects.GRACA_SEREIA.get())) {
                CompoundTag data = player.getPersistentData();

                // 1. Poção de água reidrata
                if (item.m_150930_(Items.f_42589_) && PotionUtils.m_43579_(item) == Potions.f_43599_) {
                    // A missing key counts as full. Examples: 5700 plus 600 is clamped to 6000,
                    // and 2000 becomes 2600.
                    int desidratacaoAtual = data.m_128441_(DESIDRATACAO_KEY) ? data.m_128451_(DESIDRATACAO_KEY) : MAX_DESIDRATACAO;

                    // 600 equivale a um foguinho (1/10 da barra)
                    int valorUmFoguinho = 600;

                    data.m_128405_(DESIDRATACAO_KEY, Math.min(MAX_DESIDRATACAO, desidratacaoAtual + valorUmFoguinho));
                }

                // 2. Alternar a variante da cauda
                if (item.m_150930_(Items.f_42576_) || item.m_150930_(Items.f_41910_)) {
                    // A missing variant counts as 1. The step (v % 5) + 1 maps 1 to 2, 4 to 5 and
                    // 5 back to 1, so a missing key becomes 2.
                    int currentVariant = data.m_128441_(TAIL_VARIANT_KEY) ? data.m_128451_(TAIL_VARIANT_KEY) : 1;
                    // Incrementa para a próxima de 1 a 5 de modo cíclico
                    int nextVariant = (currentVariant % 5) + 1;
                    data.m_128405_(TAIL_VARIANT_KEY, nextVariant);

                    // Som e partículas da troca de variante
                    player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_144243_, SoundSource.PLAYERS, 1.0F, 1.2F);
                    if (!player.m_9236_().f_46443_ && player.m_9236_() instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(ParticleTypes.f_175827_, player.m_20185_(), player.m_20227_(0.5), player.m_20189_(), 15, 0.3, 0.5, 0.3, 0.05);
                    }
                }
            }
        }
    }

    /**
     * Cancels dropping the tail only while the effect is active; after the effect ends it can be
     * tossed.
     */
    @SubscribeEvent
    public static void onItemToss(ItemTossEvent event) {
        ItemEntity itemEntity = event.getEntity();
        ItemStack stack = itemEntity.m_32055_();
        Player player = event.getPlayer();

        if (stack.m_150930_(ModItems.CAUDA_SEREIA.get()) && player.m_21023_(ModEffects.GRACA_SEREIA.get())) {
            event.setCanceled(true);
        }
    }

    /**
     * The leggings slot changes only when it holds the tail: it is restored from
     * SAVED_LEGGINGS_KEY, or emptied if nothing is saved. Boots are restored whenever
     * SAVED_BOOTS_KEY exists, replacing whatever is in the feet slot. Each key is removed after
     * use, so every saved piece comes back once.
     */
    private static void restaurarEquipamentos(Player player) {
        CompoundTag data = player.getPersistentData();
        ItemStack currentLegs = player.m_6844_(EquipmentSlot.LEGS);

        if (currentLegs.m_150930_(ModItems.CAUDA_SEREIA.get())) {
            if (data.m_128441_(SAVED_LEGGINGS_KEY)) {
                CompoundTag savedTag = data.m_128469_(SAVED_LEGGINGS_KEY);
                player.m_8061_(EquipmentSlot.LEGS, ItemStack.m_41712_(savedTag));
                data.m_128473_(SAVED_LEGGINGS_KEY);
            } else {
                player.m_8061_(EquipmentSlot.LEGS, ItemStack.f_41583_);
            }
        }

        if (data.m_128441_(SAVED_BOOTS_KEY)) {
            CompoundTag savedTag = data.m_128469_(SAVED_BOOTS_KEY);
            player.m_8061_(EquipmentSlot.FEET, ItemStack.m_41712_(savedTag));
            data.m_128473_(SAVED_BOOTS_KEY);
        }
    }

    /**
     * Restores saved pieces on any player death, whether or not the effect is still active.
     */
    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof Player player) {
            restaurarEquipamentos(player);
        }
    }

    /**
     * Cancels retargeting only when an EntitySereia picks a player who has the effect; other
     * targets and other entities are unaffected.
     */
    @SubscribeEvent
    public static void onSereiaTarget(LivingChangeTargetEvent event) {
        if (event.getEntity() instanceof EntitySereia) {
            if (event.getNewTarget() instanceof Player player) {
                if (player.m_21023_(ModEffects.GRACA_SEREIA.get())) {
                    event.setCanceled(true);
                }
            }
        }
    }

    // --- TOOLTIP INVISÍVEL ---
    @SubscribeEvent
    public static void onTooltip(ItemTooltipEvent event) {
        // Empties every tooltip line of the tail item.
        if (event.getItemStack().m_150930_(ModItems.CAUDA_SEREIA.get())) {
            event.getToolTip().clear();
        }
    }

    // --- LÓGICA DE CLIENTE (VISUAIS) ---

    @Mod.EventBusSubscriber(modid = "alrero", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class ClientEvents {

        /**
         * Pins the FOV modifier at 1.0 while the effect is active, discarding whatever value was
         * computed for this event.
         */
        @SubscribeEvent
        public static void onComputeFov(ComputeFovModifierEvent event) {
            Player player = event.getPlayer();
            if (player.m_21023_(ModEffects.GRACA_SEREIA.get())) {
                event.setNewFovModifier(1.0f); // Força o FOV (Field of View) original
            }
        }

        /**
         * Applies only when the camera's m_90592_ entity is a player with the effect and m_204029_
         * is true for FluidTags.f_13131_; cancelling the event is what makes Forge use the new
         * near and far distances.
         */
        @SubscribeEvent
        public static void onRenderFog(ViewportEvent.RenderFog event) {
            if (event.getCamera().m_90592_() instanceof Player player) {
                if (player.m_21023_(ModEffects.GRACA_SEREIA.get()) && player.m_204029_(FluidTags.f_13131_)) {
                    event.setNearPlaneDistance(-8.0F);
                    event.setFarPlaneDistance(96.0F);
                    event.setCanceled(true);
                }
            }
        }

        /**
         * Uses the same condition as the fog distances and sets a fixed colour of RGB 0.1, 0.55,
         * 0.75.
         */
        @SubscribeEvent
        public static void onComputeFogColor(ViewportEvent.ComputeFogColor event) {
            if (event.getCamera().m_90592_() instanceof Player player) {
                if (player.m_21023_(ModEffects.GRACA_SEREIA.get()) && player.m_204029_(FluidTags.f_13131_)) {
                    event.setRed(0.1F);
                    event.setGreen(0.55F);
                    event.setBlue(0.75F);
                }
            }
        }

        /**
         * Depends only on the tail being worn, not on the effect. The renderer's model is reused
         * for every player it draws, so the else branch turns the four parts back on; without it,
         * one player's tail would hide those parts on the next player rendered.
         */
        @SubscribeEvent
        public static void onRenderPlayerPre(RenderPlayerEvent.Pre event) {
            Player player = event.getEntity();
            PlayerModel<?> model = event.getRenderer().m_7200_();

            // Checa apenas se a cauda está vestida, independente do efeito
            boolean vestindoCauda = player.m_6844_(EquipmentSlot.LEGS).m_150930_(ModItems.CAUDA_SEREIA.get());

            if (vestindoCauda) {
                model.f_102813_.f_104207_ = false; // Oculta as pernas por baixo da cauda
                model.f_102814_.f_104207_ = false;
                model.f_103377_.f_104207_ = false;
                model.f_103376_.f_104207_ = false;
            } else {
                model.f_102813_.f_104207_ = true;
                model.f_102814_.f_104207_ = true;
                model.f_103377_.f_104207_ = true;
                model.f_103376_.f_104207_ = true;
            }
        }

        /**
         * Cancels inventory-screen clicks on slots that hold the tail or have slot index 36 or 37,
         * but only while the local player has the effect and wears the tail.
         */
        @SubscribeEvent
        public static void onInventoryMouseClick(ScreenEvent.MouseButtonPressed.Pre event) {
            if (event.getScreen() instanceof InventoryScreen screen) {
                Minecraft mc = Minecraft.m_91087_();
                if (mc.f_91074_ != null && mc.f_91074_.m_21023_(ModEffects.GRACA_SEREIA.get())
                        && mc.f_91074_.m_6844_(EquipmentSlot.LEGS).m_150930_(ModItems.CAUDA_SEREIA.get())) {

                    Slot slot = screen.getSlotUnderMouse();
                    if (slot != null) {
                        // Bloqueia cliques na cauda e nos slots de índice 36 e 37 do inventário.
                        if (slot.m_7993_().m_150930_(ModItems.CAUDA_SEREIA.get()) || slot.getSlotIndex() == 36 || slot.getSlotIndex() == 37) {
                            event.setCanceled(true);
                        }
                    }
                }
            }
        }

        /**
         * Applies the same test as the mouse handler to key presses over the hovered slot, so
         * keyboard slot actions are blocked on those slots too.
         */
        @SubscribeEvent
        public static void onInventoryKeyPress(ScreenEvent.KeyPressed.Pre event) {
            if (event.getScreen() instanceof InventoryScreen screen) {
                Minecraft mc = Minecraft.m_91087_();
                if (mc.f_91074_ != null && mc.f_91074_.m_21023_(ModEffects.GRACA_SEREIA.get())
                        && mc.f_91074_.m_6844_(EquipmentSlot.LEGS).m_150930_(ModItems.CAUDA_SEREIA.get())) {

                    Slot slot = screen.getSlotUnderMouse();
                    if (slot != null) {
                        if (slot.m_7993_().m_150930_(ModItems.CAUDA_SEREIA.get()) || slot.getSlotIndex() == 36 || slot.getSlotIndex() == 37) {
                            event.setCanceled(true);
                        }
                    }
                }
            }
        }

        /**
         * Replaces the vanilla AIR_LEVEL overlay for players with the effect; the overlay is
         * cancelled even when the f_92062_ or m_105205_ check stops the bar from being drawn.
         */
        @SubscribeEvent
        public static void onRenderAirOverlay(RenderGuiOverlayEvent.Pre event) {
            if (event.getOverlay().id().equals(VanillaGuiOverlay.AIR_LEVEL.id())) {
                Minecraft mc = Minecraft.m_91087_();
                Player player = mc.f_91074_;

                if (player != null && player.m_21023_(ModEffects.GRACA_SEREIA.get())) {
                    event.setCanceled(true);

                    if (!mc.f_91066_.f_92062_ && mc.f_91072_.m_105205_()) {
                        renderizarBarraDeFogo(event.getGuiGraphics(), mc, player);
                    }
                }
            }
        }

        /**
         * Draws ten 9x9 icons starting 9 px left of screenWidth / 2 + 91 and stepping 8 px left,
         * so neighbouring icons overlap by 1 px; for example, i = 0 sits at left - 9 and i = 9 at
         * left - 81, all at screenHeight - 49.
         */
        private static void renderizarBarraDeFogo(GuiGraphics guiGraphics, Minecraft mc, Player player) {
            int screenWidth = mc.m_91268_().m_85445_();
            int screenHeight = mc.m_91268_().m_85446_();

            int left = screenWidth / 2 + 91;
            int top = screenHeight - 49;

            CompoundTag data = player.getPersistentData();
            // A missing key shows a full bar.
            int desidratacao = data.m_128441_(DESIDRATACAO_KEY) ? data.m_128451_(DESIDRATACAO_KEY) : MAX_DESIDRATACAO;

            // The lit count rounds up: 3100 gives 0.5167 x 10 = 5.17, which becomes 6; 1 gives one
            // lit icon; only 0 gives none. Index 0 is the rightmost icon, so lit icons fill from
            // the right.
            double proporcao = (double) desidratacao / MAX_DESIDRATACAO;
            int totalFoguinhos = 10;
            int foguinhosAtivos = (int) Math.ceil(proporcao * totalFoguinhos);

            ResourceLocation fogoVazado = new ResourceLocation("alrero", "textures/gui/fogo_vazado.png");
            ResourceLocation fogoAceso = new ResourceLocation("alrero", "textures/gui/fogo.png");

            for (int i = 0; i < totalFoguinhos; i++) {
                int x = left - (i * 8) - 9;
                ResourceLocation texturaAtual = i < foguinhosAtivos ? fogoAceso : fogoVazado;
                guiGraphics.m_280163_(texturaAtual, x, top, 0.0F, 0.0F, 9, 9, 9, 9);
            }
        }
    }
}
