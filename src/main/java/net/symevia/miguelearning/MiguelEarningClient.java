/*
 * Binds each generator menu type to the screen that draws it, running only on the physical client
 * so server installs never load the screen classes.
 */
package net.symevia.miguelearning;

import net.symevia.miguelearning.client.gui.MoneyGeneratorScreen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@Mod(value = MiguelEarning.MODID, dist = Dist.CLIENT)
@EventBusSubscriber(modid = MiguelEarning.MODID, value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class MiguelEarningClient {
    @SubscribeEvent
    public static void registerScreens(RegisterMenuScreensEvent event) {
        // The lambda adapts the screen constructor to the factory signature the event expects for
        // each menu type.
        event.register(MiguelEarning.MONEY_GENERATOR_MENU.get(), (menu, inv, title) -> new MoneyGeneratorScreen(menu, inv, title));
        event.register(MiguelEarning.OBSIDIAN_GENERATOR_MENU.get(), (menu, inv, title) -> new net.symevia.miguelearning.client.gui.ObsidianGeneratorScreen(menu, inv, title));
    }
}
