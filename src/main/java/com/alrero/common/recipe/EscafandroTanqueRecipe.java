/*
 * Defines a custom crafting recipe that loads TANQUE_OXIGENIO tanks into the suit chestplate and
 * writes the resulting oxygen amount into the new chestplate's Oxigenio tag. A plain
 * ESCAFANDRO_CHESTPLATE with one tank gives ESCAFANDRO_CHESTPLATE_TANQUE1, and with two tanks
 * gives ESCAFANDRO_CHESTPLATE_TANQUE2. An ESCAFANDRO_CHESTPLATE_TANQUE1 with one more tank also
 * gives ESCAFANDRO_CHESTPLATE_TANQUE2. matches scans the grid and rejects bad mixes, and assemble
 * scans it again without checks, so the game must call matches before assemble. The m_-named
 * overrides at the bottom forward to these named methods, and getRemainingItems leaves nothing
 * behind in the grid.
 */
package com.alrero.common.recipe;

import com.alrero.common.item.ModItems;
import com.alrero.core.event.EscafandroEvents;
import com.alrero.core.init.ModRecipeSerializers;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

/**
 * Holds no state beyond id and category; every result is worked out from the grid contents at call
 * time.
 */
public class EscafandroTanqueRecipe extends CustomRecipe {

    public EscafandroTanqueRecipe(ResourceLocation id, CraftingBookCategory category) {
        super(id, category);
    }

    /**
     * Accepts exactly one chestplate of either kind, any number of tank slots and empty slots, and
     * rejects at once on any other item. The valid mixes are a plain chestplate with one or two
     * tanks, or a TANQUE1 chestplate with exactly one tank; a chestplate alone, tanks alone or
     * three tanks all fail. Tanks are counted per slot, not by stack count.
     */
    public boolean matches(CraftingContainer container, Level level) {
        // Both chestplate holders start as ItemStack.f_41583_ and are replaced by the first
        // matching slot, so a holder that is no longer m_41619_ means that kind was already seen.
        ItemStack peitoralSemTanque = ItemStack.f_41583_;
        ItemStack peitoralTanque1 = ItemStack.f_41583_;
        List<ItemStack> tanques = new ArrayList<>();

        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (stack.m_41619_()) continue;

            if (stack.m_41720_() == ModItems.ESCAFANDRO_CHESTPLATE.get()) {
                // A second chestplate of either kind fails the match, so assemble never has to
                // choose between two.
                if (!peitoralSemTanque.m_41619_() || !peitoralTanque1.m_41619_()) return false;
                peitoralSemTanque = stack;
            } else if (stack.m_41720_() == ModItems.ESCAFANDRO_CHESTPLATE_TANQUE1.get()) {
                if (!peitoralSemTanque.m_41619_() || !peitoralTanque1.m_41619_()) return false;
                peitoralTanque1 = stack;
            } else if (stack.m_41720_() == ModItems.TANQUE_OXIGENIO.get()) {
                tanques.add(stack);
            } else {
                return false;
            }
        }

        if (!peitoralSemTanque.m_41619_() && (tanques.size() == 1 || tanques.size() == 2)) return true;
        if (!peitoralTanque1.m_41619_() && tanques.size() == 1) return true;

