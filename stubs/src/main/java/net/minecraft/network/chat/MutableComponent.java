// Stand-in for Minecraft 1.21.1's MutableComponent: translated through assets/<namespace>/lang/en_us.json.
package net.minecraft.network.chat;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import com.google.gson.JsonParser;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private static final Map<String, String> LANGUAGE = new HashMap<>();
    private static final Set<String> LOADED = new HashSet<>();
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
    public synchronized String getString() {
        if (!translatable)
            return text;
        // Only namespaces named by a segment of the key are loaded, so text in another namespace's
        // file is found only after that namespace was loaded; Minecraft loads every namespace's
        // file.
        for (String namespace : text.split("\\."))
            if (LOADED.add(namespace))
                try (InputStream in = getClass().getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
                    if (in != null)
                        JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()
                                .forEach(entry -> LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
        return LANGUAGE.getOrDefault(text, text);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MutableComponent that && text.equals(that.text) && translatable == that.translatable && color == that.color;
    }

    @Override
    public int hashCode() { return Objects.hash(text, translatable, color); }

    @Override
    public String toString() { return getString(); }
}
