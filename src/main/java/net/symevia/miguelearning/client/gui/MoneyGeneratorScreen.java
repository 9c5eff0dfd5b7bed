/*
 * Draws the tiered generator's menu with the shared background, flame and arrow from
 * textures/gui/money_generator.png, then writes the stored money total in orange.
 */
package net.symevia.miguelearning.client.gui;

import net.symevia.miguelearning.menu.MoneyGeneratorMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Screen of a tiered generator, which also shows the stored money.
 */
public class MoneyGeneratorScreen extends GeneratorScreen<MoneyGeneratorMenu> {
    public MoneyGeneratorScreen(MoneyGeneratorMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title, "money_generator");
    }

    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        super.renderLabels(guiGraphics, mouseX, mouseY);
        // getMoney joins data slots 4 and 5, so a total beyond the int range, such as 5000000000,
        // prints whole; (98, 60) is relative to the screen's corner.
        guiGraphics.drawString(font, "$" + menu.getMoney(), 98, 60, 0xFFAA00, false);
    }
}
