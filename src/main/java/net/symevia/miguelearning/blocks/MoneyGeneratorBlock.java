package net.symevia.miguelearning.blocks;

import net.symevia.miguelearning.MiguelEarning;
import net.symevia.miguelearning.blocks.entity.MoneyGeneratorBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * A tiered money generator. tierIndex runs from 0 for iron to 4 for netherite and picks the
 * config section the block entity reads.
 */
public class MoneyGeneratorBlock extends Block implements EntityBlock {
    public final int tierIndex;

    public MoneyGeneratorBlock(BlockBehaviour.Properties properties, int tierIndex) {
        super(properties);
        this.tierIndex = tierIndex;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new MoneyGeneratorBlockEntity(pos, state);
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Only the server runs the generator; the client gets its state through sync.
        if (level.isClientSide() || type != MiguelEarning.MONEY_GENERATOR_BE.get())
            return null;
        return (BlockEntityTicker<T>) (BlockEntityTicker<MoneyGeneratorBlockEntity>) MoneyGeneratorBlockEntity::tick;
    }

    /**
     * A held stack goes into the first of the fuel, paper and ink slots that takes it, and shrinks
     * by what went in. Anything else passes on to useWithoutItem.
     */
    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof MoneyGeneratorBlockEntity generator) {
            for (int slot : new int[] { MoneyGeneratorBlockEntity.SLOT_FUEL, MoneyGeneratorBlockEntity.SLOT_PAPER, MoneyGeneratorBlockEntity.SLOT_INK }) {
                int inserted = generator.tryInsertItem(slot, stack);
                if (inserted > 0) {
                    stack.shrink(inserted);
                    return ItemInteractionResult.SUCCESS;
                }
            }
        }
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    /**
     * Sneaking withdraws the stored money; otherwise the generator's menu opens.
     */
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof MoneyGeneratorBlockEntity generator) {
            if (player.isShiftKeyDown())
                generator.withdrawMoney(level, pos, player);
            else
                player.openMenu(generator, pos);
        }
        return InteractionResult.sidedSuccess(level.isClientSide());
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // Only a real block change empties the slots, not a state change of the same block.
        if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof MoneyGeneratorBlockEntity generator)
            generator.withdrawAllItems(level, pos);
        super.onRemove(state, level, pos, newState, movedByPiston);
    }
}
