// Stand-in for Minecraft 1.21.1's Font: the game's text renderer, which draws nothing here.
package net.minecraft.client.gui;

public class Font {
}
