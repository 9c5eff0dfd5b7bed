// Stand-in for NeoForge 21.1's ServerStartingEvent.
package net.neoforged.neoforge.event.server;

public class ServerStartingEvent extends net.neoforged.bus.api.Event {
}
