/*
 * Boots the mod once through host.GameHost and drives it with the text commands a player would
 * type. It checks registration, the config, creative tabs, both generators, menus, screens,
 * hoppers and reload. All tests share one level, player and config, so each places its generator
 * at its own x on row y 64, and tests that change a config value set it back.
 */
package net.symevia.miguelearning;

import static host.GameHost.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.*;
import net.symevia.miguelearning.blocks.entity.*;
import net.symevia.miguelearning.config.GeneratorConfig;
import org.junit.jupiter.api.*;

/** The mod's jobs as a player meets them, through the stand-in game's host. */
class GeneratorJobsTest {
    /**
     * Deleted before boot so the config is written from its defaults, which the config test then
     * reads.
     */
    static final Path CONFIG = Path.of("target/test-game/config/symevia/miguelearning-common.toml");
    static final GeneratorConfig.Common CONFIG_VALUES = GeneratorConfig.COMMON;
    static String bootLog;

    @BeforeAll
    static void boot() throws Exception {
        Files.deleteIfExists(CONFIG);
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Standard error is captured during boot so the loading test can find the setup and
        // server-start messages in bootLog.
        System.setErr(new PrintStream(log, true));
        try {
            host.GameHost.boot(Path.of("target/test-game"));
        } finally {
            // Restored in finally so a failing boot still leaves errors going to the console.
            System.setErr(err);
        }
        bootLog = log.toString();
    }

    /**
     * Null once the block at (x, 64, 0) is broken, as the breaking test checks.
     */
    static MoneyGeneratorBlockEntity tiered(int x) { return (MoneyGeneratorBlockEntity) LEVEL.getBlockEntity(new BlockPos(x, 64, 0)); }

    /** Places a generator at (x, 64, 0) and right-clicks it holding each "item count". */
    static void load(int x, String block, String... items) {
        run("place miguelearning:" + block + " " + x + " 64 0");
        for (String item : items)
            run("use " + x + " 64 0 " + item);
    }

    // J1, J2, J3: loading, config, creative tabs

    @Test
    void loadingBindsEveryEntryAndRunsTheLifecycle() {
        // Counts the mod's own ids per registry in REGISTRIES order: 6 blocks, 10 items, 2 block
        // entity types, 2 menus, 1 creative tab.
        assertEquals(List.of(6L, 10L, 2L, 2L, 1L), REGISTRIES.stream().map(registry -> registry.keySet().stream()
                .filter(id -> id.getNamespace().equals(MiguelEarning.MODID)).count()).toList());
        assertNotNull(MiguelEarning.OBSIDIAN_CORE_FUEL.get());
        assertTrue(bootLog.contains("MiguelEarning common setup") && bootLog.contains("MiguelEarning server starting"), bootLog);
    }

    @Test
    void configIsWrittenWithDefaultsAndCorrectedOnLoad() throws Exception {
        String written = Files.readString(CONFIG);
        assertTrue(written.contains("#Money generated per cycle") && written.contains("moneyPerCycle = 250")
                && written.contains("obsidianBonusAmount = 3000") && written.contains("\"miguelearning:ender_fuel\""), written);
        // Sets iron's rate to 7 and every fuelSlots written as 3 to 9, a value loading does not
        // keep, then reloads the file.
        Files.writeString(CONFIG, written.replace("moneyPerCycle = 5\n", "moneyPerCycle = 7\n").replace("fuelSlots = 3", "fuelSlots = 9"));
        try {
            loadConfigs();
            assertEquals(7L, CONFIG_VALUES.IRON.moneyPerCycle.get());
            assertEquals(5, CONFIG_VALUES.NETHERITE.fuelSlots.get());
            // The corrected value is also written back, so 9 is gone from the file.
            assertFalse(Files.readString(CONFIG).contains("fuelSlots = 9"));
        } finally {
            // The original text is restored and reloaded even on failure, since later tests rely
            // on the default values.
            Files.writeString(CONFIG, written);
            loadConfigs();
        }
    }

    @Test
    void creativeTabsListTheGenerators() {
        // Stripping the namespace and the _money_generator suffix turns
        // miguelearning:iron_money_generator into iron, keeping the expected lines short.
        String tabs = run("tabs").replace("miguelearning:", "").replace("_money_generator", "");
        assertTrue(tabs.contains("tab minecraft:building_blocks: [iron, copper, gold, diamond, netherite]\ntab minecraft:combat: []\n"
                + "tab miguelearning_tab \"MiguelEarning\" icon iron after [minecraft:combat]: [iron, copper, gold, diamond, netherite, obsidian, obsidian_core_fuel]"), tabs);
    }

    // J4, J11, J5, J9: the tiered generator

