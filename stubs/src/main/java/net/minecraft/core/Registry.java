// Stand-in for Minecraft 1.21.1's Registry: a defaulted one answers unknown ids with its default.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final ResourceLocation defaultKey;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new HashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key, ResourceLocation defaultKey) {
        this.key = key;
        this.defaultKey = defaultKey;
    }

    /**
     * Registration is allowed at any time in this stub; Minecraft's built-in registries reject it
     * once frozen.
     */
    public static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
        if (registry.byId.putIfAbsent(id, value) != null)
            throw new IllegalStateException("Duplicate registration " + id);
        registry.byValue.put(value, id);
        return value;
    }

    public ResourceKey<? extends Registry<T>> key() { return key; }

    public T get(ResourceLocation id) { return byId.containsKey(id) ? byId.get(id) : byId.get(defaultKey); }

    public ResourceLocation getKey(T value) { return byValue.getOrDefault(value, defaultKey); }

    public Set<ResourceLocation> keySet() { return byId.keySet(); }
}
