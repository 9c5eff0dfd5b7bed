package net.symevia.miguelearning.blocks;

import net.symevia.miguelearning.MiguelEarning;
import net.symevia.miguelearning.blocks.entity.ObsidianGeneratorBlockEntity;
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
 * The obsidian generator. It has no tier and no stored total, so an empty hand always opens its
 * menu.
 */
public class ObsidianGeneratorBlock extends Block implements EntityBlock {
    public ObsidianGeneratorBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ObsidianGeneratorBlockEntity(pos, state);
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        if (level.isClientSide() || type != MiguelEarning.OBSIDIAN_GENERATOR_BE.get())
            return null;
        return (BlockEntityTicker<T>) (BlockEntityTicker<ObsidianGeneratorBlockEntity>) ObsidianGeneratorBlockEntity::tick;
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof ObsidianGeneratorBlockEntity generator) {
            for (int slot : new int[] { ObsidianGeneratorBlockEntity.SLOT_FUEL, ObsidianGeneratorBlockEntity.SLOT_PAPER, ObsidianGeneratorBlockEntity.SLOT_INK }) {
                int inserted = generator.tryInsertItem(slot, stack);
                if (inserted > 0) {
                    stack.shrink(inserted);
                    return ItemInteractionResult.SUCCESS;
                }
            }
        }
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof ObsidianGeneratorBlockEntity generator)
            player.openMenu(generator, pos);
        return InteractionResult.sidedSuccess(level.isClientSide());
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof ObsidianGeneratorBlockEntity generator)
            generator.withdrawAllItems(level, pos);
        super.onRemove(state, level, pos, newState, movedByPiston);
    }
}
