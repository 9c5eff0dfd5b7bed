// Stand-in for Minecraft 1.21.1's ItemStack: its own saved form is a copy of itself.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.component.*;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.ItemLike;

/**
 * Implements Tag so that a stack can sit directly in a CompoundTag, with copy() as its saved form;
 * Minecraft's ItemStack is not a tag.
 */
public final class ItemStack implements Tag {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);
    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }

    public Item getItem() { return isEmpty() ? Items.AIR : item; }

    public boolean is(Item other) { return getItem() == other; }

    public int getCount() { return isEmpty() ? 0 : count; }

    public void setCount(int count) { this.count = count; }

    public void grow(int amount) { count += amount; }

    public void shrink(int amount) { count -= amount; }

    /**
     * Reads only the item's default and ignores any max stack size component that Minecraft would
     * honour.
     */
    public int getMaxStackSize() { return getItem().getDefaultMaxStackSize(); }

    @Override
    public ItemStack copy() { return copyWithCount(getCount()); }

    public ItemStack copyWithCount(int count) {
        if (isEmpty() || count <= 0)
            return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.components.putAll(components);
        return copy;
    }

    public ItemStack split(int amount) {
        ItemStack part = copyWithCount(Math.min(amount, getCount()));
        shrink(part.getCount());
        return part;
    }

    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<? super T> type, T value) { return (T) components.put(type, value); }

    public static boolean isSameItemSameComponents(ItemStack stack, ItemStack other) {
        return stack.getItem() == other.getItem() && stack.components.equals(other.components);
    }

    /** Burn time in ticks; coal and charcoal are the vanilla fuels this stand-in knows. */
    public int getBurnTime(RecipeType<?> recipeType) { return is(Items.COAL) || is(Items.CHARCOAL) ? 1600 : 0; }

    @Override
    public String toString() {
        Object name = components.get(DataComponents.CUSTOM_NAME);
        return getCount() + " " + getItem() + (name == null ? "" : " \"" + name + "\"");
    }
}
