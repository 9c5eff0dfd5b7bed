// Stand-in for Minecraft 1.21.1's Inventory.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    /**
     * Only the 36 main slots in this stub; Minecraft's inventory also holds armour and offhand.
     */
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
    public final Player player;

    public Inventory(Player player) { this.player = player; }

    @Override
    public ItemStack getItem(int slot) { return items.get(slot); }

    @Override
    public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }

    public int getFreeSlot() {
        for (int i = 0; i < items.size(); i++)
            if (items.get(i).isEmpty())
                return i;
        return -1;
    }

    /** Fills stacks of the same item, then free slots; true when all of the stack went in. */
    public boolean add(ItemStack stack) {
        for (ItemStack held : items) {
            if (ItemStack.isSameItemSameComponents(held, stack)) {
                int moved = Math.min(stack.getCount(), held.getMaxStackSize() - held.getCount());
                held.grow(moved);
                stack.shrink(moved);
            }
        }
        for (int free = getFreeSlot(); !stack.isEmpty() && free >= 0; free = getFreeSlot())
            items.set(free, stack.split(stack.getMaxStackSize()));
        return stack.isEmpty();
    }
}
