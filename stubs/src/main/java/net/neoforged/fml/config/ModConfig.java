// Stand-in for NeoForge 21.1's ModConfig and the loading its config tracker does: opens the TOML file under the
// config folder, corrects it against the spec (missing or invalid values, comments), writes it back and
// hands it to the spec.
package net.neoforged.fml.config;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import net.neoforged.neoforge.common.ModConfigSpec;

public class ModConfig {
    private final Type type;
    private final ModConfigSpec spec;
    private final String fileName;

    public ModConfig(Type type, ModConfigSpec spec, String fileName) {
        this.type = type;
        this.spec = spec;
        this.fileName = fileName;
    }

    public Type getType() {
        return type;
    }

    public String getFileName() {
        return fileName;
    }

    public void load(Path configFolder) throws IOException {
        Path file = configFolder.resolve(fileName);
        Files.createDirectories(file.getParent());
        CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().build();
        config.load();
        spec.correct(config);
        config.save();
        spec.acceptConfig(config);
    }

    public enum Type {
        COMMON, CLIENT, SERVER, STARTUP
    }
}
