/*
 * A 27-slot chest block entity with GeckoLib animations that reacts to water. A tick method,
 * called with the level, position and state, counts ticks and keeps the state marked waterlogged
 * when water is present. While underwater it emits bubbles when open and slowly repairs iron gear
 * inside; after 2400 dry ticks it replaces itself with a vanilla chest, carrying over contents or
 * loot table and custom name. Opening and closing go through a shared openers counter, whose count
 * changes are sent as block event 1. That event sets the open flag, which drives the animation
 * controller.
 */
package com.alrero.block;

import com.alrero.common.item.ModItems;
import com.alrero.core.init.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ContainerOpenersCounter;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class BauSubmersoBlockEntity extends RandomizableContainerBlockEntity implements GeoBlockEntity {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Fixed at 27 slots to match the reported container size and the three-row chest menu.
     */
    private NonNullList<ItemStack> items = NonNullList.m_122780_(27, ItemStack.f_41583_);
    /**
     * Only written by the block event handler, so it reflects the last opener count sent through
     * block event 1. It is read by the animation controller.
     */
    private boolean isOpened = false;
    /**
     * Counts tick calls since this object was created and is not saved. It only serves as a clock
     * for the every-5 and every-100 modulo checks.
     */
    private int tickCount = 0;
    /**
     * Consecutive ticks spent out of water. It is reset to 0 on any underwater tick and saved as
     * "DryTicks", so a chest that is unloaded while drying resumes where it stopped.
     */
    private int dryTicks = 0;

    /**
     * Tracks which players have this chest's menu open. The first two overrides react to the chest
     * opening and closing, the third passes the new count to clients, and the fourth decides
     * whether a player's open menu belongs to this chest.
     */
    private final ContainerOpenersCounter openersCounter = new ContainerOpenersCounter() {

        @Override
        protected void m_142292_(Level level, BlockPos pos, BlockState state) {
            // The pitch varies randomly between 0.55 and 0.65 so that repeated openings don't
            // sound identical.
            float pitch = 0.55F + level.f_46441_.m_188501_() * 0.1F;
            level.m_6263_(null, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                    SoundEvents.f_11749_, SoundSource.BLOCKS, 0.6F, pitch);

            // The chest counts as underwater when the state is waterlogged or the fluid at its
            // position is tagged as water. Checking the property first avoids relying on the fluid
            // alone.
            boolean isUnderwater = (state.m_61138_(BlockStateProperties.f_61362_) && state.m_61143_(BlockStateProperties.f_61362_))
                    || level.m_6425_(pos).m_205070_(FluidTags.f_13131_);

            // Particles are only sent from a server level, which sends them to clients. On a
            // client level nothing extra is spawned.
            if (isUnderwater && level instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123795_,
                        pos.m_123341_() + 0.5, pos.m_123342_() + 0.8, pos.m_123343_() + 0.5,
                        20, 0.25, 0.1, 0.25, 0.08);
            }
        }

        // Mirrors the handler above with a different sound and a smaller burst of 10 particles
        // instead of 20.
        @Override
        protected void m_142289_(Level level, BlockPos pos, BlockState state) {
            float pitch = 0.55F + level.f_46441_.m_188501_() * 0.1F;
            level.m_6263_(null, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                    SoundEvents.f_11747_, SoundSource.BLOCKS, 0.6F, pitch);

            boolean isUnderwater = (state.m_61138_(BlockStateProperties.f_61362_) && state.m_61143_(BlockStateProperties.f_61362_))
                    || level.m_6425_(pos).m_205070_(FluidTags.f_13131_);

            if (isUnderwater && level instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123795_,
                        pos.m_123341_() + 0.5, pos.m_123342_() + 0.8, pos.m_123343_() + 0.5,
                        10, 0.2, 0.1, 0.2, 0.05);
            }
        }

        @Override
        protected void m_142148_(Level level, BlockPos pos, BlockState state, int oldCount, int newCount) {
            // Sends block event id 1 with the new opener count as its parameter. The event handler
            // further down turns it into the open flag, for example count 2 gives open and count 0
            // gives closed.
            level.m_7696_(pos, state.m_60734_(), 1, newCount);
        }

        @Override
        protected boolean m_142718_(Player player) {
            // A player counts as using this chest only when their open menu is a chest menu whose
            // container is this same object. Any other menu returns false.
            if (player.f_36096_ instanceof ChestMenu menu) {
                return menu.m_39261_() == BauSubmersoBlockEntity.this;
            }
            return false;
        }
    };

    public BauSubmersoBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.BAU_SUBMERSO_BE.get(), pos, state);
    }

    /**
     * Each call advances tickCount by one, so the 5- and 100-call intervals below assume one call
     * per server tick. The opener recheck runs first so the opener count used for the bubble check
     * is current.
     */
    public void tickServer(Level level, BlockPos pos, BlockState state) {
        this.recheckOpeners();
        tickCount++;

        // If the state can be waterlogged but isn't, and water has flowed into the position, the
        // state is updated to waterlogged. Flag 3 both notifies neighbours and sends the change to
        // clients.
        if (state.m_61138_(BlockStateProperties.f_61362_) && !state.m_61143_(BlockStateProperties.f_61362_)) {
            if (level.m_6425_(pos).m_205070_(FluidTags.f_13131_)) {
                level.m_7731_(pos, state.m_61124_(BlockStateProperties.f_61362_, true), 3);
            }
        }

        // When the state has the waterlogged property, that property alone decides. Only states
        // without it fall back to checking the fluid at the position.
        boolean isUnderwater = state.m_61138_(BlockStateProperties.f_61362_)
                ? state.m_61143_(BlockStateProperties.f_61362_)
                : level.m_6425_(pos).m_205070_(FluidTags.f_13131_);

        // Bubbles come only while at least one player has the chest open, and only on every fifth
        // call, for example on ticks 5, 10 and 15.
        if (isUnderwater && openersCounter.m_155450_() > 0 && tickCount % 5 == 0) {
            if (level instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123795_,
                        pos.m_123341_() + 0.5, pos.m_123342_() + 0.8, pos.m_123343_() + 0.5,
                        3, 0.2, 0.05, 0.2, 0.05);
            }
        }

        // Any underwater tick resets the dry counter, so the 2400-tick limit needs that many
        // consecutive dry ticks. Repair runs on every 100th call.
        if (isUnderwater) {
            this.dryTicks = 0;
            if (this.tickCount % 100 == 0) {
                repairIronEquipment();
            }
        } else {
            this.dryTicks++;
            // At 2400 dry ticks (two minutes at 20 ticks per second) the block is replaced. The
            // early return ends the tick because this block entity no longer belongs to the
            // position.
            if (this.dryTicks >= 2400) {
                transmutarParaBauVanilla(level, pos, state);
                return;
            }
        }
    }

    /**
     * Replaces this chest with a vanilla chest at the same position. It keeps the horizontal
     * facing, loot table or items, and custom name, then plays a sound.
     */
    private void transmutarParaBauVanilla(Level level, BlockPos pos, BlockState state) {
        Direction facing = Direction.NORTH;
        if (state.m_61138_(BlockStateProperties.f_61374_)) {
            facing = state.m_61143_(BlockStateProperties.f_61374_);
        } else if (state.m_61138_(ChestBlock.f_51478_)) {
            facing = state.m_61143_(ChestBlock.f_51478_);
        }

        // The snapshot is taken before the contents are cleared, so the items still appear in the
        // copied data.
        CompoundTag oldNbt = this.m_187482_();

        // Clearing this container before the block is replaced means the old block entity holds no
        // items while the new one is created.
        this.m_6211_();

        // Starts from the vanilla chest's default state and sets the facing and, when present, a
        // waterlogged value of false. Each property is set only if the new state has it.
        BlockState newState = Blocks.f_50087_.m_49966_();
        if (newState.m_61138_(ChestBlock.f_51478_)) {
            newState = newState.m_61124_(ChestBlock.f_51478_, facing);
        }
        if (newState.m_61138_(BlockStateProperties.f_61362_)) {
            newState = newState.m_61124_(BlockStateProperties.f_61362_, false);
        }

        // Setting the block creates the vanilla chest's own block entity, which is fetched
        // straight after. If there is none, the contents are not carried over.
        level.m_7731_(pos, newState, 3);
        BlockEntity newBe = level.m_7702_(pos);

        // The new entity's saved data is used as a base, and only selected keys are copied into it
        // before it is reloaded.
        if (newBe != null) {
            CompoundTag newNbt = newBe.m_187482_();
            // A string-typed "LootTable" (tag type 8) takes priority. An unopened loot chest keeps
            // its table and seed instead of an item list, and "Items" is copied only when there is
            // no loot table.
            if (oldNbt.m_128425_("LootTable", 8)) {
                newNbt.m_128359_("LootTable", oldNbt.m_128461_("LootTable"));
                newNbt.m_128356_("LootTableSeed", oldNbt.m_128454_("LootTableSeed"));
            } else if (oldNbt.m_128425_("Items", 9)) {
                newNbt.m_128365_("Items", oldNbt.m_128437_("Items", 10));
            }

            if (oldNbt.m_128425_("CustomName", 8)) {
                newNbt.m_128359_("CustomName", oldNbt.m_128461_("CustomName"));
            }

            // Loading the merged data applies the items or loot table and the name to the new
            // chest in a single step.
            newBe.m_142466_(newNbt);
        }

        level.m_5594_(null, pos, SoundEvents.f_12630_, SoundSource.BLOCKS, 0.8F, 1.0F);
    }

    /**
     * Makes a repair pass over every damaged iron stack in the slots. It does nothing before a
     * level is attached, because the random source comes from the level.
     */
    private void repairIronEquipment() {
        if (this.f_58857_ == null) return;

        boolean changed = false;
        for (ItemStack stack : items) {
            if (!stack.m_41619_() && stack.m_41768_() && isIronEquipment(stack)) {
                // Restores 20% of max durability over 240 calls (one call every 100 ticks)
                int maxDamage = stack.m_41776_();
                // The fractional part is paid as a random extra point. For example, max durability
                // 250 gives 250 × 0.20 / 240 ≈ 0.208, so the whole part is 0 and each call has
                // about a 20.8% chance of repairing 1 point. With 2000 it is ≈ 1.67, which means 1
                // point plus a 67% chance of a second.
                double repairPer100Ticks = maxDamage * 0.20 / 240.0;
                int repairPoints = (int) repairPer100Ticks;
                double remainder = repairPer100Ticks - repairPoints;

                // On average this gives the exact fractional rate, even for items whose per-call
                // share is below one point.
                if (this.f_58857_.f_46441_.m_188500_() < remainder) {
                    repairPoints++;
                }
                if (repairPoints > 0) {
                    // Damage is clamped at 0, so a repair never lowers it below fully repaired.
                    stack.m_41721_(Math.max(0, stack.m_41773_() - repairPoints));
                    changed = true;
                }
            }
        }
        if (changed) this.m_6596_();
    }

    /**
     * Decides whether a stack counts as iron. It must be damageable, and then any one of four
     * checks is enough: one of three specific mod items, iron armour material, iron tool tier, or
     * a registry path containing "iron" or "ferro".
     */
    private boolean isIronEquipment(ItemStack stack) {
        if (!stack.m_41763_()) return false;
        Item item = stack.m_41720_();

        if (stack.m_150930_(ModItems.ZARABATANA_FERRO.get()) ||
                stack.m_150930_(ModItems.CAPACETE_MACACO.get()) ||
                stack.m_150930_(ModItems.PEITORAL_MACACO.get())) {
            return true;
        }

        if (item instanceof ArmorItem armor && armor.m_40401_() == ArmorMaterials.IRON) return true;
        if (item instanceof TieredItem tiered && tiered.m_43314_() == Tiers.IRON) return true;

        // The name match is a broad fallback that catches any item whose registry path contains
        // either substring, case-insensitively.
        if (ForgeRegistries.ITEMS.getKey(item) != null) {
            String path = ForgeRegistries.ITEMS.getKey(item).m_135815_().toLowerCase();
            return path.contains("iron") || path.contains("ferro");
        }
        return false;
    }

    @Override
    protected NonNullList<ItemStack> m_7086_() {
        return this.items;
    }

    @Override
    protected void m_6520_(NonNullList<ItemStack> items) {
        this.items = items;
    }

    @Override
    protected Component m_6820_() {
        return Component.m_237113_("Baú Submerso");
    }

    @Override
    protected AbstractContainerMenu m_6555_(int id, Inventory playerInventory) {
        // Uses the three-row chest menu, which matches the 27 slots.
        return ChestMenu.m_39237_(id, playerInventory, this);
    }

    @Override
    public int m_6643_() {
        return 27;
    }

    /**
     * Spectators and a removed block entity are ignored, so only real players change the opener
     * count and set off the sounds and particles.
     */
    @Override
    public void m_5856_(Player player) {
        if (!this.f_58859_ && !player.m_5833_()) {
            openersCounter.m_155452_(player, this.m_58904_(), this.m_58899_(), this.m_58900_());
        }
    }

    @Override
    public void m_5785_(Player player) {
        if (!this.f_58859_ && !player.m_5833_()) {
            openersCounter.m_155468_(player, this.m_58904_(), this.m_58899_(), this.m_58900_());
        }
    }

    /**
     * Lets the counter recount players whose open menu is this chest. The tick method calls it
     * each time so the count can recover from missed close calls.
     */
    public void recheckOpeners() {
        if (!this.f_58859_) {
            openersCounter.m_155476_(this.m_58904_(), this.m_58899_(), this.m_58900_());
        }
    }

    /**
     * Handles id 1, sent when the opener count changes, by setting the open flag from the count
     * (any positive value means open). Other ids go to the parent.
     */
    @Override
    public boolean m_7531_(int id, int type) {
        if (id == 1) {
            this.isOpened = type > 0;
            return true;
        }
        return super.m_7531_(id, type);
    }

    /**
     * Dry ticks are always saved. Items are saved only when no loot table was written, so an
     * unrolled loot chest stores the table instead of empty slots.
     */
    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("DryTicks", this.dryTicks);
        if (!this.m_59634_(tag)) {
            ContainerHelper.m_18973_(tag, this.items);
        }
    }

    /**
     * A missing "DryTicks" key leaves the current value unchanged, which is 0 for a new object.
     */
    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        if (tag.m_128441_("DryTicks")) {
            this.dryTicks = tag.m_128451_("DryTicks");
        }
        // The item list is rebuilt empty before reading, so slots absent from the tag end up empty
        // rather than keeping old stacks. When a loot table is loaded the items stay empty.
        this.items = NonNullList.m_122780_(this.m_6643_(), ItemStack.f_41583_);
        if (!this.m_59631_(tag)) {
            ContainerHelper.m_18980_(tag, this.items);
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The controller plays the opening clip followed by the looping open pose while the chest
        // is open.
        controllers.add(new AnimationController<>(this, "controller", 0, event -> {
            if (isOpened) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("abrindo").thenLoop("aberto"));
            } else {

                // After a close, the closing clip plays only if an opening or open animation was
                // the last one set. Otherwise it goes straight to the idle loop, so a chest that
                // was never opened doesn't play the closing clip.
                if (event.getController().getCurrentRawAnimation() != null &&
                        (event.getController().getCurrentRawAnimation().toString().contains("abrindo") ||
                                event.getController().getCurrentRawAnimation().toString().contains("aberto"))) {

                    return event.setAndContinue(RawAnimation.begin().thenPlay("fechando").thenLoop("parado"));
                }

                return event.setAndContinue(RawAnimation.begin().thenLoop("parado"));
            }
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
