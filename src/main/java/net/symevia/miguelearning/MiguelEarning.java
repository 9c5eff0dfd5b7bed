/*
 * Declares the mod's blocks, items, block entity types, menus and creative tab through NeoForge
 * deferred registers, then attaches those registers and the event listeners to the mod event bus
 * when the mod is built. Five tiered money generators share one block class, one block entity type
 * and one menu, while the obsidian generator has its own type for each. The constructor also hands
 * the block entity holders to static TYPE fields, exposes each generator's inventory as an
 * item-handler capability and registers a common config file.
 */
package net.symevia.miguelearning;

import com.mojang.logging.LogUtils;

import net.symevia.miguelearning.blocks.MoneyGeneratorBlock;
import net.symevia.miguelearning.blocks.entity.MoneyGeneratorBlockEntity;
import net.symevia.miguelearning.config.GeneratorConfig;
import net.symevia.miguelearning.menu.MoneyGeneratorMenu;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;

@Mod(MiguelEarning.MODID)
public class MiguelEarning {
    /**
     * Namespace for every registry entry below and for the config and creative tab translation
     * keys.
     */
    public static final String MODID = "miguelearning";

    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Each register only collects suppliers here; entries are created once the register is
     * attached to the mod bus in the constructor.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(MODID);
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, MODID);
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, MODID);

    // Money generators (tiered) iron -> netherite
    public static final DeferredBlock<Block> IRON_MONEY_GENERATOR = BLOCKS.register("iron_money_generator", () -> new MoneyGeneratorBlock(BlockBehaviour.Properties.of().mapColor(MapColor.METAL).strength(5f).requiresCorrectToolForDrops(), 0));
    /**
     * The block item reuses the block's registry name so the item and block resolve to the same
     * id.
     */
    public static final DeferredItem<BlockItem> IRON_MONEY_GENERATOR_ITEM = ITEMS.registerSimpleBlockItem("iron_money_generator", IRON_MONEY_GENERATOR);
    public static final DeferredBlock<Block> COPPER_MONEY_GENERATOR = BLOCKS.register("copper_money_generator", () -> new MoneyGeneratorBlock(BlockBehaviour.Properties.of().mapColor(MapColor.METAL).strength(5f).requiresCorrectToolForDrops(), 1));
    public static final DeferredItem<BlockItem> COPPER_MONEY_GENERATOR_ITEM = ITEMS.registerSimpleBlockItem("copper_money_generator", COPPER_MONEY_GENERATOR);
    public static final DeferredBlock<Block> GOLD_MONEY_GENERATOR = BLOCKS.register("gold_money_generator", () -> new MoneyGeneratorBlock(BlockBehaviour.Properties.of().mapColor(MapColor.METAL).strength(5f).requiresCorrectToolForDrops(), 2));
    public static final DeferredItem<BlockItem> GOLD_MONEY_GENERATOR_ITEM = ITEMS.registerSimpleBlockItem("gold_money_generator", GOLD_MONEY_GENERATOR);
    public static final DeferredBlock<Block> DIAMOND_MONEY_GENERATOR = BLOCKS.register("diamond_money_generator", () -> new MoneyGeneratorBlock(BlockBehaviour.Properties.of().mapColor(MapColor.METAL).strength(5f).requiresCorrectToolForDrops(), 3));
    public static final DeferredItem<BlockItem> DIAMOND_MONEY_GENERATOR_ITEM = ITEMS.registerSimpleBlockItem("diamond_money_generator", DIAMOND_MONEY_GENERATOR);
    public static final DeferredBlock<Block> NETHERITE_MONEY_GENERATOR = BLOCKS.register("netherite_money_generator", () -> new MoneyGeneratorBlock(BlockBehaviour.Properties.of().mapColor(MapColor.METAL).strength(5f).requiresCorrectToolForDrops(), 4));
    public static final DeferredItem<BlockItem> NETHERITE_MONEY_GENERATOR_ITEM = ITEMS.registerSimpleBlockItem("netherite_money_generator", NETHERITE_MONEY_GENERATOR);
    
    // Obsidian generator
    public static final DeferredBlock<Block> OBSIDIAN_MONEY_GENERATOR = BLOCKS.register("obsidian_money_generator", () -> new net.symevia.miguelearning.blocks.ObsidianGeneratorBlock(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_PURPLE).strength(50f).requiresCorrectToolForDrops()));
    /**
     * Uses the stronger 50f hardness instead of the 5f given to the tiered generators.
     */
    public static final DeferredItem<BlockItem> OBSIDIAN_MONEY_GENERATOR_ITEM = ITEMS.registerSimpleBlockItem("obsidian_money_generator", OBSIDIAN_MONEY_GENERATOR);

    // Items
    public static final DeferredItem<Item> COMPRESSED_COAL = ITEMS.register("compressed_coal", () -> new Item(new Item.Properties().fireResistant()));
    /**
     * These fuel items are plain items with no behaviour of their own here; only the rarity and
     * fire resistance are set.
     */
    public static final DeferredItem<Item> BLAZE_CELL = ITEMS.register("blaze_cell", () -> new Item(new Item.Properties().fireResistant()));
    public static final DeferredItem<Item> ENDER_FUEL = ITEMS.register("ender_fuel", () -> new Item(new Item.Properties().fireResistant().rarity(net.minecraft.world.item.Rarity.UNCOMMON)));
    public static final DeferredItem<Item> OBSIDIAN_CORE_FUEL = ITEMS.register("obsidian_core_fuel", () -> new Item(new Item.Properties().fireResistant().rarity(net.minecraft.world.item.Rarity.RARE)));

    // Block Entity
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<MoneyGeneratorBlockEntity>> MONEY_GENERATOR_BE = BLOCK_ENTITIES.register("money_generator",
            () -> BlockEntityType.Builder.of(MoneyGeneratorBlockEntity::new,
                    IRON_MONEY_GENERATOR.get(), COPPER_MONEY_GENERATOR.get(), GOLD_MONEY_GENERATOR.get(), DIAMOND_MONEY_GENERATOR.get(), NETHERITE_MONEY_GENERATOR.get()
            ).build(null));
    
    /**
     * Valid only on the obsidian block, so the tiered generators never create this entity.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<net.symevia.miguelearning.blocks.entity.ObsidianGeneratorBlockEntity>> OBSIDIAN_GENERATOR_BE = BLOCK_ENTITIES.register("obsidian_generator",
            () -> BlockEntityType.Builder.of(net.symevia.miguelearning.blocks.entity.ObsidianGeneratorBlockEntity::new,
                    OBSIDIAN_MONEY_GENERATOR.get()).build(null));

    // Menu
    public static final DeferredHolder<MenuType<?>, MenuType<MoneyGeneratorMenu>> MONEY_GENERATOR_MENU = MENUS.register("money_generator_menu",
            () -> IMenuTypeExtension.create(MoneyGeneratorMenu::new));
    
    /**
     * IMenuTypeExtension.create builds a menu type whose client factory also receives the data
     * buffer sent when the server opens the menu, so the referenced constructor must accept that
     * buffer.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<net.symevia.miguelearning.menu.ObsidianGeneratorMenu>> OBSIDIAN_GENERATOR_MENU = MENUS.register("obsidian_generator_menu",
            () -> IMenuTypeExtension.create(net.symevia.miguelearning.menu.ObsidianGeneratorMenu::new));

    // Creative tab
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> CREATIVE_TAB = CREATIVE_MODE_TABS.register("miguelearning_tab", () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.miguelearning"))
            .withTabsBefore(CreativeModeTabs.COMBAT)
            .icon(() -> IRON_MONEY_GENERATOR_ITEM.get().getDefaultInstance())
            .displayItems((params, output) -> {
                // The own tab lists the six generator items and the obsidian core fuel, with the
                // iron generator as its icon.
                output.accept(IRON_MONEY_GENERATOR_ITEM.get());
                output.accept(COPPER_MONEY_GENERATOR_ITEM.get());
                output.accept(GOLD_MONEY_GENERATOR_ITEM.get());
                output.accept(DIAMOND_MONEY_GENERATOR_ITEM.get());
                output.accept(NETHERITE_MONEY_GENERATOR_ITEM.get());
                output.accept(OBSIDIAN_MONEY_GENERATOR_ITEM.get());
                output.accept(OBSIDIAN_CORE_FUEL.get());
            }).build());

    /**
     * NeoForge passes the mod event bus and container here; every register must be attached before
     * the bus fires registration, or the holders above would never resolve.
     */
    public MiguelEarning(IEventBus modEventBus, ModContainer modContainer) {
        // Wire deferred registry objects into BE static holders
        net.symevia.miguelearning.blocks.entity.MoneyGeneratorBlockEntity.TYPE = MONEY_GENERATOR_BE;
        // The holders resolve lazily, so storing them before registration runs is fine as long as
        // TYPE is only read through get() afterwards.
        net.symevia.miguelearning.blocks.entity.ObsidianGeneratorBlockEntity.TYPE = OBSIDIAN_GENERATOR_BE;
        modEventBus.addListener(this::commonSetup);
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        BLOCK_ENTITIES.register(modEventBus);
        MENUS.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);
        // Subscribes this instance to the game bus, which is what makes onServerStarting run.
        NeoForge.EVENT_BUS.register(this);
        modEventBus.addListener(this::addCreative);
        modEventBus.addListener(this::registerCapabilities);
    // Stored in a symevia subfolder of the config directory instead of the default per-mod file
    // name.
    modContainer.registerConfig(ModConfig.Type.COMMON, GeneratorConfig.SPEC, "symevia/miguelearning-common.toml");
    }

    /**
     * Both registrations ignore the side argument, so the same inventory is offered to hoppers,
     * pipes and other callers on every face.
     */
    private void registerCapabilities(net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent event) {
        event.registerBlockEntity(
                net.neoforged.neoforge.capabilities.Capabilities.ItemHandler.BLOCK,
                MONEY_GENERATOR_BE.get(),
                (be, side) -> be.getInventory());
        
        event.registerBlockEntity(
                net.neoforged.neoforge.capabilities.Capabilities.ItemHandler.BLOCK,
                OBSIDIAN_GENERATOR_BE.get(),
                (be, side) -> be.getInventory());
    }

    /**
     * Only logs; no setup work depends on it.
     */
    private void commonSetup(final FMLCommonSetupEvent event) {
        LOGGER.info("MiguelEarning common setup");
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        // Comparing with == works because creative tab keys are interned resource keys. The five
        // tiered generators show up in the vanilla Building Blocks tab as well as the mod's own
        // tab; the obsidian generator is not added here.
        if (event.getTabKey() == CreativeModeTabs.BUILDING_BLOCKS) {
            event.accept(IRON_MONEY_GENERATOR_ITEM);
            event.accept(COPPER_MONEY_GENERATOR_ITEM);
            event.accept(GOLD_MONEY_GENERATOR_ITEM);
            event.accept(DIAMOND_MONEY_GENERATOR_ITEM);
            event.accept(NETHERITE_MONEY_GENERATOR_ITEM);
        }
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        // Runs on the game bus only because the constructor registered this instance there.
        LOGGER.info("MiguelEarning server starting");
    }
}
