// Stand-in for Minecraft 1.21.1's ResourceKey: interned, so keys compare with ==.
package net.minecraft.resources;

import java.util.*;
import net.minecraft.core.Registry;

public record ResourceKey<T>(ResourceLocation registry, ResourceLocation location) {
    /**
     * Holds keys strongly, unlike Minecraft's weak-valued map, so none is ever dropped.
     */
    private static final Map<ResourceKey<?>, ResourceKey<?>> VALUES = new HashMap<>();

    @SuppressWarnings("unchecked")
    private static synchronized <T> ResourceKey<T> intern(ResourceKey<T> key) { return (ResourceKey<T>) VALUES.computeIfAbsent(key, k -> k); }

    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registryKey, ResourceLocation location) {
        return intern(new ResourceKey<>(registryKey.location, location));
    }

    public static <T> ResourceKey<Registry<T>> createRegistryKey(ResourceLocation location) {
        return intern(new ResourceKey<>(ResourceLocation.withDefaultNamespace("root"), location));
    }
}
