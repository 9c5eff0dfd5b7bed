package net.symevia.miguelearning.menu;

import net.symevia.miguelearning.MiguelEarning;
import net.symevia.miguelearning.blocks.entity.MoneyGeneratorBlockEntity;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;

/**
 * Menu of a tiered generator. Its data slots 4 and 5 carry the stored money total.
 */
public class MoneyGeneratorMenu extends GeneratorMenu {
    /**
     * Client side: the server sends the block position; the values arrive through the data slots.
     */
    public MoneyGeneratorMenu(int containerId, Inventory inventory, RegistryFriendlyByteBuf extraData) {
        this(containerId, inventory, (MoneyGeneratorBlockEntity) inventory.player.level().getBlockEntity(extraData.readBlockPos()), new SimpleContainerData(6));
    }

    public MoneyGeneratorMenu(int containerId, Inventory inventory, MoneyGeneratorBlockEntity blockEntity, ContainerData data) {
        super(MiguelEarning.MONEY_GENERATOR_MENU.get(), containerId, inventory, blockEntity, blockEntity.getInventory(), data);
    }

    /** The stored total, rebuilt from its low (4) and high (5) halves. */
    public long getMoney() {
        return ((long) data.get(5) << 32) | (data.get(4) & 0xFFFFFFFFL);
    }
}
