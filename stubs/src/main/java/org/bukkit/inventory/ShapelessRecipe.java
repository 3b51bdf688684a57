// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public record ShapelessRecipe(NamespacedKey key, ItemStack result, List<Material> ingredients) implements Recipe
{
    public ShapelessRecipe(NamespacedKey key, ItemStack result)
    {
        this(key, result, new ArrayList<>());
    }

    public void addIngredient(Material material)
    {
        // Unlike Bukkit, there is no limit of nine ingredients.
        ingredients.add(material);
    }
}
