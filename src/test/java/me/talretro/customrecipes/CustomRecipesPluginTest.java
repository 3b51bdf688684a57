/*
 * Runs the plug-in through the stub host. Each test enables it in a temporary plugins folder and
 * reads the registered recipe keys, in registration order, from the static recipe registry, and
 * onDisable runs after every test. One test checks the default recipes, their removal on disable,
 * and which hand-edited entries survive validation. The other drives the customrecipes command and
 * its completer directly.
 */
package me.talretro.customrecipes;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CustomRecipesPluginTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private JavaPlugin plugin;

    @After
    public void disable()
    {
        plugin.onDisable();
    }

    private List<String> enable() throws Exception
    {
        plugin = JavaPlugin.load(folder.getRoot());
        return registered();
    }

    private static List<String> registered()
    {
        List<String> keys = new ArrayList<>();
        Bukkit.recipeIterator().forEachRemaining(recipe -> keys.add(recipe.key().key()));
        return keys;
    }

    private void writeRecipes(String recipes) throws Exception
    {
        // Writes a flow-style YAML map under recipes. The CustomRecipes folder must already exist
        // from an earlier enable, because Files.writeString creates no parent folders.
        Files.writeString(folder.getRoot().toPath().resolve("CustomRecipes/recipes.yml"), "{recipes: {" + recipes + "}}");
    }

    @Test
    public void enableKeepsEditsAndRegistersOnlyValidEntries() throws Exception
    {
        assertEquals(List.of("diamond_sword", "ender_pearls"), enable());
        plugin.onDisable();
        // The registry is static and shared by all tests, so disabling must empty it.
        assertEquals(List.of(), registered());

        // Only the first entry is valid: lowercase type and names pass, and 16 is the ender
        // pearl's stack limit, where 17 fails. The &stone anchor lets later entries reuse a good
        // result as *stone, so each one fails for one reason. SHAPED lowercases to the same key as
        // Shaped and is not registered.
        writeRecipes("""
            Shaped: {type: shaped, shape: [DD], ingredients: {D: diamond}, result: {material: ender_pearl, amount: 16}},
            no_type: {result: &stone {material: STONE}},
            bad_type: {type: ROUND, result: *stone},
            bad_result: {type: SHAPED, result: {material: GOLD}},
            amount: {type: SHAPELESS, ingredients: [STICK], result: {material: ENDER_PEARL, amount: 17}},
            rows: {type: SHAPED, shape: [D, D, D, D], ingredients: {D: STICK}, result: *stone},
            no_ingredients: {type: SHAPED, shape: [D], result: *stone},
            symbol: {type: SHAPED, shape: [D], ingredients: {DD: STICK}, result: *stone},
            bad_ingredient: {type: SHAPELESS, ingredients: [GOLD], result: *stone},
            ten: {type: SHAPELESS, ingredients: [STICK, STICK, STICK, STICK, STICK, STICK, STICK, STICK, STICK, STICK], result: *stone},
            SHAPED: {type: SHAPELESS, ingredients: [STICK], result: *stone},
            not_a_section: STONE""");
        assertEquals(List.of("shaped"), enable());
    }

    @Test
    public void reloadCommandFollowsTheFile() throws Exception
    {
        enable();
        var command = plugin.getCommand("customrecipes");
        List<String> messages = new ArrayList<>();
        writeRecipes("sticks: {type: SHAPELESS, ingredients: [STONE], result: {material: STICK}}");
        command.execute(messages::add, "cr", new String[] {"reload"});
        command.execute(messages::add, "cr", new String[0]);
        // RE completes because the argument is lowercased first, while x gives an empty list.
        messages.addAll(command.tabComplete(null, "cr", new String[] {"RE"}));
        messages.addAll(command.tabComplete(null, "cr", new String[] {"x"}));

        assertEquals(List.of("sticks"), registered());
        assertEquals(List.of("1 Custom Recipe(s) neu geladen.", "Verwendung: /cr reload", "reload"), messages);
    }
}