        return false;
    }

    /**
     * Rescans without rejecting anything, so it relies on matches having passed; if several
     * chestplates were present, the last one scanned would win. The three branches are disjoint by
     * chestplate kind and tank count, and a mix that none of them covers yields
     * ItemStack.f_41583_.
     */
    public ItemStack assemble(CraftingContainer container, RegistryAccess registryAccess) {
        ItemStack peitoralSemTanque = ItemStack.f_41583_;
        ItemStack peitoralTanque1 = ItemStack.f_41583_;
        List<ItemStack> tanques = new ArrayList<>();

        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (stack.m_41619_()) continue;

            if (stack.m_41720_() == ModItems.ESCAFANDRO_CHESTPLATE.get()) {
                peitoralSemTanque = stack;
            } else if (stack.m_41720_() == ModItems.ESCAFANDRO_CHESTPLATE_TANQUE1.get()) {
                peitoralTanque1 = stack;
            } else if (stack.m_41720_() == ModItems.TANQUE_OXIGENIO.get()) {
                tanques.add(stack);
            }
        }

        // Craft peitoral + 1 tanque
        if (!peitoralSemTanque.m_41619_() && tanques.size() == 1) {
            ItemStack tanque = tanques.get(0);
            CompoundTag tag = tanque.m_41783_();
            // A tank with no tag, or with no stage key, counts as stage 1.
            int stage = tag != null && tag.m_128441_("stage") ? tag.m_128451_("stage") : 1;
            // Stage maps to a fill fraction in quarters: stage 1 gives 1.0 and stage 4 gives 0.25.
            // For example, stage 2 gives 0.75, so the chestplate gets round(6000 * 0.75) = 4500.
            float pct = (5 - stage) * 0.25f;
            int oxigenioFinal = Math.round(6000 * pct);

            // The result is a new stack with only Oxigenio written, so nothing else from the
            // consumed chestplate's tag carries over.
            ItemStack resultado = new ItemStack(ModItems.ESCAFANDRO_CHESTPLATE_TANQUE1.get());
            resultado.m_41784_().m_128405_("Oxigenio", oxigenioFinal);
            return resultado;
        }

        // Craft peitoral + 2 tanques
        if (!peitoralSemTanque.m_41619_() && tanques.size() == 2) {
            ItemStack t1 = tanques.get(0);
            ItemStack t2 = tanques.get(1);

            int stage1 = t1.m_41783_() != null && t1.m_41783_().m_128441_("stage") ? t1.m_41783_().m_128451_("stage") : 1;
            int stage2 = t2.m_41783_() != null && t2.m_41783_().m_128441_("stage") ? t2.m_41783_().m_128451_("stage") : 1;

            float pct1 = (5 - stage1) * 0.25f;
            float pct2 = (5 - stage2) * 0.25f;
            // Both tanks' fractions are averaged and then scaled to 12000. For example, stages 1
            // and 3 give (1.0 + 0.5) / 2 = 0.75, so the result holds round(12000 * 0.75) = 9000.
            float media = (pct1 + pct2) / 2.0f;

            int oxigenioFinal = Math.round(12000 * media);

            ItemStack resultado = new ItemStack(ModItems.ESCAFANDRO_CHESTPLATE_TANQUE2.get());
            resultado.m_41784_().m_128405_("Oxigenio", oxigenioFinal);
            return resultado;
        }

        // Craft peitoral com tanque1 + 1 tanque = peitoral tanque2
        if (!peitoralTanque1.m_41619_() && tanques.size() == 1) {
            ItemStack tanqueNovo = tanques.get(0);

            CompoundTag tagPeitoral = peitoralTanque1.m_41783_();
            // A TANQUE1 chestplate without an Oxigenio value is treated as holding
            // EscafandroEvents.MAX_AR_TANQUE1.
            int arAtualPeitoral = tagPeitoral != null && tagPeitoral.m_128441_("Oxigenio")
                    ? tagPeitoral.m_128451_("Oxigenio")
                    : EscafandroEvents.MAX_AR_TANQUE1;
            // The fraction is taken against 6000, the amount a full single tank gives in the first
            // branch.
            float pctPeitoralAntigo = arAtualPeitoral / 6000f;

            CompoundTag tagTanque = tanqueNovo.m_41783_();
            int stageNovo = tagTanque != null && tagTanque.m_128441_("stage") ? tagTanque.m_128451_("stage") : 1;
            float pctTanqueNovo = (5 - stageNovo) * 0.25f;

            // Example: a chestplate at 3000 (0.5) plus a stage 1 tank (1.0) averages 0.75, which
            // gives 9000 in the two-tank chestplate.
            float media = (pctPeitoralAntigo + pctTanqueNovo) / 2.0f;
            int oxigenioFinal = Math.round(12000 * media); // Média aplicada ao peitoral tanque2

            ItemStack resultado = new ItemStack(ModItems.ESCAFANDRO_CHESTPLATE_TANQUE2.get());
            resultado.m_41784_().m_128405_("Oxigenio", oxigenioFinal);
            return resultado;
        }

        return ItemStack.f_41583_;
    }

    public NonNullList<ItemStack> getRemainingItems(CraftingContainer container) {
        // Every slot's remainder is ItemStack.f_41583_, so the chestplate and all the tanks are
        // used up and nothing is handed back.
        NonNullList<ItemStack> remainders = NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);
        return remainders;
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Two slots is the smallest grid that can hold the minimal mix of one chestplate plus one
        // tank.
        return width * height >= 2;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ModRecipeSerializers.ESCAFANDRO_TANQUE.get();
    }

    // Recipe overrides delegating to the named methods above
    @Override
    public NonNullList<ItemStack> m_7457_(CraftingContainer container) {
        // The game calls these m_ methods, so any change to matches, assemble or getRemainingItems
        // takes effect through both names.
        return getRemainingItems(container);
    }

    @Override
    public ItemStack m_5874_(CraftingContainer container, RegistryAccess access) {
        return assemble(container, access);
    }

    @Override
    public boolean m_5818_(CraftingContainer container, Level level) {
        return matches(container, level);
    }
}
