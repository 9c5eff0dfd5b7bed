package net.symevia.miguelearning.menu;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.items.ItemStackHandler;
import net.neoforged.neoforge.items.SlotItemHandler;

/**
 * What both generator menus share: the machine slots (fuel, paper, ink, output, and bonus where
 * there is one), then the player's 27 inventory and 9 hotbar slots, the block entity's data slots
 * (0 progress, 1 max progress, 2 fuel time, 3 max fuel time), shift-click and the scaled bars.
 */
public abstract class GeneratorMenu extends AbstractContainerMenu {
    private static final int INPUT_SLOTS = 3;
    private static final int[] SLOT_X = { 56, 44, 68, 116, 142 };
    private static final int[] SLOT_Y = { 53, 17, 17, 35, 35 };
    private static final int PROGRESS_ARROW_WIDTH = 24;
    private static final int FUEL_FLAME_HEIGHT = 14;

    private final BlockEntity blockEntity;
    private final int machineSlots;
    protected final ContainerData data;

    protected GeneratorMenu(MenuType<?> menuType, int containerId, Inventory inventory, BlockEntity blockEntity, ItemStackHandler handler, ContainerData data) {
        super(menuType, containerId);
        this.blockEntity = blockEntity;
        this.machineSlots = handler.getSlots();
        this.data = data;

        for (int slot = 0; slot < machineSlots; slot++)
            addSlot(new SlotItemHandler(handler, slot, SLOT_X[slot], SLOT_Y[slot]));
        for (int row = 0; row < 3; row++)
            for (int column = 0; column < 9; column++)
                addSlot(new Slot(inventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
        for (int column = 0; column < 9; column++)
            addSlot(new Slot(inventory, column, 8 + column * 18, 142));

        addDataSlots(data);
    }

    /**
     * Shift-click: a machine slot empties into the player's inventory, a player slot into the
     * machine input slot that accepts the stack.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem())
            return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        boolean moved = index < machineSlots
                ? moveItemStackTo(stack, machineSlots, slots.size(), true)
                : moveItemStackTo(stack, 0, INPUT_SLOTS, false);
        if (!moved)
            return ItemStack.EMPTY;
        if (stack.isEmpty())
            slot.set(ItemStack.EMPTY);
        else
            slot.setChanged();
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        return Container.stillValidBlockEntity(blockEntity, player);
    }

    public int getScaledProgress() {
        int maxProgress = data.get(1);
        return maxProgress > 0 ? data.get(0) * PROGRESS_ARROW_WIDTH / maxProgress : 0;
    }

    public int getScaledFuel() {
        int maxFuelTime = data.get(3);
        return maxFuelTime > 0 ? data.get(2) * FUEL_FLAME_HEIGHT / maxFuelTime : 0;
    }
}
