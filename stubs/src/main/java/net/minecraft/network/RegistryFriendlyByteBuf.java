// Stand-in for Minecraft 1.21.1's RegistryFriendlyByteBuf: the extra data sent when a menu opens, as a queue
// of values instead of bytes.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.core.BlockPos;

public class RegistryFriendlyByteBuf {
    private final Queue<Object> values = new ArrayDeque<>();

    public RegistryFriendlyByteBuf writeBlockPos(BlockPos pos) {
        values.add(pos);
        return this;
    }

    public BlockPos readBlockPos() {
        return (BlockPos) values.remove();
    }
}
