/*
 * On enable, copies the bundled recipes.yml into the data folder unless it already exists, loads
 * the recipes, and wires one RecipeCommand as both executor and tab completer; on disable,
 * unregisters those recipes.
 */
package me.talretro.customrecipes;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.java.JavaPlugin;

public final class CustomRecipesPlugin extends JavaPlugin
{
    private RecipeManager recipeManager;

    @Override
    public void onEnable()
    {
        saveResource("recipes.yml", false);
        recipeManager = new RecipeManager(this);
        recipeManager.loadRecipes();

        RecipeCommand recipeCommand = new RecipeCommand(recipeManager);

        PluginCommand command = getCommand("customrecipes");
        if (command != null)
        {
            command.setExecutor(recipeCommand);
            command.setTabCompleter(recipeCommand);
        }
        getLogger().info("CustomRecipes wurde aktiviert.");
    }

    @Override
    public void onDisable()
    {
        // Null when onEnable stopped before the manager was created.
        if (recipeManager != null)
        {
            recipeManager.removeRecipes();
        }
    }
}
