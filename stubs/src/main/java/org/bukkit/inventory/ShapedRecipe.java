// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public record ShapedRecipe(NamespacedKey key, ItemStack result, List<String> shape, Map<Character, Material> ingredients)
    implements Recipe
{
    public ShapedRecipe(NamespacedKey key, ItemStack result)
    {
        this(key, result, new ArrayList<>(), new LinkedHashMap<>());
    }

    public void shape(String... rows)
    {
        for (String row : rows)
        {
            // Unlike Bukkit, more than three rows pass, and rows are appended instead of replacing
            // the shape.
            if (row.isEmpty() || row.length() > 3 || row.length() != rows[0].length())
            {
                throw new IllegalArgumentException("Bad shape row: " + row);
            }
        }
        shape.addAll(List.of(rows));
    }

    public void setIngredient(char symbol, Material material)
    {
        if (String.join("", shape).indexOf(symbol) < 0)
        {
            throw new IllegalArgumentException("Not in the shape: " + symbol);
        }
        ingredients.put(symbol, material);
    }
}
