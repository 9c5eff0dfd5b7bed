// Stand-in for Minecraft 1.21.1's MapColor: the map colours the mod's blocks use.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor METAL = new MapColor();
    public static final MapColor COLOR_PURPLE = new MapColor();
}