    @Test
    void tieredGeneratorTurnsPaperAndInkIntoMoney() {
        // In 400 ticks two cycles each take one paper and one ink and add a $5 item to the output
        // slot, so the stored total stays $0.
        load(0, "iron_money_generator", "minecraft:coal 1", "minecraft:paper 3", "minecraft:ink_sac 3");
        run("tick 400");
        assertEquals("slot 0: 0 minecraft:air\nslot 1: 1 minecraft:paper\nslot 2: 1 minecraft:ink_sac\nslot 3: 2 symevia:money \"$5\"\n"
                + "fuel 0, paper 1, ink 1, money $0\nprogress 0, fuel time 1201\n", run("show 0 64 0"));
    }

    @Test
    void fuelIsTakenOnlyByTiersThatAcceptIt() {
        load(1, "iron_money_generator");
        // Iron refuses the blaze cell, so the whole stack is still in hand.
        assertTrue(run("use 1 64 0 miguelearning:blaze_cell 1").contains("in hand: 1 miguelearning:blaze_cell"));
        load(2, "diamond_money_generator", "miguelearning:blaze_cell 1");
        assertEquals(1, tiered(2).getFuelCount());
    }

    @Test
    void storedMoneyStopsAtTheCapAndTheOutputTakesOnlyEqualMoney() {
        // These shared values are changed in place and reset before the assertion, so a failure
        // still leaves the defaults for other tests.
        CONFIG_VALUES.IRON.storageCap.set(8L);
        load(3, "iron_money_generator", "minecraft:coal 1", "minecraft:paper 5", "minecraft:ink_sac 5");
        run("tick 200");
        // A $6 cycle can't join the $5 item in the output slot, so it goes to the stored total;
        // paper falling from 5 to 2 shows three cycles ran, and the total ends at the cap of 8.
        CONFIG_VALUES.IRON.moneyPerCycle.set(6L);
        run("tick 600");
        CONFIG_VALUES.IRON.moneyPerCycle.set(5L);
        CONFIG_VALUES.IRON.storageCap.set(500L);
        assertTrue(run("show 3 64 0").contains("slot 3: 1 symevia:money \"$5\"\nfuel 0, paper 2, ink 2, money $8"));
    }

    @Test
    void withdrawGivesTheWholeTotalAsOneItem() {
        load(5, "iron_money_generator", "minecraft:coal 1", "minecraft:paper 3", "minecraft:ink_sac 3");
        // Coal in the output slot blocks it, so each $5 cycle adds to the stored total: $10 after
        // 400 ticks.
        tiered(5).getInventory().setStackInSlot(MoneyGeneratorBlockEntity.SLOT_OUTPUT, new ItemStack(Items.COAL));
        run("tick 400");
        PLAYER.getInventory().items.replaceAll(stack -> ItemStack.EMPTY);
        assertTrue(run("sneak 5 64 0").contains("Withdrew $10"));
        assertEquals("slot 0: 1 symevia:money \"$10\"\n", run("inv"));
        assertEquals(0, tiered(5).getTotalMoneyGenerated());
        assertTrue(run("sneak 5 64 0").contains("No money to withdraw."));

        run("tick 200");
        // With every inventory slot full, the $5 withdrawn after 200 more ticks is dropped into
        // the level instead.
        PLAYER.getInventory().items.replaceAll(stack -> new ItemStack(Items.COAL, 64));
        run("sneak 5 64 0");
        assertEquals("1 symevia:money \"$5\"", LEVEL.drops.remove(0).toString());
        PLAYER.getInventory().items.replaceAll(stack -> ItemStack.EMPTY);
    }

    @Test
    void breakingDropsWhatTheSlotsHeld() {
        load(6, "copper_money_generator", "minecraft:coal 2", "minecraft:paper 3", "minecraft:ink_sac 4");
        // Breaking drops the fuel, paper and ink in slot order; the empty output slot adds
        // nothing.
        assertEquals("dropped: 2 minecraft:coal\ndropped: 3 minecraft:paper\ndropped: 4 minecraft:ink_sac\n", run("break 6 64 0"));
        assertNull(tiered(6));
    }

    // J6: menus and screens

    @Test
    void menuTakesShiftClickedPaperAndTheScreenShowsTheMoney() {
        load(10, "iron_money_generator");
        PLAYER.getInventory().items.replaceAll(stack -> ItemStack.EMPTY);
        // The paper lands in inventory slot 0, the first hotbar slot; after 4 machine slots and 27
        // inventory slots (menu 4 to 30), that slot is menu index 31.
        PLAYER.getInventory().add(new ItemStack(Items.PAPER, 16));
        run("use 10 64 0");
        assertTrue(run("shift 31").contains("moved: 16 minecraft:paper"));
        assertEquals(16, tiered(10).getPaperCount());
        String screen = run("screen");
        assertTrue(screen.contains("blit miguelearning:textures/gui/money_generator.png at 0,0") && screen.contains("text \"$0\""), screen);
    }

