// Stand-in for Minecraft 1.21.1's Items.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Registers only six vanilla items, each a plain Item with default properties.
 */
public class Items {
    public static final Item AIR = register("air");
    public static final Item PAPER = register("paper");
    public static final Item INK_SAC = register("ink_sac");
    public static final Item GLOW_INK_SAC = register("glow_ink_sac");
    public static final Item COAL = register("coal");
    public static final Item CHARCOAL = register("charcoal");

    private static Item register(String name) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), new Item(new Item.Properties()));
    }
}
