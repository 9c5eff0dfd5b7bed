// Stand-in for Minecraft 1.21.1's CompoundTag.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void put(String key, Tag tag) { values.put(key, tag); }

    public void putInt(String key, int value) { values.put(key, value); }

    public void putLong(String key, long value) { values.put(key, value); }

    public boolean contains(String key) { return values.containsKey(key); }

    /**
     * Values stored by putInt or putLong give null in this stub; Minecraft holds them as tags.
     */
    public Tag get(String key) { return values.get(key) instanceof Tag tag ? tag : null; }

    /**
     * Only a value stored by putInt is read in this stub, so a long gives 0; Minecraft accepts any
     * numeric tag.
     */
    public int getInt(String key) { return values.get(key) instanceof Integer value ? value : 0; }

    public long getLong(String key) { return values.get(key) instanceof Long value ? value : 0L; }

    public CompoundTag getCompound(String key) { return values.get(key) instanceof CompoundTag value ? value : new CompoundTag(); }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof Tag tag ? tag.copy() : value));
        return copy;
    }

    @Override
    public boolean equals(Object other) { return other instanceof CompoundTag tag && values.equals(tag.values); }

    @Override
    public int hashCode() { return values.hashCode(); }
}
