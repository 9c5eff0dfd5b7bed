package net.symevia.miguelearning.blocks;

import net.symevia.miguelearning.MiguelEarning;
import net.symevia.miguelearning.blocks.entity.MoneyGeneratorBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A tiered money generator. tierIndex runs from 0 for iron to 4 for netherite and picks the
 * config section the block entity reads.
 */
public class MoneyGeneratorBlock extends GeneratorBlock<MoneyGeneratorBlockEntity> {
    public final int tierIndex;

    public MoneyGeneratorBlock(BlockBehaviour.Properties properties, int tierIndex) {
        super(properties, MiguelEarning.MONEY_GENERATOR_BE, MoneyGeneratorBlockEntity::tick);
        this.tierIndex = tierIndex;
    }

    @Override
    protected int tryInsertItem(MoneyGeneratorBlockEntity generator, int slot, ItemStack stack) {
        return generator.tryInsertItem(slot, stack);
    }

    @Override
    protected void withdrawAllItems(MoneyGeneratorBlockEntity generator, Level level, BlockPos pos) {
        generator.withdrawAllItems(level, pos);
    }

    /** Sneaking with an empty hand withdraws the stored money instead of opening the menu. */
    @Override
    protected void useWithoutItem(MoneyGeneratorBlockEntity generator, Level level, BlockPos pos, Player player) {
        if (player.isShiftKeyDown())
            generator.withdrawMoney(level, pos, player);
        else
            super.useWithoutItem(generator, level, pos, player);
    }
}
