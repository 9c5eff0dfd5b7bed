/*
 * Runs a machine that burns accepted fuel and turns one paper plus one glow ink sac into a money
 * item at the end of each timed cycle, with a random chance of a bonus money item. The server-side
 * static tick lights fuel when the machine is idle and both inputs are present, advances progress
 * while fuel lasts, and fills the output and bonus slots. The item handler limits what each slot
 * accepts and lets items be extracted only from the two result slots. The progress and fuel
 * counters reach the menu through dataAccess, and the same NBT used for saving is also sent to
 * clients.
 */
package net.symevia.miguelearning.blocks.entity;

import net.symevia.miguelearning.config.GeneratorConfig;
import net.symevia.miguelearning.menu.ObsidianGeneratorMenu;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.ItemStackHandler;
import net.neoforged.neoforge.registries.DeferredHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ObsidianGeneratorBlockEntity extends BlockEntity implements MenuProvider {

    /**
     * Must be assigned before any instance is built, because the constructor calls TYPE.get().
     */
    public static DeferredHolder<BlockEntityType<?>, BlockEntityType<ObsidianGeneratorBlockEntity>> TYPE;

    public static final int SLOT_FUEL = 0;
    public static final int SLOT_PAPER = 1;
    public static final int SLOT_INK = 2;
    public static final int SLOT_OUTPUT = 3;
    public static final int SLOT_BONUS = 4;

    /**
     * Five slots indexed by the constants above; every handler-reported change calls setChanged so
     * the block is saved.
     */
    private final ItemStackHandler inventory = new ItemStackHandler(5) {
        @Override
        protected void onContentsChanged(int slot) {
            setChanged();
        }

        // Output and bonus reject every item, so only tick can fill them, by writing with
        // setStackInSlot and by growing the stacks in place.
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            return switch (slot) {
                case SLOT_FUEL -> isFuelValid(stack);
                case SLOT_PAPER -> stack.is(Items.PAPER);
                case SLOT_INK -> stack.is(Items.GLOW_INK_SAC);
                case SLOT_OUTPUT, SLOT_BONUS -> false;
                default -> false;
            };
        }

        // Input slots return EMPTY here, so fuel, paper and ink cannot be pulled out through the
        // handler; withdrawAllItems empties them with setStackInSlot instead.
        @Override
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            if (slot != SLOT_OUTPUT && slot != SLOT_BONUS) {
                return ItemStack.EMPTY;
            }
            return super.extractItem(slot, amount, simulate);
        }
    };

    /**
     * Counted in ticks; maxProgress is overwritten on every server tick from config, so a
     * cycleTimeSeconds of 5 gives 100.
     */
    private int progress = 0;
    private int maxProgress = 100;
    private int fuelTime = 0;
    private int maxFuelTime = 0;
    private long totalMoneyGenerated = 0;

    /**
     * Indices 0 to 3 map to progress, maxProgress, fuelTime and maxFuelTime; set writes straight
     * into these fields, so the index order is the contract with the menu.
     */
    protected final ContainerData dataAccess = new ContainerData() {
        @Override
        public int get(int index) {
            return switch (index) {
                case 0 -> progress;
                case 1 -> maxProgress;
                case 2 -> fuelTime;
                case 3 -> maxFuelTime;
                default -> 0;
            };
        }

        @Override
        public void set(int index, int value) {
            switch (index) {
                case 0 -> progress = value;
                case 1 -> maxProgress = value;
                case 2 -> fuelTime = value;
                case 3 -> maxFuelTime = value;
            }
        }

        @Override
        public int getCount() {
            return 4;
        }
    };

    public ObsidianGeneratorBlockEntity(BlockPos pos, BlockState blockState) {
        super(TYPE.get(), pos, blockState);
    }

    public ItemStackHandler getInventory() {
        return inventory;
    }

    private boolean isFuelValid(ItemStack stack) {
        if (stack.isEmpty()) return false;
        // Matches the full registry id string, such as "minecraft:coal", exactly against the
        // configured list.
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        return GeneratorConfig.COMMON.OBSIDIAN.acceptedFuels.get().contains(id.toString());
    }

    /**
     * 指定スロットにアイテムを挿入します。
     * @return 挿入されたアイテム数（失敗した場合は0）
     */
    public int tryInsertItem(int slot, ItemStack stack) {
        // 1. スロットの許可チェック
        if (!inventory.isItemValid(slot, stack)) {
            return 0;
        }

        // Writes with setStackInSlot and never shrinks the caller's stack, so the caller must
        // subtract the returned count; with existing 60 paper, a maximum of 64 and 10 offered,
        // space is 4 and 4 is returned.
        ItemStack existing = inventory.getStackInSlot(slot);
        int limit = inventory.getSlotLimit(slot);
        // スタック可能数の調整
        int maxStack = Math.min(limit, stack.getMaxStackSize());

        // 2. 空きスロットならそのまま移動
        if (existing.isEmpty()) {
            int toInsert = Math.min(stack.getCount(), maxStack);
            // Copying keeps the slot from sharing the caller's stack object.
            ItemStack newStack = stack.copy();
            newStack.setCount(toInsert);
            inventory.setStackInSlot(slot, newStack);
            return toInsert;
        }

        // 3. 既に同じアイテムがあるならスタック
        if (ItemStack.isSameItemSameComponents(existing, stack)) {
            int space = maxStack - existing.getCount();
            int toInsert = Math.min(stack.getCount(), space);
            if (toInsert > 0) {
                existing.grow(toInsert);
                // Setting the grown stack back into the slot triggers onContentsChanged, so the
                // change is marked for saving.
                inventory.setStackInSlot(slot, existing);
                return toInsert;
            }
        }

        // Reached when the items or components differ, or when the slot is already full.
        return 0;
    }

    // 全スロットのアイテムをワールドにドロップして空にする
    public void withdrawAllItems(Level level, BlockPos pos) {
        for (int i = 0; i < inventory.getSlots(); i++) {
            ItemStack stack = inventory.getStackInSlot(i);
            if (!stack.isEmpty()) {
                Containers.dropItemStack(level, pos.getX(), pos.getY(), pos.getZ(), stack);
                // The slot is cleared only after the stack has been handed to the world drop.
                inventory.setStackInSlot(i, ItemStack.EMPTY);
            }
        }
    }

    public int getFuelCount() { return inventory.getStackInSlot(SLOT_FUEL).getCount(); }
    public int getPaperCount() { return inventory.getStackInSlot(SLOT_PAPER).getCount(); }
    public int getInkCount() { return inventory.getStackInSlot(SLOT_INK).getCount(); }

    public static void tick(Level level, BlockPos pos, BlockState state, ObsidianGeneratorBlockEntity entity) {
        // All machine logic runs on the server only; clients get the state through the update tag.
        if (level.isClientSide) return;

        long baseMoney = GeneratorConfig.COMMON.OBSIDIAN.moneyPerCycle.get();
        // Seconds are converted to ticks at 20 per second.
        entity.maxProgress = GeneratorConfig.COMMON.OBSIDIAN.cycleTimeSeconds.get() * 20;

        long bonusMoney = GeneratorConfig.COMMON.OBSIDIAN_BONUS_AMOUNT.get();
        double bonusChance = GeneratorConfig.COMMON.OBSIDIAN_BONUS_CHANCE.get();

        // Read before the decrement, so on the tick the fuel reaches zero no new fuel is lit and
        // progress starts to decay; relighting happens on the next tick.
        boolean isLit = entity.fuelTime > 0;
        boolean changed = false;

        if (isLit) {
            entity.fuelTime--;
            changed = true;
        }

        ItemStack fuelStack = entity.inventory.getStackInSlot(SLOT_FUEL);
        ItemStack paperStack = entity.inventory.getStackInSlot(SLOT_PAPER);
        ItemStack inkStack = entity.inventory.getStackInSlot(SLOT_INK);

        boolean hasFuel = !fuelStack.isEmpty();
        boolean hasInput = !paperStack.isEmpty() && !inkStack.isEmpty();

        if (!isLit && hasInput && hasFuel) {
            if (entity.isFuelValid(fuelStack)) {
                // Default burn time is 6000 ticks; the core fuel uses its configured seconds times
                // 20, and a configured 0 leaves that fuel unconsumed and the machine unlit.
                int burnTime = 6000;
                String id = BuiltInRegistries.ITEM.getKey(fuelStack.getItem()).toString();

                if (id.equals("miguelearning:obsidian_core_fuel")) {
                    burnTime = GeneratorConfig.COMMON.OBSIDIAN_CORE_BURN_TIME.get() * 20;
                }

                if (burnTime > 0) {
                    entity.fuelTime = burnTime;
                    entity.maxFuelTime = burnTime;
                    // Shrinks the live slot stack directly, which skips onContentsChanged; the
                    // changed flag makes the block dirty at the end instead.
                    fuelStack.shrink(1);
                    changed = true;
                }
            }
        }

        // Progress grows only while fuel burns and both inputs are present; otherwise it falls by
        // 2 per tick, so 50 drops to 0 in 25 ticks.
        if (entity.fuelTime > 0 && hasInput) {
            entity.progress++;
            if (entity.progress >= entity.maxProgress) {
                // Progress resets even when the output cannot take the result, in which case no
                // inputs are consumed and the cycle's work is lost.
                entity.progress = 0;

                if (!paperStack.isEmpty() && !inkStack.isEmpty()) {
                    ItemStack outStack = entity.inventory.getStackInSlot(SLOT_OUTPUT);
                    ItemStack bonusStack = entity.inventory.getStackInSlot(SLOT_BONUS);
                    ItemStack moneyItem = createMoneyStack(baseMoney);

                    // Needs a real money item, plus an empty output or a non-full output stack
                    // with identical components; since the value is stored as a component,
                    // changing moneyPerCycle stops new items merging with an existing stack.
                    boolean canMergeMain = !moneyItem.isEmpty() && (outStack.isEmpty() ||
                            (ItemStack.isSameItemSameComponents(outStack, moneyItem) && outStack.getCount() < outStack.getMaxStackSize()));

                    if (canMergeMain) {
                        paperStack.shrink(1);
                        inkStack.shrink(1);

                        if (outStack.isEmpty()) {
                            entity.inventory.setStackInSlot(SLOT_OUTPUT, moneyItem);
                        } else {
                            outStack.grow(1);
                        }

                        // Math.random returns a value in [0,1), so a chance of 0.1 succeeds about
                        // one cycle in ten; the bonus is discarded when the bonus slot is full or
                        // holds a different value.
                        if (Math.random() < bonusChance) {
                            ItemStack bonusMoneyItem = createMoneyStack(bonusMoney);
                            if (bonusStack.isEmpty()) {
                                entity.inventory.setStackInSlot(SLOT_BONUS, bonusMoneyItem);
                            } else if (ItemStack.isSameItemSameComponents(bonusStack, bonusMoneyItem) && bonusStack.getCount() < bonusStack.getMaxStackSize()) {
                                bonusStack.grow(1);
                            }
                        }

                        changed = true;
                    }
                }
            }
        } else if (entity.progress > 0) {
            entity.progress = Math.max(0, entity.progress - 2);
            changed = true;
        }

        if (changed) {
            setChanged(level, pos, state);
        }
    }

    /**
     * Returns EMPTY when the money item is not registered, which makes canMergeMain false, so no
     * inputs are used.
     */
    private static ItemStack createMoneyStack(long value) {
        ResourceLocation moneyRl = ResourceLocation.tryParse("symevia:money");
        Item moneyItem = BuiltInRegistries.ITEM.get(moneyRl);

        if (moneyItem != null && moneyItem != Items.AIR) {
            ItemStack stack = new ItemStack(moneyItem);
            CompoundTag tag = new CompoundTag();
            tag.putLong("MoneyValue", value);
            // The value is stored under the key MoneyValue in custom data, and the item is given a
            // gold name such as "$100".
            stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
            stack.set(DataComponents.CUSTOM_NAME, Component.literal("$" + value).withStyle(ChatFormatting.GOLD));
            return stack;
        }

        return ItemStack.EMPTY;
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("block.miguelearning.obsidian_money_generator");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int id, Inventory playerInventory, Player player) {
        // The menu gets this block entity and the live dataAccess, so the counters it shows are
        // the fields that tick updates.
        return new ObsidianGeneratorMenu(id, playerInventory, this, this.dataAccess);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // maxProgress is not saved because tick recomputes it from config.
        tag.put("Inventory", inventory.serializeNBT(registries));
        tag.putInt("Progress", progress);
        tag.putInt("FuelTime", fuelTime);
        tag.putInt("MaxFuelTime", maxFuelTime);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        inventory.deserializeNBT(registries, tag.getCompound("Inventory"));
        // Missing keys read as 0, which leaves a loaded machine unlit and at the start of its
        // cycle.
        progress = tag.getInt("Progress");
        fuelTime = tag.getInt("FuelTime");
        maxFuelTime = tag.getInt("MaxFuelTime");
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        // The packet is filled from getUpdateTag.
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // Sends the full saved state, inventory included, so clients see the same slots and
        // counters as the server.
        return saveWithoutMetadata(registries);
    }
}
