// Stand-in for NeoForge 21.1's ModContainer.
package net.neoforged.fml;

import java.util.*;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    public final List<ModConfig> configs = new ArrayList<>();

    /**
     * Only records the config; nothing loads it.
     */
    public void registerConfig(ModConfig.Type type, ModConfigSpec configSpec, String fileName) {
        configs.add(new ModConfig(type, configSpec, fileName));
    }
}
