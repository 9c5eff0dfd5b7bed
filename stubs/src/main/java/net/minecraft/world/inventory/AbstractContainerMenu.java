// Stand-in for Minecraft 1.21.1's AbstractContainerMenu.
package net.minecraft.world.inventory;

import java.util.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    private final MenuType<?> menuType;
    private final List<ContainerData> data = new ArrayList<>();
    private final List<Integer> dataIndexes = new ArrayList<>();

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() { return menuType; }

    public Slot getSlot(int index) { return slots.get(index); }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    protected void addDataSlots(ContainerData values) {
        for (int i = 0; i < values.getCount(); i++) {
            data.add(values);
            dataIndexes.add(i);
        }
    }

    public void setData(int id, int value) { data.get(id).set(dataIndexes.get(id), value); }

    /** Stands in for the data packets: copies each data slot into the same slot of the client's menu. */
    public void sendAllDataTo(AbstractContainerMenu remote) {
        // Full int values are copied in this stub; Minecraft's packets carry each value as a
        // short.
        for (int id = 0; id < data.size(); id++)
            remote.setData(id, data.get(id).get(dataIndexes.get(id)));
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    /** Moves the stack into slots start to end (exclusive): onto equal stacks first, then into one empty slot that accepts it. */
    protected boolean moveItemStackTo(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int n = 0; n < endIndex - startIndex && !stack.isEmpty(); n++) {
                Slot slot = slots.get(reverseDirection ? endIndex - 1 - n : startIndex + n);
                ItemStack held = slot.getItem();
                int count = Math.min(stack.getCount(), slot.getMaxStackSize(stack) - held.getCount());
                if (pass == 0 && count > 0 && !held.isEmpty() && ItemStack.isSameItemSameComponents(held, stack)) {
                    held.grow(count);
                    stack.shrink(count);
                    moved = true;
                } else if (pass == 1 && held.isEmpty() && slot.mayPlace(stack)) {
                    // No slot is marked changed in this method in this stub, unlike Minecraft,
                    // which calls setChanged after each move.
                    slot.set(stack.split(count));
                    return true;
                }
            }
        }
        return moved;
    }
}
