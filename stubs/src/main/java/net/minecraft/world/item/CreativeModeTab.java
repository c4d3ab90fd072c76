// Stand-in for Minecraft's CreativeModeTab: only what this mod calls.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Component f_40764_; // displayName
    private final Supplier<ItemStack> f_256825_; // iconGenerator
    private final DisplayItemsGenerator f_256927_; // displayItemsGenerator
    private List<ItemStack> displayItems = new ArrayList<>();
    private ItemStack iconItemStack;

    CreativeModeTab(Builder builder) {
        this.f_40764_ = builder.displayName;
        this.f_256825_ = builder.iconGenerator;
        this.f_256927_ = builder.displayItemsGenerator;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Component m_40786_() { // getDisplayName
        return this.f_40764_;
    }

    public ItemStack m_40787_() { // getIconItem
        if (this.iconItemStack == null) {
            this.iconItemStack = this.f_256825_.get();
        }
        return this.iconItemStack;
    }

    /**
     * Every accepted stack goes into one list whatever its visibility, unlike the game, which
     * fills separate tab and search-tab lists and skips items whose features are disabled.
     */
    public void m_269498_(ItemDisplayParameters parameters) { // buildContents
        List<ItemStack> items = new ArrayList<>();
        this.f_256927_.m_257865_(parameters, new Output() {
            @Override
            public void m_246267_(ItemStack stack, TabVisibility visibility) {
                // A repeat throws here even when it is search-tab-only, and stack counts are never
                // checked, unlike the game, which lets such repeats through and throws unless the
                // count is one.
                for (ItemStack existing : items) {
                    if (ItemStack.m_150942_(existing, stack)) {
                        throw new IllegalStateException("Accidentally adding the same item stack twice " + stack + " to a Creative Mode Tab");
                    }
                }
                items.add(stack);
            }
        });
        this.displayItems = items;
    }

    public Collection<ItemStack> m_261235_() { // getDisplayItems
        return this.displayItems;
    }

    public record ItemDisplayParameters(boolean f_268641_) { // hasPermissions
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void m_257865_(ItemDisplayParameters parameters, Output output); // accept
    }

    public enum TabVisibility {
        PARENT_AND_SEARCH_TABS,
        PARENT_TAB_ONLY,
        SEARCH_TAB_ONLY
    }

    public interface Output {
        void m_246267_(ItemStack stack, TabVisibility visibility); // accept

        default void m_246342_(ItemStack stack) { // accept
            this.m_246267_(stack, TabVisibility.PARENT_AND_SEARCH_TABS);
        }

        default void m_246326_(ItemLike item) { // accept
            this.m_246342_(new ItemStack(item));
        }
    }

    public static class Builder {
        private Component displayName = Component.m_237113_("");
        private Supplier<ItemStack> iconGenerator = () -> ItemStack.f_41583_;
        private DisplayItemsGenerator displayItemsGenerator = (parameters, output) -> { };

        public Builder m_257941_(Component title) { // title
            this.displayName = title;
            return this;
        }

        public Builder m_257737_(Supplier<ItemStack> icon) { // icon
            this.iconGenerator = icon;
            return this;
        }

        public Builder m_257501_(DisplayItemsGenerator generator) { // displayItems
            this.displayItemsGenerator = generator;
            return this;
        }

        public CreativeModeTab m_257652_() { // build
            return new CreativeModeTab(this);
        }
    }
}
