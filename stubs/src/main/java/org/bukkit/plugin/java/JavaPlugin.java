// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin
{
    private String name;
    private File dataFolder;
    private final Map<String, PluginCommand> commands = new HashMap<>();

    // Enables the plug-in that plugin.yml names.
    public static JavaPlugin load(File pluginsFolder) throws Exception
    {
        Map<String, Object> description = new Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.name = (String) description.get("name");
        plugin.dataFolder = new File(pluginsFolder, plugin.name);
        ((Map<?, ?>) description.get("commands")).keySet().forEach(command -> plugin.commands.put((String) command, new PluginCommand()));
        plugin.onEnable();
        return plugin;
    }

    public abstract void onEnable();

    public abstract void onDisable();

    public String getName()
    {
        return name;
    }

    public File getDataFolder()
    {
        return dataFolder;
    }

    public Logger getLogger()
    {
        return Logger.getLogger(name);
    }

    public PluginCommand getCommand(String name)
    {
        return commands.get(name);
    }

    public void saveResource(String path, boolean replace)
    {
        File file = new File(dataFolder, path);
        try (InputStream input = getClass().getResourceAsStream("/" + path))
        {
            if (input == null)
            {
                throw new IllegalArgumentException("No resource " + path);
            }
            // With replace false, an existing file is skipped silently, whereas Bukkit logs a
            // warning.
            if (replace || !file.exists())
            {
                // Only the data folder is made, not the subfolders of the path as Bukkit makes
                // them.
                dataFolder.mkdirs();
                Files.copy(input, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        catch (IOException exception)
        {
            throw new UncheckedIOException(exception);
        }
    }
}
