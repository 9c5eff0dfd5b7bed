// Stand-in for NeoForge 21.1's DeferredItem.
package net.neoforged.neoforge.registries;

/**
 * Unlike NeoForge, not ItemLike.
 */
public class DeferredItem<T extends net.minecraft.world.item.Item> extends DeferredHolder<net.minecraft.world.item.Item, T> {
    DeferredItem(net.minecraft.resources.ResourceLocation id) { super(id); }
}
