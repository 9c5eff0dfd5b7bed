package net.symevia.miguelearning.blocks;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.MenuProvider;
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
 * What both generator blocks share: their block entity and its server ticker, loading a held
 * stack into the fuel, paper or ink slot (slots 0, 1 and 2 of both generators), the menu on an
 * empty hand, and dropping the slots when the block goes.
 */
public abstract class GeneratorBlock<E extends BlockEntity & MenuProvider> extends Block implements EntityBlock {
    private final Supplier<BlockEntityType<E>> type;
    private final BlockEntityTicker<E> ticker;

    protected GeneratorBlock(BlockBehaviour.Properties properties, Supplier<BlockEntityType<E>> type, BlockEntityTicker<E> ticker) {
        super(properties);
        this.type = type;
        this.ticker = ticker;
    }

    protected abstract int tryInsertItem(E generator, int slot, ItemStack stack);

    protected abstract void withdrawAllItems(E generator, Level level, BlockPos pos);

    /** An empty hand opens the generator's menu. */
    protected void useWithoutItem(E generator, Level level, BlockPos pos, Player player) {
        player.openMenu(generator, pos);
    }

    @SuppressWarnings("unchecked")
    private E generator(Level level, BlockPos pos) {
        BlockEntity blockEntity = level.getBlockEntity(pos);
        return blockEntity != null && blockEntity.getType() == type.get() ? (E) blockEntity : null;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return type.get().create(pos, state);
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // Only the server runs the generator; the client gets its state through sync.
        return level.isClientSide() || blockEntityType != type.get() ? null : (BlockEntityTicker<T>) ticker;
    }

    /**
     * A held stack goes into the first of the fuel, paper and ink slots that takes it, and shrinks
     * by what went in. Anything else passes on to useWithoutItem.
     */
    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        E generator = level.isClientSide() ? null : generator(level, pos);
        for (int slot = 0; generator != null && slot < 3; slot++) {
            int inserted = tryInsertItem(generator, slot, stack);
            if (inserted > 0) {
                stack.shrink(inserted);
                return ItemInteractionResult.SUCCESS;
            }
        }
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        E generator = level.isClientSide() ? null : generator(level, pos);
        if (generator != null)
            useWithoutItem(generator, level, pos, player);
        return InteractionResult.sidedSuccess(level.isClientSide());
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // Only a real block change empties the slots, not a state change of the same block.
        E generator = generator(level, pos);
        if (!state.is(newState.getBlock()) && generator != null)
            withdrawAllItems(generator, level, pos);
        super.onRemove(state, level, pos, newState, movedByPiston);
    }
}
