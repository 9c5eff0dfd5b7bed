// Stand-in for Minecraft 1.21.1's CreativeModeTab: with NeoForge's builder(); the builder is the tab it builds.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ItemLike;

/**
 * The builder is itself the tab, and build() returns that same object, where Minecraft's builder
 * is a separate class whose build() makes a new tab; getDisplayItems here runs the generator
 * afresh on each call.
 */
public class CreativeModeTab {
    protected Component title;
    protected Supplier<ItemStack> icon;
    protected List<ResourceKey<CreativeModeTab>> tabsBefore = List.of();
    protected DisplayItemsGenerator displayItems;

    public static Builder builder() { return new Builder(); }

    public Component getDisplayName() { return title; }

    public ItemStack getIconItem() { return icon.get(); }

    public List<ResourceKey<CreativeModeTab>> tabsBefore() { return tabsBefore; }

    public List<ItemStack> getDisplayItems() {
        List<ItemStack> items = new ArrayList<>();
        displayItems.accept(new ItemDisplayParameters(), item -> items.add(new ItemStack(item)));
        return items;
    }

    public record ItemDisplayParameters() {
    }

    public interface Output {
        void accept(ItemLike item);
    }

    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    public static class Builder extends CreativeModeTab {
        public Builder title(Component title) {
            this.title = title;
            return this;
        }

        public Builder icon(Supplier<ItemStack> icon) {
            this.icon = icon;
            return this;
        }

        @SafeVarargs
        public final Builder withTabsBefore(ResourceKey<CreativeModeTab>... tabs) {
            tabsBefore = List.of(tabs);
            return this;
        }

        public Builder displayItems(DisplayItemsGenerator displayItems) {
            this.displayItems = displayItems;
            return this;
        }

        public CreativeModeTab build() { return this; }
    }
}
