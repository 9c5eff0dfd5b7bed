package net.symevia.miguelearning.client.gui;

import net.symevia.miguelearning.MiguelEarning;
import net.symevia.miguelearning.menu.MoneyGeneratorMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/**
 * Screen of a tiered generator: background, fuel flame, progress arrow, title and the stored money.
 */
public class MoneyGeneratorScreen extends AbstractContainerScreen<MoneyGeneratorMenu> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(MiguelEarning.MODID, "textures/gui/money_generator.png");

    public MoneyGeneratorScreen(MoneyGeneratorMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        guiGraphics.blit(TEXTURE, leftPos, topPos, 0, 0, imageWidth, imageHeight);
        // The flame shrinks from the top as the fuel burns down; the arrow grows to the right.
        int fuel = menu.getScaledFuel();
        guiGraphics.blit(TEXTURE, leftPos + 56, topPos + 36 + 14 - fuel, 176, 14 - fuel, 14, fuel);
        guiGraphics.blit(TEXTURE, leftPos + 79, topPos + 34, 176, 14, menu.getScaledProgress(), 17);
    }

    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        super.renderLabels(guiGraphics, mouseX, mouseY);
        guiGraphics.drawString(font, "$" + menu.getMoney(), 98, 60, 0xFFAA00, false);
    }
}
