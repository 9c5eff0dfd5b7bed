// Stand-in for Minecraft 1.21.1's ChatFormatting: the colours the mod names.
package net.minecraft;

public enum ChatFormatting {
    GOLD
}
