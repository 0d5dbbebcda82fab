// Stand-in for Bukkit's YAML configuration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (Reader in = Files.newBufferedReader(file.toPath())) {
            // Malformed YAML throws here, while Bukkit's loadConfiguration logs it and returns an
            // empty configuration.
            Map<String, Object> map = new Yaml().load(in);
            if (map != null) {
                config.root = map;
            }
        } catch (IOException missing) {
            // a missing or unreadable file gives an empty configuration
        }
        return config;
    }
}
