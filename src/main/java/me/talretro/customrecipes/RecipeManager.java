/*
 * Reads recipes.yml, turns each entry under "recipes" into a shaped or shapeless Bukkit recipe,
 * registers it with the server and tracks its key. Each load first unregisters everything the
 * previous load tracked, so reloads replace recipes rather than stacking them. A bad entry makes
 * the loaders throw IllegalArgumentException, which loadRecipes logs before it moves on to the
 * next entry.
 */
package me.talretro.customrecipes;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;

public final class RecipeManager
{
    private final CustomRecipesPlugin plugin;
    private final File recipesFile;
    /**
     * Holds only keys whose registration succeeded, and both removeRecipes and the count rely on
     * this.
     */
    private final List<NamespacedKey> loadedRecipes = new ArrayList<>();

    public RecipeManager(CustomRecipesPlugin plugin)
    {
        this.plugin = plugin;
        this.recipesFile = new File(plugin.getDataFolder(), "recipes.yml");
    }

    public void loadRecipes()
    {
        // Clears earlier registrations first so the same keys can be registered again.
        removeRecipes();

        YamlConfiguration config = YamlConfiguration.loadConfiguration(recipesFile);
        ConfigurationSection recipesSection = config.getConfigurationSection("recipes");

        if (recipesSection == null)
        {
            plugin.getLogger().warning("Kein 'recipes'-Abschnitt in recipes.yml gefunden.");
            return;
        }

        int loaded = 0;
        // getKeys(false) returns only the direct children, and each one is a recipe id.
        for (String recipeId : recipesSection.getKeys(false))
        {
            ConfigurationSection section = recipesSection.getConfigurationSection(recipeId);
            // Entries that are not sections, such as a plain value, are skipped without a warning.
            if (section == null)
            {
                continue;
            }

            try
            {
                loadRecipe(recipeId, section);
                loaded++;
            }
            catch (IllegalArgumentException exception)
            {
                plugin.getLogger().warning("Rezept '" + recipeId + "' konnte nicht geladen werden: " + exception.getMessage());
            }
        }

        plugin.getLogger().info(loaded + " Custom Recipe(s) geladen.");
    }

    private void loadRecipe(String recipeId, ConfigurationSection section)
    {
        String type = section.getString("type");
        if (type == null)
        {
            throw new IllegalArgumentException("Das Feld 'type' fehlt.");
        }

        String resultMaterialName = section.getString("result.material");
        if (resultMaterialName == null)
        {
            throw new IllegalArgumentException("result.material fehlt.");
        }

        Material resultMaterial = Material.matchMaterial(resultMaterialName);
        if (resultMaterial == null || resultMaterial.isAir())
        {
            throw new IllegalArgumentException("Ungültiges Ergebnis-Material: " + resultMaterialName);
        }

        // Defaults to 1 when absent; the upper bound depends on the material, so an item with a
        // max stack size of 16 rejects 17 while one with 64 accepts it.
        int amount = section.getInt("result.amount", 1);
        if (amount < 1 || amount > resultMaterial.getMaxStackSize())
        {
            throw new IllegalArgumentException("Ungültige Ergebnis-Anzahl: " + amount);
        }

        ItemStack result = new ItemStack(resultMaterial, amount);
        // Lowercased with the root locale, so the id "Magic_Sword" becomes the key magic_sword
        // whatever the server locale is.
        NamespacedKey key = new NamespacedKey(plugin, recipeId.toLowerCase(Locale.ROOT));

        switch (type.toUpperCase(Locale.ROOT))
        {
            case "SHAPED" -> loadShapedRecipe(key, result, section);
            case "SHAPELESS" -> loadShapelessRecipe(key, result, section);
            default -> throw new IllegalArgumentException("Unbekannter Typ: " + type);
        }

        // Reached only when the type loader returned normally, so failed entries are never
        // tracked.
        loadedRecipes.add(key);
    }

    private void loadShapedRecipe(NamespacedKey key, ItemStack result, ConfigurationSection section)
    {
        List<String> shape = section.getStringList("shape");
        // Crafting grids have at most three rows; an absent key gives an empty list and also fails
        // here.
        if (shape.isEmpty() || shape.size() > 3)
        {
            throw new IllegalArgumentException("SHAPED braucht 1 bis 3 Shape-Zeilen.");
        }

        ShapedRecipe recipe = new ShapedRecipe(key, result);
        // Set before the ingredients because each ingredient symbol is bound to characters of this
        // shape.
        recipe.shape(shape.toArray(new String[0]));

        ConfigurationSection ingredients = section.getConfigurationSection("ingredients");
        if (ingredients == null)
        {
            throw new IllegalArgumentException("ingredients fehlt.");
        }

        for (String symbol : ingredients.getKeys(false))
        {
            if (symbol.length() != 1)
            {
                throw new IllegalArgumentException("Ingredient-Schlüssel muss ein Zeichen sein: " + symbol);
            }

            // A missing value reaches parseMaterial as null and is rejected there.
            recipe.setIngredient(symbol.charAt(0), parseMaterial(ingredients.getString(symbol)));
        }

        // A false return means the server refused the recipe; throwing keeps its key out of
        // loadedRecipes.
        if (!Bukkit.addRecipe(recipe))
        {
            throw new IllegalArgumentException("Rezept konnte nicht registriert werden.");
        }
    }

    private void loadShapelessRecipe(NamespacedKey key, ItemStack result, ConfigurationSection section)
    {
        List<String> ingredients = section.getStringList("ingredients");
        if (ingredients.isEmpty())
        {
            throw new IllegalArgumentException("ingredients ist leer.");
        }
        // Nine matches the 3x3 grid; repeated names are allowed and require that material more
        // than once.
        if (ingredients.size() > 9)
        {
            throw new IllegalArgumentException("Maximal 9 Zutaten erlaubt.");
        }

        ShapelessRecipe recipe = new ShapelessRecipe(key, result);
        for (String materialName : ingredients)
        {
            recipe.addIngredient(parseMaterial(materialName));
        }

        if (!Bukkit.addRecipe(recipe))
        {
            throw new IllegalArgumentException("Rezept konnte nicht registriert werden.");
        }
    }

    private Material parseMaterial(String materialName)
    {
        if (materialName == null)
        {
            throw new IllegalArgumentException("Material fehlt.");
        }

        // matchMaterial ignores case, so "oak_planks" resolves to OAK_PLANKS; air is rejected just
        // like an unknown name.
        Material material = Material.matchMaterial(materialName);
        if (material == null || material.isAir())
        {
            throw new IllegalArgumentException("Ungültiges Material: " + materialName);
        }

        return material;
    }

    public void removeRecipes()
    {
        // Only keys from this manager's loads are removed, and an empty list makes this a no-op.
        for (NamespacedKey key : loadedRecipes)
        {
            Bukkit.removeRecipe(key);
        }
        loadedRecipes.clear();
    }

    public int getLoadedRecipeCount()
    {
        // Equals the number of recipes registered by the last load, or zero after removeRecipes.
        return loadedRecipes.size();
    }
}
