package net.symevia.miguelearning.menu;

import net.symevia.miguelearning.MiguelEarning;
import net.symevia.miguelearning.blocks.entity.ObsidianGeneratorBlockEntity;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.ItemStackHandler;
import net.neoforged.neoforge.items.SlotItemHandler;

/**
 * Menu of the obsidian generator: its five slots (the fifth holds bonus money), then the player's
 * inventory and hotbar. The four data slots are progress, max progress, fuel time and max fuel time.
 */
public class ObsidianGeneratorMenu extends AbstractContainerMenu {
    private static final int MACHINE_SLOTS = 5;
    private static final int INPUT_SLOTS = 3;
    private static final int PROGRESS_ARROW_WIDTH = 24;
    private static final int FUEL_FLAME_HEIGHT = 14;

    public final ObsidianGeneratorBlockEntity blockEntity;
    private final ContainerData data;

    public ObsidianGeneratorMenu(int containerId, Inventory inventory, RegistryFriendlyByteBuf extraData) {
        this(containerId, inventory, (ObsidianGeneratorBlockEntity) inventory.player.level().getBlockEntity(extraData.readBlockPos()), new SimpleContainerData(4));
    }

    public ObsidianGeneratorMenu(int containerId, Inventory inventory, ObsidianGeneratorBlockEntity blockEntity, ContainerData data) {
        super(MiguelEarning.OBSIDIAN_GENERATOR_MENU.get(), containerId);
        this.blockEntity = blockEntity;
        this.data = data;

        ItemStackHandler handler = blockEntity.getInventory();
        addSlot(new SlotItemHandler(handler, ObsidianGeneratorBlockEntity.SLOT_FUEL, 56, 53));
        addSlot(new SlotItemHandler(handler, ObsidianGeneratorBlockEntity.SLOT_PAPER, 44, 17));
        addSlot(new SlotItemHandler(handler, ObsidianGeneratorBlockEntity.SLOT_INK, 68, 17));
        addSlot(new SlotItemHandler(handler, ObsidianGeneratorBlockEntity.SLOT_OUTPUT, 116, 35));
        addSlot(new SlotItemHandler(handler, ObsidianGeneratorBlockEntity.SLOT_BONUS, 142, 35));

        for (int row = 0; row < 3; row++)
            for (int column = 0; column < 9; column++)
                addSlot(new Slot(inventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
        for (int column = 0; column < 9; column++)
            addSlot(new Slot(inventory, column, 8 + column * 18, 142));

        addDataSlots(data);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem())
            return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        boolean moved = index < MACHINE_SLOTS
                ? moveItemStackTo(stack, MACHINE_SLOTS, slots.size(), true)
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
        int progress = data.get(0);
        int maxProgress = data.get(1);
        return maxProgress > 0 ? progress * PROGRESS_ARROW_WIDTH / maxProgress : 0;
    }

    public int getScaledFuel() {
        int fuelTime = data.get(2);
        int maxFuelTime = data.get(3);
        return maxFuelTime > 0 ? fuelTime * FUEL_FLAME_HEIGHT / maxFuelTime : 0;
    }
}
