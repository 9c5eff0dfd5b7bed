// Stand-in for the game itself: loads the mods found beside META-INF/neoforge.mods.toml as NeoForge would,
// runs one server level with one player, and lets that player act through text commands. It also registers
// the stand-in for the SymeVia money item (symevia:money), a plain item from another mod.
package host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Stream;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class GameHost {
    public static final IEventBus MOD_BUS = BusBuilder.builder().build();
    public static final Level LEVEL = new Level(false);
    public static final List<String> CHAT = new ArrayList<>();
    public static final Player PLAYER = new Player(LEVEL) {
        @Override
        public void sendSystemMessage(Component message) {
            CHAT.add(message.getString());
        }
    };
    public static final List<ModContainer> MODS = new ArrayList<>();
    public static final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> TABS = new LinkedHashMap<>();
    public static final Map<MenuType<?>, MenuScreens.ScreenConstructor<?, ?>> SCREENS = new HashMap<>();
    private static Path configFolder;
    private static BlockPos menuPos;

    /** Loads the mods once per JVM: the registries are static. */
    public static synchronized void boot(Path gameFolder) throws Exception {
        if (configFolder != null)
            return;
        configFolder = gameFolder.resolve("config");
        // The game's bootstrap: the vanilla blocks and items register themselves as their classes load.
        Objects.requireNonNull(Blocks.AIR);
        Objects.requireNonNull(Items.AIR);
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("symevia", "money"), new Item(new Item.Properties()));

        for (Class<?> modClass : modClasses()) {
            Mod mod = modClass.getAnnotation(Mod.class);
            if (mod != null)
                construct(modClass, mod.value());
            EventBusSubscriber subscriber = modClass.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null)
                (subscriber.bus() == EventBusSubscriber.Bus.MOD ? MOD_BUS : NeoForge.EVENT_BUS).register(modClass);
        }
        loadConfigs();
        for (Registry<?> registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK_ENTITY_TYPE, BuiltInRegistries.MENU, BuiltInRegistries.CREATIVE_MODE_TAB))
            MOD_BUS.post(new RegisterEvent(registry.key(), registry));
        MOD_BUS.post(new RegisterCapabilitiesEvent());
        MOD_BUS.post(new FMLCommonSetupEvent());

        TABS.put(CreativeModeTabs.BUILDING_BLOCKS, new ArrayList<>());
        TABS.put(CreativeModeTabs.COMBAT, new ArrayList<>());
        for (ResourceLocation id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet())
            TABS.put(ResourceKey.create(net.minecraft.core.registries.Registries.CREATIVE_MODE_TAB, id), BuiltInRegistries.CREATIVE_MODE_TAB.get(id).getDisplayItems());
        TABS.forEach((key, entries) -> MOD_BUS.post(new BuildCreativeModeTabContentsEvent(key, entries)));

        MOD_BUS.post(new RegisterMenuScreensEvent(SCREENS));
        NeoForge.EVENT_BUS.post(new ServerStartingEvent());
    }

    /** Reads every registered config file under <game folder>/config, correcting and rewriting it. */
    public static void loadConfigs() throws Exception {
        for (ModContainer container : MODS)
            for (ModConfig config : container.configs)
                config.load(configFolder);
    }

    /** The classes in the folder that holds META-INF/neoforge.mods.toml, in name order. */
    private static List<Class<?>> modClasses() throws Exception {
        List<Class<?>> classes = new ArrayList<>();
        URL modsToml = GameHost.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
        Path root = Path.of(modsToml.toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, GameHost.class.getClassLoader()));
            }
        }
        return classes;
    }

    /** Calls the mod class's constructor with the mod bus and container, as far as it asks for them. */
    private static void construct(Class<?> modClass, String modId) throws Exception {
        ModContainer container = MODS.stream().filter(c -> c.getModId().equals(modId)).findFirst().orElseGet(() -> {
            MODS.add(new ModContainer(modId));
            return MODS.get(MODS.size() - 1);
        });
        Constructor<?> constructor = modClass.getConstructors()[0];
        Object[] arguments = Stream.of(constructor.getParameterTypes()).map(type -> type == IEventBus.class ? MOD_BUS : container).toArray();
        constructor.newInstance(arguments);
    }

    public static void main(String[] args) throws Exception {
        boot(Path.of("run"));
        System.out.println("Registered:");
        for (Registry<?> registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK_ENTITY_TYPE, BuiltInRegistries.MENU, BuiltInRegistries.CREATIVE_MODE_TAB))
            System.out.println("  " + registry.key().location() + ": " + registry.keySet().stream().filter(id -> !id.getNamespace().equals("minecraft")).toList());
        System.out.println("Config: " + configFolder.resolve(MODS.get(0).configs.get(0).getFileName()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.isBlank())
                continue;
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
        CHAT.clear();
        switch (words[0]) {
            case "place" -> {
                BlockPos pos = pos(words, 2);
                LEVEL.setBlockAndUpdate(pos, BuiltInRegistries.BLOCK.get(ResourceLocation.tryParse(words[1])).defaultBlockState());
                out.append("placed ").append(words[1]).append(" at ").append(pos).append('\n');
            }
            case "use" -> {
                ItemStack held = ItemStack.EMPTY;
                if (words.length > 4) {
                    held = new ItemStack(item(words[4]), Integer.parseInt(words[5]));
                    PLAYER.getInventory().setItem(PLAYER.getInventory().getFreeSlot(), held);
                }
                use(pos(words, 1), held);
                if (words.length > 4)
                    out.append("in hand: ").append(held).append('\n');
            }
            case "sneak" -> {
                PLAYER.setShiftKeyDown(true);
                use(pos(words, 1), ItemStack.EMPTY);
                PLAYER.setShiftKeyDown(false);
            }
            case "tick" -> {
                for (int i = Integer.parseInt(words[1]); i > 0; i--)
                    LEVEL.tickBlockEntities();
                out.append("ticked ").append(words[1]).append('\n');
            }
            case "show" -> show(pos(words, 1), out);
            case "inv" -> {
                for (int i = 0; i < PLAYER.getInventory().getContainerSize(); i++)
                    if (!PLAYER.getInventory().getItem(i).isEmpty())
                        out.append("slot ").append(i).append(": ").append(PLAYER.getInventory().getItem(i)).append('\n');
            }
            case "screen" -> screen(out);
            case "shift" -> {
                int index = Integer.parseInt(words[1]);
                AbstractContainerMenu menu = PLAYER.containerMenu;
                if (menu.getSlot(index).mayPickup(PLAYER))
                    out.append("moved: ").append(menu.quickMoveStack(PLAYER, index)).append('\n');
                else
                    out.append("slot ").append(index).append(" can't be taken from\n");
            }
            case "tabs" -> TABS.forEach((key, entries) -> {
                CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(key.location());
                out.append("tab ").append(key.location());
                if (tab != null)
                    out.append(" \"").append(tab.getDisplayName().getString()).append("\" icon ").append(tab.getIconItem().getItem())
                            .append(" after ").append(tab.tabsBefore().stream().map(ResourceKey::location).toList());
                out.append(": ").append(entries.stream().map(ItemStack::getItem).toList()).append('\n');
            });
            case "hopper" -> {
                IItemHandler handler = LEVEL.getCapability(Capabilities.ItemHandler.BLOCK, pos(words, 1), Direction.UP);
                ItemStack stack = new ItemStack(item(words[4]), Integer.parseInt(words[5]));
                for (int slot = 0; slot < handler.getSlots() && !stack.isEmpty(); slot++)
                    stack = handler.insertItem(slot, stack, false);
                out.append(stack.isEmpty() ? "all inserted" : "refused: " + stack).append('\n');
            }
            case "pull" -> {
                IItemHandler handler = LEVEL.getCapability(Capabilities.ItemHandler.BLOCK, pos(words, 1), Direction.DOWN);
                for (int slot = 0; slot < handler.getSlots(); slot++) {
                    ItemStack pulled = handler.extractItem(slot, 64, false);
                    if (!pulled.isEmpty())
                        out.append("pulled from slot ").append(slot).append(": ").append(pulled).append('\n');
                }
            }
            case "break" -> {
                LEVEL.removeBlock(pos(words, 1), false);
                LEVEL.drops.forEach(drop -> out.append("dropped: ").append(drop).append('\n'));
                LEVEL.drops.clear();
            }
            case "reload" -> {
                // As a server restart: each block entity is saved and its tag loaded into a fresh one.
                for (BlockEntity old : LEVEL.getBlockEntities()) {
                    BlockEntity fresh = old.getType().create(old.getBlockPos(), old.getBlockState());
                    fresh.loadWithComponents(old.saveWithoutMetadata(LEVEL.registryAccess()), LEVEL.registryAccess());
                    LEVEL.setBlockEntity(fresh);
                }
                out.append("reloaded ").append(LEVEL.getBlockEntities().size()).append(" block entities\n");
            }
            default -> out.append("commands: place <block> x y z | use x y z [<item> <count>] | sneak x y z | tick <n> | show x y z | inv"
                    + " | screen | shift <slot> | tabs | hopper x y z <item> <count> | pull x y z | break x y z | reload\n");
        }
        CHAT.forEach(message -> out.append("[chat] ").append(message).append('\n'));
        return out.toString();
    }

    private static BlockPos pos(String[] words, int from) {
        return new BlockPos(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
    }

    private static Item item(String id) {
        return BuiltInRegistries.ITEM.get(ResourceLocation.tryParse(id));
    }

    /** A right-click on the block's top face, as the server handles it. */
    private static void use(BlockPos pos, ItemStack held) {
        BlockState state = LEVEL.getBlockState(pos);
        BlockHitResult hit = new BlockHitResult(pos, Direction.UP);
        AbstractContainerMenu before = PLAYER.containerMenu;
        if (!PLAYER.isShiftKeyDown() || held.isEmpty()) {
            if (state.useItemOn(held, LEVEL, PLAYER, InteractionHand.MAIN_HAND, hit) == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION)
                state.useWithoutItem(LEVEL, PLAYER, hit);
        }
        if (PLAYER.containerMenu != before)
            menuPos = pos;
    }

    private static void show(BlockPos pos, StringBuilder out) {
        BlockEntity blockEntity = LEVEL.getBlockEntity(pos);
        IItemHandler handler = LEVEL.getCapability(Capabilities.ItemHandler.BLOCK, pos, null);
        out.append(LEVEL.getBlockState(pos).getBlock().getDescriptionId()).append(" at ").append(pos).append('\n');
        for (int slot = 0; handler != null && slot < handler.getSlots(); slot++)
            out.append("  slot ").append(slot).append(": ").append(handler.getStackInSlot(slot)).append('\n');
        if (blockEntity instanceof net.symevia.miguelearning.blocks.entity.MoneyGeneratorBlockEntity generator)
            out.append("  fuel ").append(generator.getFuelCount()).append(", paper ").append(generator.getPaperCount()).append(", ink ")
                    .append(generator.getInkCount()).append(", money $").append(generator.getTotalMoneyGenerated()).append('\n');
        if (blockEntity instanceof net.symevia.miguelearning.blocks.entity.ObsidianGeneratorBlockEntity generator)
            out.append("  fuel ").append(generator.getFuelCount()).append(", paper ").append(generator.getPaperCount()).append(", ink ")
                    .append(generator.getInkCount()).append('\n');
        if (blockEntity != null) {
            var tag = blockEntity.getUpdateTag(LEVEL.registryAccess());
            out.append("  progress ").append(tag.getInt("Progress")).append(", fuel time ").append(tag.getInt("FuelTime")).append('\n');
        }
    }

    /** The client's side of an open menu: its menu built from the block position, its data, its screen. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void screen(StringBuilder out) {
        AbstractContainerMenu server = PLAYER.containerMenu;
        AbstractContainerMenu client = server.getType().create(server.containerId, PLAYER.getInventory(), new RegistryFriendlyByteBuf().writeBlockPos(menuPos));
        server.sendAllDataTo(client);
        Component title = ((MenuProvider) LEVEL.getBlockEntity(menuPos)).getDisplayName();
        AbstractContainerScreen<?> screen = ((MenuScreens.ScreenConstructor) SCREENS.get(client.getType())).create(client, PLAYER.getInventory(), title);
        GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, 0, 0, 0f);
        graphics.drawn.forEach(drawn -> out.append(drawn).append('\n'));
        for (int i = 0; i < client.slots.size(); i++)
            if (client.getSlot(i).hasItem())
                out.append("slot ").append(i).append(": ").append(client.getSlot(i).getItem()).append('\n');
    }
}
