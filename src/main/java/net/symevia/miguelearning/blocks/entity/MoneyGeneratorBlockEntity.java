/*
 * Runs a tiered machine block that burns fuel and turns one paper plus one ink sac into a money
 * value each cycle, keeping a four-slot inventory, burn and progress counters, and a running money
 * total. The server calls tick every game tick. It picks the tier's GeneratorConfig settings from
 * the block's tierIndex and lights fuel only when paper, ink, valid fuel and storage room are all
 * present. Each finished cycle is paid as a money item in the output slot or, when that slot can't
 * take it, into the stored total, which withdrawMoney later hands to a player as one item. The
 * same fields are written to NBT for saving and client sync, and six of them reach the menu
 * through dataAccess.
 */
package net.symevia.miguelearning.blocks.entity;

import java.util.List;

import net.symevia.miguelearning.menu.MoneyGeneratorMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.ItemStackHandler;
import net.neoforged.neoforge.registries.DeferredHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MoneyGeneratorBlockEntity extends BlockEntity implements MenuProvider {
    /**
     * Must be assigned before any instance is built, since the constructor calls TYPE.get() on it.
     */
    public static DeferredHolder<BlockEntityType<?>, BlockEntityType<MoneyGeneratorBlockEntity>> TYPE;

    // Slots: 0=Fuel, 1=Paper(recurso), 2=InkSac(recurso), 3=Output(money)
    public static final int SLOT_FUEL = 0;
    public static final int SLOT_PAPER = 1;
    public static final int SLOT_INK = 2;
    public static final int SLOT_OUTPUT = 3;

    /**
     * Four slots indexed by the SLOT_ constants; every content change marks the block entity as
     * changed so the world saves it. setStackInSlot, which tick and withdrawAllItems use, skips
     * both the validity check and the extraction rule below.
     */
    private final ItemStackHandler inventory = new ItemStackHandler(4) {
        @Override
        protected void onContentsChanged(int slot) {
            setChanged();
        }

        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            // Each input slot takes one kind of item: fuel is decided per tier by config, paper
            // and ink by a fixed item. The output slot refuses everything, so only tick fills it.
            return switch (slot) {
                case SLOT_FUEL -> isFuelValidForTier(stack);
                case SLOT_PAPER -> stack.is(net.minecraft.world.item.Items.PAPER);
                case SLOT_INK -> stack.is(net.minecraft.world.item.Items.INK_SAC);
                case SLOT_OUTPUT -> false; // Output slot: no insertion allowed (only via machine logic)
                default -> false;
            };
        }

        // Outside callers can pull only from the output slot; for any other slot nothing is
        // removed and EMPTY comes back, in simulate mode too.
        @Override
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            // Allow extracting ONLY from output slot
            if (slot == SLOT_OUTPUT)
                return super.extractItem(slot, amount, simulate);
            return ItemStack.EMPTY;
        }
    };

    /**
     * Returns the live handler, not a copy, so writes through it go straight to the machine's
     * slots.
     */
    public ItemStackHandler getInventory() {
        return inventory;
    }

    /**
     * Looks up the stack's registry id in the acceptedFuels list of the tier's settings. It
     * returns false for an empty stack, and for any stack while the entity has no level yet.
     */
    private boolean isFuelValidForTier(ItemStack stack) {
        if (stack.isEmpty())
            return false;
        if (level == null)
            return false;

        // 1. Get Block Tier from State
        net.minecraft.world.level.block.state.BlockState state = getBlockState();
        // A state whose block isn't a MoneyGeneratorBlock keeps tier 0, and the switch maps tier 0
        // and any index outside 0 to 4 to the IRON settings.
        int tier = 0;
        if (state.getBlock() instanceof net.symevia.miguelearning.blocks.MoneyGeneratorBlock block) {
            tier = block.tierIndex;
        }

        // 2. Get Config settings for this Tier
        net.symevia.miguelearning.config.GeneratorConfig.Common.GeneratorSettings settings;
        switch (tier) {
            case 0:
                settings = net.symevia.miguelearning.config.GeneratorConfig.COMMON.IRON;
                break;
            case 1:
                settings = net.symevia.miguelearning.config.GeneratorConfig.COMMON.COPPER;
                break;
            case 2:
                settings = net.symevia.miguelearning.config.GeneratorConfig.COMMON.GOLD;
                break;
            case 3:
                settings = net.symevia.miguelearning.config.GeneratorConfig.COMMON.DIAMOND;
                break;
            case 4:
                settings = net.symevia.miguelearning.config.GeneratorConfig.COMMON.NETHERITE;
                break;
            default:
                settings = net.symevia.miguelearning.config.GeneratorConfig.COMMON.IRON;
                break;
        }

        // 3. Check if item ID is in accepted list
        ResourceLocation itemId = net.minecraft.core.registries.BuiltInRegistries.ITEM.getKey(stack.getItem());
        List<? extends String> acceptedFuels = settings.acceptedFuels.get();

        // Matching is on the full id string in namespace:path form, so a list entry written
        // without its namespace never matches.
        return acceptedFuels.contains(itemId.toString());
    }

    /**
     * Tenta inserir itens em um slot
     * 
     * @return quantidade inserida
     */
    public int tryInsertItem(int slot, ItemStack stack) {
        // The caller's stack is never shrunk here; the return value tells the caller how many
        // items to remove. Output-slot inserts, empty stacks and invalid items return 0 at once.
        if (!inventory.isItemValid(slot, stack))
            return 0;

        ItemStack existing = inventory.getStackInSlot(slot);
        int limit = inventory.getSlotLimit(slot);
        // Use Max Stack Size if no limit
        int maxStack = Math.min(limit, stack.getMaxStackSize());

        if (existing.isEmpty()) {
            int toInsert = Math.min(stack.getCount(), maxStack);
            ItemStack newStack = stack.copy();
            newStack.setCount(toInsert);
            inventory.setStackInSlot(slot, newStack);
            return toInsert;
        }

        // Merging needs the same item and components. With 60 paper in the slot and 10 offered,
        // space is 4, so 4 are added and 4 returned; a different item or a full slot falls through
        // to 0.
        if (ItemStack.isSameItemSameComponents(existing, stack)) {
            int space = maxStack - existing.getCount();
            int toInsert = Math.min(stack.getCount(), space);
            if (toInsert > 0) {
                // grow changes the handler's own stack in place; setting it back afterwards is
                // what fires onContentsChanged.
                existing.grow(toInsert);
                inventory.setStackInSlot(slot, existing);
                return toInsert;
            }
        }

        return 0;
    }

    /**
     * Retira todos os itens e os dropa no mundo
     */
    public void withdrawAllItems(net.minecraft.world.level.Level level, BlockPos pos) {
        // Every slot, output included, is dropped at the block position and then emptied, so the
        // items don't also stay in the handler.
        for (int i = 0; i < inventory.getSlots(); i++) {
            ItemStack stack = inventory.getStackInSlot(i);
            if (!stack.isEmpty()) {
                net.minecraft.world.Containers.dropItemStack(level, pos.getX(), pos.getY(), pos.getZ(), stack);
                inventory.setStackInSlot(i, ItemStack.EMPTY);
            }
        }
    }

    // === API para observadores ===

    public int getFuelCount() {
        // These counts read 0 for an empty slot.
        return inventory.getStackInSlot(SLOT_FUEL).getCount();
    }

    public int getPaperCount() {
        return inventory.getStackInSlot(SLOT_PAPER).getCount();
    }

    public int getInkCount() {
        return inventory.getStackInSlot(SLOT_INK).getCount();
    }

    // Progress values (synced via ContainerData for GUI)
    private int progress = 0; // Processing progress of the current cycle, in ticks
    private int maxProgress = 100; // Cycle length in ticks, replaced from config every tick
    private int fuelTime = 0; // Fuel burning time remaining
    private int maxFuelTime = 0; // Maximum fuel time for current burn (for progress bar)

    /**
     * Stored money that has not left as an item; tick clamps it at the tier's storageCap and
     * withdrawMoney resets it to zero.
     */
    private long totalMoneyGenerated = 0; // Armazena o valor total em 'unidades'

    public long getTotalMoneyGenerated() {
        return totalMoneyGenerated;
    }

    /**
     * Exposes six ints to the menu in the order progress, maxProgress, fuelTime, maxFuelTime, then
     * the money total split in two halves; getCount must stay 6 to match these indices.
     */
    protected final ContainerData dataAccess = new ContainerData() {
        @Override
        public int get(int index) {
            return switch (index) {
                case 0 -> progress;
                case 1 -> maxProgress;
                case 2 -> fuelTime;
                case 3 -> maxFuelTime;
                // The long is split across two int slots: 5,000,000,000 is 0x12A05F200, giving
                // 0x2A05F200 here and 1 at index 5, and a reader rebuilds it as (upper << 32) |
                // (lower & 0xFFFFFFFFL).
                case 4 -> (int) (totalMoneyGenerated & 0xFFFFFFFFL); // Lower 32 bits
                case 5 -> (int) (totalMoneyGenerated >>> 32); // Upper 32 bits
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
                // Writes to the two money halves are discarded, so the total can't be changed
                // through this interface.
                case 4, 5 -> {
                    /* No set for money, it's internal/synced via sync packet */ }
            }
        }

        @Override
        public int getCount() {
            return 6;
        }
    };

    public MoneyGeneratorBlockEntity(BlockPos pos, BlockState blockState) {
        super(TYPE.get(), pos, blockState);
    }

    /**
     * Does nothing on the client. The order matters: fuel time drops first, a new burn may start,
     * then progress advances, so a burn of B ticks powers exactly B work ticks, the lighting tick
     * included.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, MoneyGeneratorBlockEntity entity) {
        if (level.isClientSide())
            return;

        // 1. Get Tier from State
        int tier = 0;
        if (state.getBlock() instanceof net.symevia.miguelearning.blocks.MoneyGeneratorBlock block) {
            tier = block.tierIndex;
        }

        // 2. Get Config for Tier
        net.symevia.miguelearning.config.GeneratorConfig.Common.GeneratorSettings settings;
        switch (tier) {
            case 0:
                settings = net.symevia.miguelearning.config.GeneratorConfig.COMMON.IRON;
                break;
            case 1:
                settings = net.symevia.miguelearning.config.GeneratorConfig.COMMON.COPPER;
                break;
            case 2:
                settings = net.symevia.miguelearning.config.GeneratorConfig.COMMON.GOLD;
                break;
            case 3:
                settings = net.symevia.miguelearning.config.GeneratorConfig.COMMON.DIAMOND;
                break;
            case 4:
                settings = net.symevia.miguelearning.config.GeneratorConfig.COMMON.NETHERITE;
                break;
            default:
                settings = net.symevia.miguelearning.config.GeneratorConfig.COMMON.IRON;
                break;
        }

        // 3. Update local constants from config
        // Cycle time: seconds to ticks
        entity.maxProgress = settings.cycleTimeSeconds.get() * 20;
        long baseMoneyPerCycle = settings.moneyPerCycle.get();
        long storageCap = settings.storageCap.get();

        // isBurning is taken before the decrement. When fuelTime is 1 it reaches 0 this tick but
        // no fresh fuel is lit until the next one, and this tick's work step sees 0, so progress
        // drops by 2.
        boolean isBurning = entity.fuelTime > 0;
        boolean dirty = false;

        // Consume fuel time if burning
        if (isBurning) {
            // Fuel keeps burning down whether or not paper and ink are present.
            entity.fuelTime--;
            dirty = true;
        }

        // Check resources
        ItemStack fuelStack = entity.inventory.getStackInSlot(SLOT_FUEL);
        boolean hasFuel = !fuelStack.isEmpty();
        boolean hasRecipeInputs = !entity.inventory.getStackInSlot(SLOT_PAPER).isEmpty()
                && !entity.inventory.getStackInSlot(SLOT_INK).isEmpty();
        // Capacity is checked once, before any money is added this tick, and gates both lighting
        // new fuel and paying a finished cycle.
        boolean hasCapacity = entity.totalMoneyGenerated < storageCap;

        // Try to start burning fuel if needed
        if (!isBurning && hasRecipeInputs && hasFuel && hasCapacity) {
            // Check with tier validity
            if (entity.isFuelValidForTier(fuelStack)) {
                int burnTime = getBurnTime(fuelStack);
                if (burnTime > 0) {
                    entity.fuelTime = burnTime;
                    entity.maxFuelTime = burnTime;
                    // shrink edits the handler's stack in place; setStackInSlot then fires
                    // onContentsChanged.
                    fuelStack.shrink(1);
                    entity.inventory.setStackInSlot(SLOT_FUEL, fuelStack);
                    dirty = true;
                }
            }
        }

        // Work if burning
        if (entity.fuelTime > 0 && hasRecipeInputs) {
            entity.progress++;

            // With a 100-tick cycle, progress reaches 100 on the hundredth working tick, resets to
            // 0 and tries to pay out. A cycleTimeSeconds of 0 makes every working tick a cycle.
            if (entity.progress >= entity.maxProgress) {
                entity.progress = 0;

                ItemStack paper = entity.inventory.getStackInSlot(SLOT_PAPER);
                ItemStack ink = entity.inventory.getStackInSlot(SLOT_INK);

                // When storage was full at the start of the tick, the cycle ends with progress
                // reset and no paper, ink or money used. The paper and ink shrinks aren't followed
                // by setStackInSlot; the setChanged at the end records them.
                if (!paper.isEmpty() && !ink.isEmpty() && hasCapacity) {
                    paper.shrink(1);
                    ink.shrink(1);

                    // Add money to internal storage with Tier Cap check
                    long amountToAdd = baseMoneyPerCycle;
                    long totalBefore = entity.totalMoneyGenerated;
                    // Example: total 950, cap 1000, moneyPerCycle 100 gives 1050, which the clamp
                    // cuts to 1000.
                    entity.totalMoneyGenerated += amountToAdd;

                    // The clamp keeps the stored total at most storageCap even when moneyPerCycle
                    // would overshoot it.
                    if (entity.totalMoneyGenerated > storageCap) {
                        entity.totalMoneyGenerated = storageCap;
                    }

                    // Logic to produce independent money item
                    // When the output takes the item, the total goes back to its old value, so the
                    // cycle's money is paid once: as the item, or else in the stored total.
                    // We use amountToAdd to ensure it's what was generated in this cycle

                    ItemStack output = entity.inventory.getStackInSlot(SLOT_OUTPUT);

                    // An unknown id resolves to air in the item registry, so the AIR check is what
                    // detects a missing money item; then no item is made and the clamped sum stays
                    // in the stored total.
                    ResourceLocation itemId = ResourceLocation.tryParse("symevia:money");
                    net.minecraft.world.item.Item moneyItem = net.minecraft.core.registries.BuiltInRegistries.ITEM
                            .get(itemId);

                    if (moneyItem != null && moneyItem != net.minecraft.world.item.Items.AIR) {
                        ItemStack generatedItem = new ItemStack(moneyItem);

                        net.minecraft.nbt.CompoundTag tag = new net.minecraft.nbt.CompoundTag();
                        // The item carries the unclamped amountToAdd, so in the example above it
                        // is worth 100 though storage had room for only 50 more.
                        tag.putLong("MoneyValue", amountToAdd);

                        generatedItem.set(net.minecraft.core.component.DataComponents.CUSTOM_DATA,
                                net.minecraft.world.item.component.CustomData.of(tag));
                        generatedItem.set(net.minecraft.core.component.DataComponents.CUSTOM_NAME,
                                net.minecraft.network.chat.Component.literal("$" + amountToAdd)
                                        .withStyle(net.minecraft.ChatFormatting.GOLD));

                        // Continuing the example, an empty output slot takes a new $100 item and
                        // the total returns to 950. A stack merges only when MoneyValue and name
                        // match, so after moneyPerCycle changes, older items block the slot and
                        // the money stays in the total.
                        if (output.isEmpty()) {
                            entity.inventory.setStackInSlot(SLOT_OUTPUT, generatedItem);
                            entity.totalMoneyGenerated = totalBefore;
                        } else if (ItemStack.isSameItemSameComponents(output, generatedItem)
                                && output.getCount() < output.getMaxStackSize()) {
                            output.grow(1);
                            entity.totalMoneyGenerated = totalBefore;
                        }
                    }
                    dirty = true;
                }
            }
        } else {
            // Reset progress or decrement if not producing
            if (entity.progress > 0) {
                // Example: progress 50 falls to 0 over 25 idle ticks; it never goes below 0.
                entity.progress = Math.max(0, entity.progress - 2); // Fast degrade
                dirty = true;
            }
        }

        if (dirty) {
            // The static form marks the block's chunk for saving without going through the
            // handler, which covers the paper and ink shrinks above.
            setChanged(level, pos, state);
        }
    }

    /**
     * Pays the whole stored total as one money item, dropped one block above the generator when
     * the player's inventory has no room. The total is zeroed only once the item exists; if the
     * money item isn't registered, the total is kept and the player is told. Messages use
     * section-sign colour codes, red for failure and green for success.
     */
    public void withdrawMoney(net.minecraft.world.level.Level level, BlockPos pos, net.minecraft.world.entity.player.Player player) {
        if (totalMoneyGenerated <= 0) {
            player.sendSystemMessage(net.minecraft.network.chat.Component.literal("\u00a7cNo money to withdraw."));
            return;
        }

        ResourceLocation itemId = ResourceLocation.tryParse("symevia:money");
        net.minecraft.world.item.Item moneyItem = net.minecraft.core.registries.BuiltInRegistries.ITEM.get(itemId);

        if (moneyItem != null && moneyItem != net.minecraft.world.item.Items.AIR) {
            ItemStack stack = new ItemStack(moneyItem);
            net.minecraft.nbt.CompoundTag tag = new net.minecraft.nbt.CompoundTag();
            tag.putLong("MoneyValue", totalMoneyGenerated);
            stack.set(net.minecraft.core.component.DataComponents.CUSTOM_DATA,
                    net.minecraft.world.item.component.CustomData.of(tag));
            stack.set(net.minecraft.core.component.DataComponents.CUSTOM_NAME,
                    net.minecraft.network.chat.Component.literal("$" + totalMoneyGenerated)
                            .withStyle(net.minecraft.ChatFormatting.GOLD));

            if (!player.getInventory().add(stack)) {
                net.minecraft.world.Containers.dropItemStack(level, pos.getX(), pos.getY() + 1, pos.getZ(), stack);
            }

            player.sendSystemMessage(
                    net.minecraft.network.chat.Component.literal("\u00a7aWithdrew $" + totalMoneyGenerated));
            totalMoneyGenerated = 0;
            setChanged();
        } else {
            player.sendSystemMessage(
                    net.minecraft.network.chat.Component.literal("\u00a7cSymeVia Money item not found!"));
        }
    }

    // === NBT Save/Load ===
    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        // maxProgress is not saved because tick rebuilds it from config; the other counters and
        // the money total survive a reload.
        super.saveAdditional(tag, registries);
        tag.put("Inventory", inventory.serializeNBT(registries));
        tag.putInt("Progress", progress);
        tag.putInt("FuelTime", fuelTime);
        tag.putInt("MaxFuelTime", maxFuelTime);
        tag.putLong("TotalMoneyGenerated", totalMoneyGenerated);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // A tag without these keys loads each counter and the money total as 0.
        inventory.deserializeNBT(registries, tag.getCompound("Inventory"));
        progress = tag.getInt("Progress");
        fuelTime = tag.getInt("FuelTime");
        maxFuelTime = tag.getInt("MaxFuelTime");
        totalMoneyGenerated = tag.getLong("TotalMoneyGenerated");
    }

    // === Client Sync ===
    @Nullable
    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        // The packet carries getUpdateTag's data, which is the full saved state including
        // inventory and money total.
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // saveWithoutMetadata runs saveAdditional, so client copies get the same fields that are
        // saved to disk.
        return saveWithoutMetadata(registries);
    }

    // === MenuProvider ===
    @Override
    public Component getDisplayName() {
        // The title comes from the block's description id, so each tier's block shows its own
        // translated name.
        return Component.translatable(getBlockState().getBlock().getDescriptionId());
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        // The menu receives this block entity and dataAccess, through which it reads the six
        // synced values.
        return new MoneyGeneratorMenu(containerId, playerInventory, this, dataAccess);
    }

    // === Fuel System ===
    private static int getBurnTime(ItemStack stack) {
        // Custom fuel items from config (return ticks, config is in seconds)
        ResourceLocation itemId = net.minecraft.core.registries.BuiltInRegistries.ITEM.getKey(stack.getItem());
        // Burn time is in ticks: the four mod fuels take their config seconds times 20, so 80
        // seconds gives 1600 ticks. Any other item uses its vanilla smelting burn time, 0 for
        // non-fuels, and tick then skips lighting it.
        String id = itemId.toString();

        if (id.equals("miguelearning:compressed_coal")) {
            return net.symevia.miguelearning.config.GeneratorConfig.COMMON.COMPRESSED_COAL_BURN_TIME
                    .get() * 20;
        }
        if (id.equals("miguelearning:blaze_cell")) {
            return net.symevia.miguelearning.config.GeneratorConfig.COMMON.BLAZE_CELL_BURN_TIME
                    .get() * 20;
        }
        if (id.equals("miguelearning:ender_fuel")) {
            return net.symevia.miguelearning.config.GeneratorConfig.COMMON.ENDER_FUEL_BURN_TIME.get()
                    * 20;
        }
        if (id.equals("miguelearning:obsidian_core_fuel")) {
            return net.symevia.miguelearning.config.GeneratorConfig.COMMON.OBSIDIAN_CORE_BURN_TIME
                    .get() * 20;
        }

        // Vanilla fallback (already in ticks)
        return stack.getBurnTime(net.minecraft.world.item.crafting.RecipeType.SMELTING);
    }
}
