// Bukkit API stand-in.
package org.bukkit.configuration;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.configuration.file.YamlConfiguration;

public interface ConfigurationSection
{
    Map<?, ?> values();

    private Object get(String path)
    {
        Object value = values();
        for (String part : path.split("\\."))
        {
            value = value instanceof Map<?, ?> map ? map.get(part) : null;
        }
        return value;
    }

    default ConfigurationSection getConfigurationSection(String path)
    {
        return get(path) instanceof Map<?, ?> map ? new YamlConfiguration(map) : null;
    }

    default Set<String> getKeys(boolean deep)
    {
        // The deep flag is ignored, whereas Bukkit also lists nested paths when it is true.
        return new LinkedHashSet<>(values().keySet().stream().map(String::valueOf).toList());
    }

    default String getString(String path)
    {
        return Objects.toString(get(path), null);
    }

    default int getInt(String path, int defaultValue)
    {
        return get(path) instanceof Number number ? number.intValue() : defaultValue;
    }

    default List<String> getStringList(String path)
    {
        return get(path) instanceof List<?> list ? list.stream().map(String::valueOf).toList() : List.of();
    }
}
