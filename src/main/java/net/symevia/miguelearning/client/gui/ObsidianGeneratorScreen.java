package net.symevia.miguelearning.client.gui;

import net.symevia.miguelearning.MiguelEarning;
import net.symevia.miguelearning.menu.ObsidianGeneratorMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/**
 * Screen of the obsidian generator: background, fuel flame, progress arrow and title.
 */
public class ObsidianGeneratorScreen extends AbstractContainerScreen<ObsidianGeneratorMenu> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(MiguelEarning.MODID, "textures/gui/obsidian_generator.png");

    public ObsidianGeneratorScreen(ObsidianGeneratorMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        guiGraphics.blit(TEXTURE, leftPos, topPos, 0, 0, imageWidth, imageHeight);
        int fuel = menu.getScaledFuel();
        guiGraphics.blit(TEXTURE, leftPos + 56, topPos + 36 + 14 - fuel, 176, 14 - fuel, 14, fuel);
        guiGraphics.blit(TEXTURE, leftPos + 79, topPos + 34, 176, 14, menu.getScaledProgress(), 17);
    }
}
