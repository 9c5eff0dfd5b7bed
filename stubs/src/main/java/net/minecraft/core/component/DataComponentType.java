// Stand-in for Minecraft 1.21.1's DataComponentType: a typed item component; the two functions stand in for
// its codec when an item stack is saved and loaded.
package net.minecraft.core.component;

import java.util.function.Function;

import net.minecraft.nbt.Tag;

public final class DataComponentType<T> {
    public final String name;
    public final Function<T, Tag> encoder;
    public final Function<Tag, T> decoder;

    public DataComponentType(String name, Function<T, Tag> encoder, Function<Tag, T> decoder) {
        this.name = name;
        this.encoder = encoder;
        this.decoder = decoder;
    }
}
