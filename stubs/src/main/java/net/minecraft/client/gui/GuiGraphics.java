// Stand-in for Minecraft 1.21.1's GuiGraphics: records what is drawn; a texture missing from the classpath is an error.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();

    public void blit(ResourceLocation atlasLocation, int x, int y, int uOffset, int vOffset, int uWidth, int vHeight) {
        if (getClass().getClassLoader().getResource("assets/" + atlasLocation.getNamespace() + "/" + atlasLocation.getPath()) == null)
            throw new IllegalStateException("Missing texture " + atlasLocation);
        drawn.add("blit " + atlasLocation + " at " + x + "," + y + " from " + uOffset + "," + vOffset + " size " + uWidth + "x" + vHeight);
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        drawn.add("text \"" + text + "\" at " + x + "," + y);
        // Width is a fixed six per character in this stub; Minecraft returns the end x measured
        // with the font.
        return x + text.length() * 6;
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, text.getString(), x, y, color, dropShadow);
    }
}
