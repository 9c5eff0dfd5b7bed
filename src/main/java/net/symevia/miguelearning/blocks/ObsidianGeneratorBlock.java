/*
 * Plugs the obsidian generator's block entity type and server ticker into GeneratorBlock. It
 * forwards slot inserts and the emptying of slots on removal to ObsidianGeneratorBlockEntity.
 * GeneratorBlock calls these hooks on right-click and when the block goes. An empty hand falls
 * through to the base behaviour, which opens the menu.
 */
package net.symevia.miguelearning.blocks;

import net.symevia.miguelearning.MiguelEarning;
import net.symevia.miguelearning.blocks.entity.ObsidianGeneratorBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * The obsidian generator. It has no tier and no stored total, so an empty hand always opens its
 * menu.
 */
public class ObsidianGeneratorBlock extends GeneratorBlock<ObsidianGeneratorBlockEntity> {
    public ObsidianGeneratorBlock(BlockBehaviour.Properties properties) {
        // The block entity type goes in as a supplier, so it is only looked up when a block entity
        // is created or checked, which is after registration.
        super(properties, MiguelEarning.OBSIDIAN_GENERATOR_BE, ObsidianGeneratorBlockEntity::tick);
    }

    @Override
    protected int tryInsertItem(ObsidianGeneratorBlockEntity generator, int slot, ItemStack stack) {
        // The base class tries slots 0, 1 and 2 in that order and stops at the first that returns
        // more than zero, shrinking the held stack by that count.
        return generator.tryInsertItem(slot, stack);
    }

    @Override
    protected void withdrawAllItems(ObsidianGeneratorBlockEntity generator, Level level, BlockPos pos) {
        generator.withdrawAllItems(level, pos);
    }
}