    @Test
    void menuReadsAMoneyTotalAboveTwoToTheThirtyOne() {
        load(11, "netherite_money_generator");
        CompoundTag tag = tiered(11).saveWithoutMetadata(LEVEL.registryAccess());
        // 5,000,000,000 is beyond the int range, so the screen shows it whole only if the menu
        // rebuilds it from the two halves.
        tag.putLong("TotalMoneyGenerated", 5_000_000_000L);
        tiered(11).loadWithComponents(tag, LEVEL.registryAccess());
        run("use 11 64 0");
        assertTrue(run("screen").contains("text \"$5000000000\""));
    }

    // J7: the obsidian generator, its menu and screen

    @Test
    void obsidianGeneratorPaysBonusMoneyAtItsChance() {
        for (double chance : new double[] {1.0, 0.0}) {
            // With chance 1.0 the bonus slot gets a $3000 item and with 0.0 it stays empty; the
            // $500 main output is the same both times.
            CONFIG_VALUES.OBSIDIAN_BONUS_CHANCE.set(chance);
            load(20, "obsidian_money_generator", "miguelearning:obsidian_core_fuel 1", "minecraft:paper 2", "minecraft:glow_ink_sac 2");
            // This generator refuses plain ink sacs, so the one held stays in hand.
            assertTrue(run("use 20 64 0 minecraft:ink_sac 1").contains("in hand: 1 minecraft:ink_sac"));
            run("tick 81");
            assertTrue(run("show 20 64 0").contains("slot 3: 1 symevia:money \"$500\"\nslot 4: " + (chance > 0 ? "1 symevia:money \"$3000\"" : "0 minecraft:air")));
            // Breaking clears the spot so the next pass places a fresh generator at the same x.
            run("break 20 64 0");
        }
        CONFIG_VALUES.OBSIDIAN_BONUS_CHANCE.set(0.1);
        load(20, "obsidian_money_generator");
        run("use 20 64 0");
        String screen = run("screen");
        assertTrue(screen.contains("blit miguelearning:textures/gui/obsidian_generator.png") && screen.contains("text \"Obsidian Money Generator\""), screen);
    }

    // J8, J10: hoppers and reload

    @Test
    void hoppersFillInputsAndEmptyOnlyTheMoneySlots() {
        load(30, "iron_money_generator");
        // The stack is offered to each slot in turn; refused: 0 means every item found a slot.
        assertTrue(run("hopper 30 64 0 minecraft:paper 3").contains("refused: 0"));
        assertTrue(run("hopper 30 64 0 minecraft:coal 1").contains("refused: 0"));
        assertTrue(run("hopper 30 64 0 minecraft:ink_sac 2").contains("refused: 0"));
        assertTrue(run("hopper 30 64 0 minecraft:glow_ink_sac 1").contains("refused: 1 minecraft:glow_ink_sac"));
        run("tick 200");
        ItemStack money = tiered(30).getInventory().getStackInSlot(MoneyGeneratorBlockEntity.SLOT_OUTPUT).copy();
        // Offering the money back to the output slot returns the whole stack of 1, because that
        // slot accepts no insertion from outside.
        assertEquals(1, tiered(30).getInventory().insertItem(MoneyGeneratorBlockEntity.SLOT_OUTPUT, money, false).getCount());
        String pulled = run("pull 30 64 0");
        // Pulling takes the output money but nothing from the paper slot, which keeps the 2 sheets
        // left after one cycle.
        assertTrue(pulled.contains("slot 3: 1 symevia:money \"$5\"") && pulled.contains("slot 1: 0 minecraft:air"), pulled);
        assertEquals(2, tiered(30).getPaperCount());
        load(31, "obsidian_money_generator");
        ((ObsidianGeneratorBlockEntity) LEVEL.getBlockEntity(new BlockPos(31, 64, 0))).getInventory().setStackInSlot(ObsidianGeneratorBlockEntity.SLOT_BONUS, money);
        assertTrue(run("pull 31 64 0").contains("slot 4: 1 symevia:money \"$5\""));
    }

    @Test
    void reloadKeepsSlotsProgressFuelAndMoney() {
        load(32, "copper_money_generator", "minecraft:coal 2", "minecraft:paper 4", "minecraft:ink_sac 4");
        // The blocked output keeps the money in the total, so the reload has slots, progress, fuel
        // time and money to carry over.
        tiered(32).getInventory().setStackInSlot(MoneyGeneratorBlockEntity.SLOT_OUTPUT, new ItemStack(Items.COAL));
        run("tick 250");
        String before = run("show 32 64 0");
        // The tag sent to clients carries the slots under Inventory.
        assertTrue(tiered(32).getUpdateTag(LEVEL.registryAccess()).contains("Inventory"));
        run("reload");
        assertEquals(before, run("show 32 64 0"));
        assertTrue(before.contains("money $15\nprogress 70, fuel time 1351"), before);
    }
}
