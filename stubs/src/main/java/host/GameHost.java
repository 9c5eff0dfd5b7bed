// Stand-in for the game: loads the mod beside META-INF/neoforge.mods.toml as NeoForge would, runs one server
// level with one player and takes that player's commands, a line each. It also registers a plain item as the
// stand-in for the SymeVia mod's money item, symevia:money.
package host;

import java.io.*;
import java.lang.reflect.Constructor;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.*;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.*;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.symevia.miguelearning.blocks.entity.*;

public final class GameHost {
    public static final IEventBus MOD_BUS = BusBuilder.builder().build();
    public static final Level LEVEL = new Level(false);
    public static final List<String> CHAT = new ArrayList<>();
    /**
     * Messages to this player are collected in CHAT and echoed by run, instead of being sent to a
     * client.
     */
    public static final Player PLAYER = new Player(LEVEL) {
        @Override
        public void sendSystemMessage(Component message) { CHAT.add(message.getString()); }
    };
    public static final Map<String, ModContainer> MODS = new LinkedHashMap<>();
    public static final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> TABS = new LinkedHashMap<>();
    public static final Map<MenuType<?>, MenuScreens.ScreenConstructor<?, ?>> SCREENS = new HashMap<>();
    public static final List<Registry<?>> REGISTRIES = List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM,
            BuiltInRegistries.BLOCK_ENTITY_TYPE, BuiltInRegistries.MENU, BuiltInRegistries.CREATIVE_MODE_TAB);
    public static Path configFolder;
    private static BlockPos menuPos;

    /** Loads the mods, once per JVM since the registries are static. */
    public static synchronized void boot(Path gameFolder) throws Exception {
        if (configFolder != null)
            return;
        configFolder = gameFolder.resolve("config");
        // The game's bootstrap: vanilla blocks and items register themselves as their classes load.
        Objects.requireNonNull(Blocks.AIR);
        Objects.requireNonNull(Items.AIR);
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("symevia", "money"), new Item(new Item.Properties()));

        Path root = Path.of(GameHost.class.getClassLoader().getResource("META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.').replace(".class", "");
                Class<?> type = Class.forName(name, false, GameHost.class.getClassLoader());
                if (type.getAnnotation(Mod.class) != null) {
                    // The constructor gets the mod bus and the mod's container, as far as it asks for them.
                    ModContainer container = MODS.computeIfAbsent(type.getAnnotation(Mod.class).value(), id -> new ModContainer());
                    Constructor<?> constructor = type.getConstructors()[0];
                    // Every parameter that isn't IEventBus gets the ModContainer; NeoForge's
                    // loader also accepts a Dist parameter, which this host does not supply.
                    constructor.newInstance(Stream.of(constructor.getParameterTypes()).map(p -> p == IEventBus.class ? MOD_BUS : container).toArray());
                }
                if (type.getAnnotation(EventBusSubscriber.class) != null)
                    (type.getAnnotation(EventBusSubscriber.class).bus() == EventBusSubscriber.Bus.MOD ? MOD_BUS : NeoForge.EVENT_BUS).register(type);
            }
        }
        loadConfigs();
        REGISTRIES.forEach(registry -> MOD_BUS.post(new RegisterEvent(registry)));
        MOD_BUS.post(new RegisterCapabilitiesEvent());
        MOD_BUS.post(new FMLCommonSetupEvent());
        // Creative tab contents: each mod tab's own items, then what the mods add to each tab.
        TABS.put(CreativeModeTabs.BUILDING_BLOCKS, new ArrayList<>());
        TABS.put(CreativeModeTabs.COMBAT, new ArrayList<>());
        for (ResourceLocation id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet())
            TABS.put(ResourceKey.create(Registries.CREATIVE_MODE_TAB, id), BuiltInRegistries.CREATIVE_MODE_TAB.get(id).getDisplayItems());
        TABS.forEach((key, entries) -> MOD_BUS.post(new BuildCreativeModeTabContentsEvent(key, entries)));
        MOD_BUS.post(new RegisterMenuScreensEvent(SCREENS));
        NeoForge.EVENT_BUS.post(new ServerStartingEvent());
    }

    /** Reads each registered config file under <game folder>/config; it is corrected and written back. */
    public static void loadConfigs() throws IOException {
        for (ModContainer container : MODS.values())
            for (ModConfig config : container.configs)
                config.load(configFolder);
    }

    public static void main(String[] args) throws Exception {
        boot(Path.of("run"));
        for (Registry<?> registry : REGISTRIES)
            System.out.println("registered " + registry.key().location() + ": " + registry.keySet().stream().filter(id -> !id.getNamespace().equals("minecraft")).toList());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            System.out.println("> " + line);
            try {
                System.out.print(run(line));
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }

    /** Runs one player command and returns what the player sees. */
    public static String run(String line) {
        String[] words = line.trim().split("\\s+");
        StringBuilder out = new StringBuilder();
        int at = words[0].equals("place") ? 2 : 1;
        BlockPos pos = words.length > at + 2 ? new BlockPos(Integer.parseInt(words[at]), Integer.parseInt(words[at + 1]), Integer.parseInt(words[at + 2])) : null;
        IItemHandler handler = pos == null ? null : LEVEL.getCapability(Capabilities.ItemHandler.BLOCK, pos, Direction.UP);
        CHAT.clear();
        switch (words[0]) {
            case "place" -> LEVEL.setBlockAndUpdate(pos, BuiltInRegistries.BLOCK.get(ResourceLocation.tryParse(words[1])).defaultBlockState());
            case "use", "sneak" -> {
                ItemStack held = words.length > 4 ? new ItemStack(item(words[4]), Integer.parseInt(words[5])) : ItemStack.EMPTY;
                if (!held.isEmpty())
                    PLAYER.getInventory().setItem(PLAYER.getInventory().getFreeSlot(), held);
                PLAYER.setShiftKeyDown(words[0].equals("sneak"));
                // As the server does: the held item first; an empty hand, or an item the block passes on, uses the block.
                BlockHitResult hit = new BlockHitResult(pos, Direction.UP);
                AbstractContainerMenu before = PLAYER.containerMenu;
                // The block is asked even when a sneaking player holds an item, unlike the game,
                // which skips the block in that case.
                if (LEVEL.getBlockState(pos).useItemOn(held, LEVEL, PLAYER, InteractionHand.MAIN_HAND, hit) == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION)
                    LEVEL.getBlockState(pos).useWithoutItem(LEVEL, PLAYER, hit);
                PLAYER.setShiftKeyDown(false);
                menuPos = PLAYER.containerMenu != before ? pos : menuPos;
                out.append(words.length > 4 ? "in hand: " + held + "\n" : "");
            }
            case "tick" -> {
                for (int i = Integer.parseInt(words[1]); i > 0; i--)
                    LEVEL.tickBlockEntities();
            }
            case "show" -> {
                for (int slot = 0; slot < handler.getSlots(); slot++)
                    out.append("slot " + slot + ": " + handler.getStackInSlot(slot) + "\n");
                BlockEntity generator = LEVEL.getBlockEntity(pos);
                if (generator instanceof MoneyGeneratorBlockEntity tiered)
                    out.append(String.format("fuel %d, paper %d, ink %d, money $%d%n", tiered.getFuelCount(), tiered.getPaperCount(), tiered.getInkCount(), tiered.getTotalMoneyGenerated()));
                if (generator instanceof ObsidianGeneratorBlockEntity obsidian)
                    out.append(String.format("fuel %d, paper %d, ink %d%n", obsidian.getFuelCount(), obsidian.getPaperCount(), obsidian.getInkCount()));
                var tag = generator.getUpdateTag(LEVEL.registryAccess());
                out.append("progress " + tag.getInt("Progress") + ", fuel time " + tag.getInt("FuelTime") + "\n");
            }
            case "inv" -> {
                for (int i = 0; i < 36; i++)
                    if (!PLAYER.getInventory().getItem(i).isEmpty())
                        out.append("slot " + i + ": " + PLAYER.getInventory().getItem(i) + "\n");
            }
            case "screen" -> screen(out);
            case "shift" -> {
                int index = Integer.parseInt(words[1]);
                boolean allowed = PLAYER.containerMenu.getSlot(index).mayPickup(PLAYER);
                out.append(allowed ? "moved: " + PLAYER.containerMenu.quickMoveStack(PLAYER, index) : "slot can't be taken from").append('\n');
            }
            case "tabs" -> TABS.forEach((key, entries) -> {
                CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(key.location());
                out.append("tab ").append(key.location()).append(tab == null ? "" : " \"" + tab.getDisplayName().getString() + "\" icon "
                        + tab.getIconItem().getItem() + " after " + tab.tabsBefore().stream().map(ResourceKey::location).toList());
                out.append(": ").append(entries.stream().map(ItemStack::getItem).toList()).append('\n');
            });
            case "hopper" -> {
                ItemStack stack = new ItemStack(item(words[4]), Integer.parseInt(words[5]));
                for (int slot = 0; slot < handler.getSlots(); slot++)
                    stack = handler.insertItem(slot, stack, false);
                out.append("refused: " + stack + "\n");
            }
            case "pull" -> {
                for (int slot = 0; slot < handler.getSlots(); slot++)
                    out.append("pulled from slot " + slot + ": " + handler.extractItem(slot, 64, false) + "\n");
            }
            case "break" -> {
                LEVEL.removeBlock(pos, false);
                LEVEL.drops.forEach(drop -> out.append("dropped: " + drop + "\n"));
                LEVEL.drops.clear();
            }
            case "reload" -> {
                // As a server restart: each block entity's saved tag is loaded into a fresh one.
                for (BlockEntity old : LEVEL.getBlockEntities()) {
                    BlockEntity fresh = old.getType().create(old.getBlockPos(), old.getBlockState());
                    fresh.loadWithComponents(old.saveWithoutMetadata(LEVEL.registryAccess()), LEVEL.registryAccess());
                    LEVEL.setBlockEntity(fresh);
                }
            }
            default -> out.append("unknown command; see README.md\n");
        }
        CHAT.forEach(message -> out.append("[chat] " + message + "\n"));
        return out.toString();
    }

    private static Item item(String id) { return BuiltInRegistries.ITEM.get(ResourceLocation.tryParse(id)); }

    /** The client's side of the open menu: the menu built from the block position, its data, its screen. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void screen(StringBuilder out) {
        // The client menu's constructor looks the block entity up in the player's level, which
        // here is the server's level, so it gets the server's block entity rather than a client
        // copy.
        AbstractContainerMenu client = PLAYER.containerMenu.getType().create(PLAYER.containerMenu.containerId, PLAYER.getInventory(), new RegistryFriendlyByteBuf().writeBlockPos(menuPos));
        PLAYER.containerMenu.sendAllDataTo(client);
        Component title = ((MenuProvider) LEVEL.getBlockEntity(menuPos)).getDisplayName();
        GuiGraphics graphics = new GuiGraphics();
        ((MenuScreens.ScreenConstructor) SCREENS.get(client.getType())).create(client, PLAYER.getInventory(), title).render(graphics, 0, 0, 0f);
        graphics.drawn.forEach(drawn -> out.append(drawn + "\n"));
        for (Slot slot : client.slots)
            out.append(slot.hasItem() ? "slot " + slot.index + ": " + slot.getItem() + "\n" : "");
    }
}
