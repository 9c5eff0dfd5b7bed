/*
 * Shows the obsidian generator's menu with only the shared background, flame and arrow from
 * textures/gui/obsidian_generator.png, since its menu carries no money total.
 */
package net.symevia.miguelearning.client.gui;

import net.symevia.miguelearning.menu.ObsidianGeneratorMenu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Screen of the obsidian generator.
 */
public class ObsidianGeneratorScreen extends GeneratorScreen<ObsidianGeneratorMenu> {
    public ObsidianGeneratorScreen(ObsidianGeneratorMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title, "obsidian_generator");
    }
}
