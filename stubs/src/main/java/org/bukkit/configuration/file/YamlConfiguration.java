// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public record YamlConfiguration(Map<?, ?> values) implements ConfigurationSection
{
    public static YamlConfiguration loadConfiguration(File file)
    {
        try
        {
            // A non-map top level quietly gives an empty config, whereas Bukkit logs an error.
            return new YamlConfiguration(new Yaml().load(Files.readString(file.toPath())) instanceof Map<?, ?> map ? map : Map.of());
        }
        catch (Exception exception)
        {
            Logger.getLogger("Bukkit").severe("Cannot load " + file + ": " + exception);
            return new YamlConfiguration(Map.of());
        }
    }
}
