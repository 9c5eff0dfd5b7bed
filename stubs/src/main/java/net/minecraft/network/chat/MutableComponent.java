// Stand-in for Minecraft 1.21.1's MutableComponent: text with a colour, equal by value. Translation keys are
// looked up in assets/<namespace>/lang/en_us.json for each dotted part of the key.
package net.minecraft.network.chat;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import com.google.gson.JsonParser;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;

public class MutableComponent implements Component {
    private static final Map<String, String> LANGUAGE = new HashMap<>();
    private static final Set<String> LOADED_NAMESPACES = new HashSet<>();
    private final String text;
    private final boolean translatable;
    private ChatFormatting color;

    MutableComponent(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public MutableComponent withStyle(ChatFormatting format) {
        color = format;
        return this;
    }

    @Override
    public String getString() {
        if (!translatable)
            return text;
        for (String namespace : text.split("\\."))
            loadLanguage(namespace);
        return LANGUAGE.getOrDefault(text, text);
    }

    private static synchronized void loadLanguage(String namespace) {
        if (!LOADED_NAMESPACES.add(namespace))
            return;
        try (InputStream in = MutableComponent.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
            if (in != null)
                JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()
                        .forEach(entry -> LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.putString(translatable ? "translate" : "text", text);
        if (color != null)
            tag.putString("color", color.name());
        return tag;
    }

    public static MutableComponent load(CompoundTag tag) {
        boolean translatable = tag.contains("translate");
        MutableComponent component = new MutableComponent(tag.getString(translatable ? "translate" : "text"), translatable);
        return tag.contains("color") ? component.withStyle(ChatFormatting.valueOf(tag.getString("color"))) : component;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MutableComponent component && text.equals(component.text)
                && translatable == component.translatable && color == component.color;
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, translatable, color);
    }

    @Override
    public String toString() {
        return getString();
    }
}
