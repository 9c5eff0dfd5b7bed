// Stand-in for NeoForge 21.1's ModConfig: and its loading: read, correct, write back the TOML file.
package net.neoforged.fml.config;

import java.io.IOException;
import java.nio.file.*;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import net.neoforged.neoforge.common.ModConfigSpec;

public record ModConfig(Type getType, ModConfigSpec getSpec, String getFileName) {
    public void load(Path configFolder) throws IOException {
        Path file = configFolder.resolve(getFileName);
        Files.createDirectories(file.getParent());
        CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().build();
        config.load();
        getSpec.correct(config);
        // Saves on every load, where NeoForge writes the file back only when correction changed
        // it.
        config.save();
        getSpec.acceptConfig(config);
    }

    public enum Type { COMMON, CLIENT, SERVER, STARTUP }
}
