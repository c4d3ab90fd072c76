/*
 * Runs an air pump block with three item slots: slot 0 takes a chestplate, and slots 1 and 2 take
 * oxygen tanks whose fill is a "stage" tag, where 1 is full and 5 is empty. onAlavancaAcionada
 * receives a powered flag. On each rising edge it either moves air from the tanks into the
 * chestplate's "Oxigenio" tag or, with slot 0 empty, refills the tanks by one stage. After slot or
 * pump changes, atualizarEstadoVisual copies which tanks are present and how full they are into
 * block state properties. The menu reads a 0–100 fill value through dataAccess, and the inventory
 * and last powered flag are saved with the block.
 */
package com.alrero.block;

import com.alrero.client.gui.BombaArMenu;
import com.alrero.common.item.ModItems;
import com.alrero.core.event.EscafandroEvents;
import com.alrero.core.init.ModBlockEntities;
import com.alrero.core.init.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BombaArBlockEntity extends BlockEntity implements MenuProvider {

    /**
     * Last powered flag seen by onAlavancaAcionada. Pumping happens only when it flips from false
     * to true, and it is saved so that after a reload an unchanged signal is not counted as a new
     * edge.
     */
    private boolean lastPowered = false;

    // DADOS VISUAIS DA GUI (0 a 100%)
    protected final ContainerData dataAccess = new ContainerData() {
        // Index 0 is the tank fill percentage, computed on every read rather than stored. Any
        // other index reads 0, writes are ignored because the value is derived from the slots, and
        // only one value is exposed.
        @Override public int m_6413_(int index) { return index == 0 ? calcularPorcentagemTanques() : 0; }
        public void m_8050_(int index, int value) {}
        public int m_6499_() { return 1; }
    };

    // SLOTS: 0 = Peitoral, 1 = Costas 1, 2 = Costas 2
    private final ItemStackHandler itemHandler = new ItemStackHandler(3) {
        // Every slot change marks the block entity changed and refreshes the block state, so
        // inserting or removing a tank updates the block at once.
        @Override protected void onContentsChanged(int slot) {
            m_6596_();
            atualizarEstadoVisual();
        }
    };

    /**
     * Empty until onLoad creates it, and invalidated again in invalidateCaps, so item-handler
     * capability requests get nothing before load or after removal.
     */
    private LazyOptional<IItemHandler> lazyItemHandler = LazyOptional.empty();

    public BombaArBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.BOMBA_AR_BE.get(), pos, state);
    }

    /**
     * Each oxygen tank in slots 1 and 2 adds (5 - stage) * 750, and a missing stage tag counts as
     * stage 1, so a full tank gives 3000 and a stage-5 tank gives 0. The sum is always divided by
     * 6000, so one full tank alone reads 50, and two stage-3 tanks (1500 each) also read 50.
     * maxPossivel only decides the 0 returned when no tank is present.
     */
    public int calcularPorcentagemTanques() {
        int arTotal = 0;
        int maxPossivel = 0;
        
        // Soma a energia dos DOIS slots de costas (1 e 2)
        for (int i = 1; i <= 2; i++) {
            ItemStack tanque = itemHandler.getStackInSlot(i);
            if (!tanque.m_41619_() && tanque.m_150930_(ModItems.TANQUE_OXIGENIO.get())) {
                maxPossivel += 3000; // Cada tanque vale 3000 de energia
                CompoundTag tag = tanque.m_41783_();
                int stage = (tag != null && tag.m_128441_("stage")) ? tag.m_128451_("stage") : 1;
                arTotal += (5 - stage) * 750; 
            }
        }
        
        if (maxPossivel == 0) return 0;
        // Retorna a porcentagem exata de 0 a 100!
        return (int)(((float)arTotal / 6000f) * 100);
    }

    public void atualizarEstadoVisual() {
        // Só atualiza o estado do bloco no servidor
        if (this.f_58857_ == null || this.f_58857_.f_46443_) return; 

        BlockState currentState = this.m_58900_();
        // The TANQUES and ESTAGIO properties exist only on this block's states, so setting them on
        // any other block would fail.
        if (!currentState.m_60713_(ModBlocks.BOMBA_AR.get())) return;

        ItemStack t1 = itemHandler.getStackInSlot(1);
        ItemStack t2 = itemHandler.getStackInSlot(2);

        boolean temT1 = !t1.m_41619_() && t1.m_150930_(ModItems.TANQUE_OXIGENIO.get());
        boolean temT2 = !t2.m_41619_() && t2.m_150930_(ModItems.TANQUE_OXIGENIO.get());

        int estadoTanques = 0;
        int itemStage = 1;

        // TANQUES is 3 with both tanks, 1 with only slot 1, 2 with only slot 2 and 0 with none.
        // The fill shown comes from slot 1 whenever it holds a tank, so slot 2's stage is used
        // only when it is alone.
        if (temT1 && temT2) {
            estadoTanques = 3;
            CompoundTag tag = t1.m_41783_();
            itemStage = (tag != null && tag.m_128441_("stage")) ? tag.m_128451_("stage") : 1;
        } else if (temT1) {
            estadoTanques = 1;
            CompoundTag tag = t1.m_41783_();
            itemStage = (tag != null && tag.m_128441_("stage")) ? tag.m_128451_("stage") : 1;
        } else if (temT2) {
            estadoTanques = 2;
            CompoundTag tag = t2.m_41783_();
            itemStage = (tag != null && tag.m_128441_("stage")) ? tag.m_128451_("stage") : 1;
        }

        // Inverts the item stage into the block stage and clamps it to 1..5. A full tank (stage 1)
        // gives 5, an empty one (stage 5) gives 1, and with no tank the default itemStage of 1
        // also gives 5.
        int blocoEstagio = Math.max(1, Math.min(5, 6 - itemStage));

        BlockState newState = currentState
                .m_61124_(BombaArBlock.TANQUES, estadoTanques)
                .m_61124_(BombaArBlock.ESTAGIO, blocoEstagio);

        // Block states are shared instances, so this reference check skips the world update when
        // neither property changed. Flag 3 updates neighbours and clients.
        if (newState != currentState) {
            this.f_58857_.m_7731_(this.f_58858_, newState, 3);
        }
    }

    /**
     * A falling edge only saves the new flag, while a rising edge runs one pump cycle.
     */
    public void onAlavancaAcionada(boolean isPowered) {
        if (lastPowered != isPowered) {
            lastPowered = isPowered;
            
            if (!isPowered) {
                this.m_6596_();
                return;
            } else {
                ItemStack peitoral = itemHandler.getStackInSlot(0);
                ItemStack tanque1 = itemHandler.getStackInSlot(1);
                ItemStack tanque2 = itemHandler.getStackInSlot(2);
                
                boolean bombeouComSucesso = false;

                // Any non-empty item in slot 0 selects the branch that fills the chestplate. Only
                // the second chestplate variant changes the capacity and the gain step.
                if (!peitoral.m_41619_()) {
                    boolean isTanque2 = peitoral.m_150930_(ModItems.ESCAFANDRO_CHESTPLATE_TANQUE2.get());
                    int maxArPeitoral = isTanque2 ? EscafandroEvents.MAX_AR_TANQUE2 : EscafandroEvents.MAX_AR_TANQUE1; 

                    CompoundTag tagPeitoral = peitoral.m_41784_();
                    int arPeitoral = tagPeitoral.m_128441_("Oxigenio") ? tagPeitoral.m_128451_("Oxigenio") : 0;

                    // A chestplate already at or above capacity drains nothing, and the cycle ends
                    // as a failed pump.
                    if (arPeitoral < maxArPeitoral) {
                        int tanquesConsumidos = 0;

                        // Each tank below stage 5 gives up one stage (750 of its 3000) and counts
                        // once. The stage is written straight into the stack's own tag.
                        if (!tanque1.m_41619_() && tanque1.m_150930_(ModItems.TANQUE_OXIGENIO.get())) {
                            CompoundTag tag1 = tanque1.m_41784_();
                            int stage1 = tag1.m_128441_("stage") ? tag1.m_128451_("stage") : 1;
                            if (stage1 < 5) { 
                                tag1.m_128405_("stage", stage1 + 1);
                                tanquesConsumidos++;
                            }
                        }

                        if (!tanque2.m_41619_() && tanque2.m_150930_(ModItems.TANQUE_OXIGENIO.get())) {
                            CompoundTag tag2 = tanque2.m_41784_();
                            int stage2 = tag2.m_128441_("stage") ? tag2.m_128451_("stage") : 1;
                            if (stage2 < 5) { 
                                tag2.m_128405_("stage", stage2 + 1);
                                tanquesConsumidos++;
                            }
                        }

                        if (tanquesConsumidos > 0) {
                            // Each consumed tank adds a quarter of capacity for the first variant
                            // and an eighth for the second, capped at capacity. For example, with
                            // a capacity of 1200 and a value of 800, two tanks on the first
                            // variant add 600, and the result is capped at 1200.
                            int ganhoPorTanque = maxArPeitoral / (isTanque2 ? 8 : 4); 
                            tagPeitoral.m_128405_("Oxigenio", Math.min(maxArPeitoral, arPeitoral + (ganhoPorTanque * tanquesConsumidos)));
                            bombeouComSucesso = true;
                        }
                    }
                } else {
                    // With slot 0 empty, the pump refills instead: each tank above stage 1 moves
                    // one stage toward full.
                    boolean encheu = false;
                    
                    if (!tanque1.m_41619_() && tanque1.m_150930_(ModItems.TANQUE_OXIGENIO.get())) {
                        CompoundTag tag1 = tanque1.m_41784_();
                        // A tank without a stage tag counts as full, so it stays as it is.
                        int stage1 = tag1.m_128441_("stage") ? tag1.m_128451_("stage") : 1;
                        if (stage1 > 1) { 
                            tag1.m_128405_("stage", stage1 - 1);
                            encheu = true;
                        }
                    }
                    if (!tanque2.m_41619_() && tanque2.m_150930_(ModItems.TANQUE_OXIGENIO.get())) {
                        CompoundTag tag2 = tanque2.m_41784_();
                        int stage2 = tag2.m_128441_("stage") ? tag2.m_128451_("stage") : 1;
                        if (stage2 > 1) { 
                            tag2.m_128405_("stage", stage2 - 1);
                            encheu = true;
                        }
                    }
                    if (encheu) bombeouComSucesso = true;
                }

                // SONS COM GUARDA DE SEGURANÇA
                if (this.f_58857_ != null) {
                    // Success plays one sound, while failure plays two sounds at different
                    // pitches.
                    if (bombeouComSucesso) {
                        this.f_58857_.m_5594_(null, this.f_58858_, SoundEvents.f_12312_, SoundSource.BLOCKS, 0.8F, 1.0F);
                    } else {
                        this.f_58857_.m_5594_(null, this.f_58858_, SoundEvents.f_11937_, SoundSource.BLOCKS, 0.5F, 1.6F);
                        this.f_58857_.m_5594_(null, this.f_58858_, SoundEvents.f_11797_, SoundSource.BLOCKS, 0.8F, 0.8F);
                    }
                }
                
                // Editing stack tags in place does not go through the handler's change callback,
                // so the block entity is marked changed here and the block state is refreshed
                // below.
                this.m_6596_();
            }
            
            atualizarEstadoVisual();
        }
    }

    // --- MENU PROVIDER (A GUI) ---
    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.alrero.bomba_ar");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
        // The menu gets this block entity and dataAccess, from which it reads the fill percentage.
        return new BombaArMenu(id, inventory, this, this.dataAccess);
    }
    
    // Método auxiliar para a Menu pegar os itens
    public ItemStackHandler getItemHandler() {
        // Returns the handler field itself, so the menu's slots edit this block's inventory
        // directly.
        return this.itemHandler;
    }
    // -----------------------------

    @Override
    @NotNull
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // The same handler is exposed for every side, including a null side.
        if (cap == ForgeCapabilities.ITEM_HANDLER) return lazyItemHandler.cast();
        return super.getCapability(cap, side);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // The state refresh after load makes the block match the saved tanks.
        lazyItemHandler = LazyOptional.of(() -> itemHandler);
        atualizarEstadoVisual(); 
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        lazyItemHandler.invalidate();
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        // The keys "inventory" and "LastPowered" must match the ones read in the load method
        // below.
        tag.m_128365_("inventory", itemHandler.serializeNBT());
        tag.m_128379_("LastPowered", lastPowered);
        super.m_183515_(tag);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        itemHandler.deserializeNBT(tag.m_128469_("inventory"));
        // A missing LastPowered key reads as false.
        lastPowered = tag.m_128471_("LastPowered");
    }
}
