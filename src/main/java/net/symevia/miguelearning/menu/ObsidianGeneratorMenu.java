/*
 * Builds the obsidian generator's menu. On the client it reads the block position from the
 * open-menu buffer and looks up the block entity there; on the server it is given the block entity
 * and its data. Both paths hand the block entity's item handler and data to GeneratorMenu, which
 * lays out the slots.
 */
package net.symevia.miguelearning.menu;

import net.symevia.miguelearning.MiguelEarning;
import net.symevia.miguelearning.blocks.entity.ObsidianGeneratorBlockEntity;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;

/**
 * Menu of the obsidian generator, with a fifth machine slot for bonus money.
 */
public class ObsidianGeneratorMenu extends GeneratorMenu {
    public ObsidianGeneratorMenu(int containerId, Inventory inventory, RegistryFriendlyByteBuf extraData) {
        // Four data slots (progress, max progress, fuel time, max fuel time) and no money pair,
        // since this generator keeps no stored total.
        this(containerId, inventory, (ObsidianGeneratorBlockEntity) inventory.player.level().getBlockEntity(extraData.readBlockPos()), new SimpleContainerData(4));
    }

    public ObsidianGeneratorMenu(int containerId, Inventory inventory, ObsidianGeneratorBlockEntity blockEntity, ContainerData data) {
        // The handler's five slots become the five machine slots; the fifth, the bonus slot, sits
        // at x 142, y 35.
        super(MiguelEarning.OBSIDIAN_GENERATOR_MENU.get(), containerId, inventory, blockEntity, blockEntity.getInventory(), data);
    }
}
