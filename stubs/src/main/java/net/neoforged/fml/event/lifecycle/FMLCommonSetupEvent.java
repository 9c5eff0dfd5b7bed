// Stand-in for NeoForge 21.1's FMLCommonSetupEvent: fired on the mod bus once registries are filled.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLCommonSetupEvent extends Event {
}
