package net.symevia.miguelearning.client.gui;

import net.symevia.miguelearning.MiguelEarning;
import net.symevia.miguelearning.menu.GeneratorMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/**
 * What both generator screens share: the background, the fuel flame and the progress arrow, from
 * miguelearning:textures/gui/<name>.png.
 */
public abstract class GeneratorScreen<M extends GeneratorMenu> extends AbstractContainerScreen<M> {
    private final ResourceLocation texture;

    protected GeneratorScreen(M menu, Inventory playerInventory, Component title, String name) {
        super(menu, playerInventory, title);
        texture = ResourceLocation.fromNamespaceAndPath(MiguelEarning.MODID, "textures/gui/" + name + ".png");
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        guiGraphics.blit(texture, leftPos, topPos, 0, 0, imageWidth, imageHeight);
        // The flame shrinks from the top as the fuel burns down; the arrow grows to the right.
        int fuel = menu.getScaledFuel();
        guiGraphics.blit(texture, leftPos + 56, topPos + 36 + 14 - fuel, 176, 14 - fuel, 14, fuel);
        guiGraphics.blit(texture, leftPos + 79, topPos + 34, 176, 14, menu.getScaledProgress(), 17);
    }
}
