// Stand-in for Minecraft 1.21.1's Containers.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Containers {
    public static void dropItemStack(Level level, double x, double y, double z, ItemStack stack) {
        // Records the whole stack in level.drops instead of spawning item entities as Minecraft
        // does.
        level.drops.add(stack.split(stack.getCount()));
    }
}
