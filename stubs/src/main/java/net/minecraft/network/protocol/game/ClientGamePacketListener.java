// Stand-in for Minecraft 1.21.1's ClientGamePacketListener: the client side that game packets go to.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
