/*
 * Serves one command whose only subcommand is reload, matched ignoring case. A missing or other
 * first argument gets a usage line with the label typed. Reload makes the recipe manager load its
 * recipes again and reports how many it now holds. Tab completion offers reload while the
 * lowercased first argument is a prefix of it.
 */
package me.talretro.customrecipes;

import java.util.List;
import java.util.Locale;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public final class RecipeCommand implements CommandExecutor, TabCompleter
{
    private final RecipeManager recipeManager;

    public RecipeCommand(RecipeManager recipeManager)
    {
        this.recipeManager = recipeManager;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        if (args.length == 0 || !args[0].equalsIgnoreCase("reload"))
        {
            sender.sendMessage("Verwendung: /" + label + " reload");
            // Returning true stops Bukkit from also sending plugin.yml's usage text.
            return true;
        }

        recipeManager.loadRecipes();
        sender.sendMessage(recipeManager.getLoadedRecipeCount() + " Custom Recipe(s) neu geladen.");
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args)
    {
        if (args.length == 1 && "reload".startsWith(args[0].toLowerCase(Locale.ROOT)))
        {
            return List.of("reload");
        }
        return List.of();
    }
}
