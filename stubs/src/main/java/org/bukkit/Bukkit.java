// Bukkit API stand-in, with the console host.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.java.JavaPlugin;

public final class Bukkit
{
    private static final Map<NamespacedKey, Recipe> recipes = new LinkedHashMap<>();

    public static boolean addRecipe(Recipe recipe)
    {
        return recipes.putIfAbsent(recipe.key(), recipe) == null;
    }

    public static void removeRecipe(NamespacedKey key)
    {
        recipes.remove(key);
    }

    /**
     * Yields only recipes added through addRecipe, unlike Bukkit, whose iterator also covers the
     * server's built-in recipes.
     */
    public static Iterator<Recipe> recipeIterator()
    {
        return recipes.values().iterator();
    }

    public static void main(String[] args) throws Exception
    {
        JavaPlugin plugin = JavaPlugin.load(new File("plugins"));
        Scanner input = new Scanner(System.in);
        String line;
        while (input.hasNextLine() && !(line = input.nextLine()).equals("stop"))
        {
            String[] words = line.replace("\t", "").split(" ", -1);
            String[] commandArgs = Arrays.copyOfRange(words, 1, words.length);
            var command = plugin.getCommand(words[0]);
            if (words[0].equals("recipes"))
            {
                recipes.values().forEach(System.out::println);
            }
            else if (command == null)
            {
                System.out.println("Unknown command: " + words[0]);
            }
            else if (line.endsWith("\t"))
            {
                System.out.println(command.tabComplete(System.out::println, words[0], commandArgs));
            }
            else
            {
                command.execute(System.out::println, words[0], commandArgs);
            }
        }
        plugin.onDisable();
    }
}
