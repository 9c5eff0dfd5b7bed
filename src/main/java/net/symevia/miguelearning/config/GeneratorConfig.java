/*
 * Builds a NeoForge config spec for money generators and their fuels, with one settings group per
 * generator tier plus fuel multipliers and burn times. The static initializer runs the builder
 * once through the Common constructor. That constructor pushes a "Generators" section holding six
 * tier subsections and the Obsidian bonus values, then a "Fuels" section. SPEC and COMMON come
 * from the same pair, so the value handles in COMMON belong to that SPEC. Each push is matched by
 * a pop so later keys land in the intended section.
 */
package net.symevia.miguelearning.config;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class GeneratorConfig {
    public static final ModConfigSpec SPEC;
    public static final Common COMMON;

    static {
        // configure passes the builder to Common::new and returns the finished spec together with
        // the built object; the spec is only built after the constructor has defined every value.
        final Pair<Common, ModConfigSpec> specPair = new ModConfigSpec.Builder().configure(Common::new);
        SPEC = specPair.getRight();
        COMMON = specPair.getLeft();
    }

    public static class Common {
        
        /**
         * Holds one generator tier's keys under its own subsection. All six tiers reuse it, so
         * each tier has the same key names and differs only in its defaults.
         */
        public static class GeneratorSettings {
            public final ModConfigSpec.LongValue moneyPerCycle;
            public final ModConfigSpec.IntValue cycleTimeSeconds;
            public final ModConfigSpec.LongValue storageCap;
            public final ModConfigSpec.IntValue fuelSlots;
            public final ModConfigSpec.IntValue paperSlots;
            public final ModConfigSpec.IntValue inkSlots;
            public final ModConfigSpec.ConfigValue<List<? extends String>> acceptedFuels;

            public GeneratorSettings(ModConfigSpec.Builder builder, String path, long defaultMoney, int defaultTime, long defaultCap, int fSlots, int pSlots, int iSlots, List<String> defaultFuels) {
                // The push/pop pair keeps same-named keys of different tiers apart; for example,
                // Iron's moneyPerCycle ends up under Generators.Iron and Gold's under
                // Generators.Gold.
                builder.push(path);
                // The lower bound of 1 here and on the next two keys means money per cycle, cycle
                // time and storage cap can never be configured to zero or below.
                moneyPerCycle = builder.comment("Money generated per cycle").defineInRange("moneyPerCycle", defaultMoney, 1, Long.MAX_VALUE);
                cycleTimeSeconds = builder.comment("Seconds per cycle").defineInRange("cycleTimeSeconds", defaultTime, 1, Integer.MAX_VALUE);
                storageCap = builder.comment("Internal money storage cap").defineInRange("storageCap", defaultCap, 1, Long.MAX_VALUE);
                // Each slot kind allows 1 to 5 slots; the defaults passed in the tier calls below
                // all fall in that range.
                fuelSlots = builder.comment("Number of fuel slots").defineInRange("fuelSlots", fSlots, 1, 5);
                paperSlots = builder.comment("Number of paper slots").defineInRange("paperSlots", pSlots, 1, 5);
                inkSlots = builder.comment("Number of ink slots").defineInRange("inkSlots", iSlots, 1, 5);
                // The element check only requires strings, so an entry naming an item id that
                // doesn't exist still passes this validator.
                acceptedFuels = builder.comment("List of accepted fuel items (registry names)")
                    .defineList("acceptedFuels", defaultFuels, obj -> obj instanceof String);
                builder.pop();
            }
        }

        public final GeneratorSettings IRON;
        public final GeneratorSettings COPPER;
        public final GeneratorSettings GOLD;
        public final GeneratorSettings DIAMOND;
        public final GeneratorSettings NETHERITE;

        public final ModConfigSpec.DoubleValue COMPRESSED_COAL_MULTIPLIER;
        public final ModConfigSpec.IntValue COMPRESSED_COAL_BURN_TIME;
        
        public final ModConfigSpec.DoubleValue BLAZE_CELL_MULTIPLIER;
        public final ModConfigSpec.IntValue BLAZE_CELL_BURN_TIME;
        
        public final ModConfigSpec.DoubleValue ENDER_FUEL_MULTIPLIER;
        public final ModConfigSpec.IntValue ENDER_FUEL_BURN_TIME;

        public final ModConfigSpec.DoubleValue OBSIDIAN_CORE_MULTIPLIER;
        public final ModConfigSpec.IntValue OBSIDIAN_CORE_BURN_TIME;

        public final GeneratorSettings OBSIDIAN;
        public final ModConfigSpec.DoubleValue OBSIDIAN_BONUS_CHANCE;
        public final ModConfigSpec.LongValue OBSIDIAN_BONUS_AMOUNT;

        public final ModConfigSpec.DoubleValue GLOW_INK_MULTIPLIER;

        public Common(ModConfigSpec.Builder builder) {
            builder.push("Generators");
            // Arguments follow the constructor order: money, seconds, cap, then fuel, paper and
            // ink slots, then fuels. For example, Iron defaults to 5 money every 10 seconds with a
            // 500 cap and one slot of each kind.
            IRON = new GeneratorSettings(builder, "Iron", 5, 10, 500, 1, 1, 1, List.of("minecraft:coal", "minecraft:charcoal", "miguelearning:compressed_coal"));
            COPPER = new GeneratorSettings(builder, "Copper", 15, 9, 1000, 1, 1, 1, List.of("minecraft:coal", "minecraft:charcoal", "miguelearning:compressed_coal"));
            GOLD = new GeneratorSettings(builder, "Gold", 30, 8, 3000, 2, 2, 1, List.of("miguelearning:compressed_coal", "miguelearning:blaze_cell"));
            DIAMOND = new GeneratorSettings(builder, "Diamond", 100, 6, 10000, 2, 2, 2, List.of("miguelearning:blaze_cell"));
            NETHERITE = new GeneratorSettings(builder, "Netherite", 250, 5, 50000, 3, 3, 2, List.of("miguelearning:ender_fuel"));
            OBSIDIAN = new GeneratorSettings(builder, "Obsidian", 500, 4, 100000, 3, 3, 3, List.of("miguelearning:obsidian_core_fuel"));
            
            // These two keys are defined after the Obsidian subsection has been popped, so they
            // sit directly under Generators rather than inside Obsidian.
            OBSIDIAN_BONUS_CHANCE = builder.comment("Chance (0.0 - 1.0) for Obsidian Generator to produce bonus money")
                .defineInRange("obsidianBonusChance", 0.10, 0.0, 1.0);
            OBSIDIAN_BONUS_AMOUNT = builder.comment("Amount of bonus money produced")
                .defineInRange("obsidianBonusAmount", 3000L, 1, Long.MAX_VALUE);
            builder.pop();

            builder.push("Fuels");
            // Each fuel gets a multiplier between 0.1 and 100.0 and a burn time of 1 to 10000
            // seconds; for example, Compressed Coal defaults to 1.6 and 90 seconds.
            COMPRESSED_COAL_MULTIPLIER = builder.comment("Money multiplier for Compressed Coal")
                .defineInRange("compressedCoalMultiplier", 1.6, 0.1, 100.0);
            COMPRESSED_COAL_BURN_TIME = builder.comment("Burn time in seconds for Compressed Coal")
                .defineInRange("compressedCoalBurnTime", 90, 1, 10000);

            BLAZE_CELL_MULTIPLIER = builder.comment("Money multiplier for Blaze Cell")
                .defineInRange("blazeCellMultiplier", 2.8, 0.1, 100.0);
            BLAZE_CELL_BURN_TIME = builder.comment("Burn time in seconds for Blaze Cell")
                .defineInRange("blazeCellBurnTime", 150, 1, 10000);

            ENDER_FUEL_MULTIPLIER = builder.comment("Money multiplier for Ender Fuel")
                .defineInRange("enderFuelMultiplier", 4.5, 0.1, 100.0);
            ENDER_FUEL_BURN_TIME = builder.comment("Burn time in seconds for Ender Fuel")
                .defineInRange("enderFuelBurnTime", 240, 1, 10000);

            OBSIDIAN_CORE_MULTIPLIER = builder.comment("Money multiplier for Obsidian Core Fuel")
                .defineInRange("obsidianCoreMultiplier", 5.5, 0.1, 100.0);
            OBSIDIAN_CORE_BURN_TIME = builder.comment("Burn time in seconds for Obsidian Core Fuel")
                .defineInRange("obsidianCoreBurnTime", 300, 1, 10000);
            
            // This range starts at 1.0, so unlike the fuel multipliers, which go down to 0.1, it
            // can't be set below 1.0.
            GLOW_INK_MULTIPLIER = builder.comment("Bonus multiplier when using Glow Ink Sac")
                .defineInRange("glowInkMultiplier", 1.1, 1.0, 10.0);
            builder.pop();
        }
    }
}
