// Stand-in for Minecraft 1.21.1's ChatFormatting.
package net.minecraft;

public enum ChatFormatting { GOLD }
