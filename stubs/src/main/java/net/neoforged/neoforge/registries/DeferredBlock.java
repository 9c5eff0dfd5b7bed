// Stand-in for NeoForge 21.1's DeferredBlock.
package net.neoforged.neoforge.registries;

/**
 * Unlike NeoForge, not ItemLike.
 */
public class DeferredBlock<T extends net.minecraft.world.level.block.Block> extends DeferredHolder<net.minecraft.world.level.block.Block, T> {
    DeferredBlock(net.minecraft.resources.ResourceLocation id) { super(id); }
}
