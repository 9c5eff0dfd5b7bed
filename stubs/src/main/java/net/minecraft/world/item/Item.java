// Stand-in for Minecraft 1.21.1's Item.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.ItemLike;

/**
 * Properties store nothing, and every item stacks to a fixed 64 here.
 */
public class Item implements ItemLike {
    public Item(Properties properties) {
    }

    @Override
    public Item asItem() { return this; }

    public int getDefaultMaxStackSize() { return 64; }

    public ItemStack getDefaultInstance() { return new ItemStack(this); }

    @Override
    public String toString() { return BuiltInRegistries.ITEM.getKey(this).toString(); }

    public static class Properties {
        public Properties fireResistant() { return this; }

        public Properties rarity(Rarity rarity) { return this; }
    }
}
