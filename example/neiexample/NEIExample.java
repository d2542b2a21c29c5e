// The start: does NEI's part of loading the plug-in and looking items up, and prints what the views
// show. Run with item names as arguments, each "name" or "name:damage".
package neiexample;

import codechicken.nei.PositionedStack;
import codechicken.nei.api.API;
import codechicken.nei.recipe.GuiRecipeTab;
import codechicken.nei.recipe.TemplateRecipeHandler;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import su.ixneren.neitinker.NEITCConfig;

/**
 * The printed text for each argument is its "== arg" header, then the recipe views, then the usage
 * views, each headed by the handler's name and its tab icon item.
 */
public class NEIExample {

    /**
     * Each argument is looked up on its own. A name that is not in the item registry prints a line
     * and is skipped, and the loop goes on to the next argument.
     */
    public static void main(String[] args) throws Exception {
        // Wraps standard output in a UTF-8 PrintStream with autoflush on, so each println reaches
        // the console at once.
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        // Must run before any lookup, because it fills API.recipeHandlers and API.usageHandlers;
        // without it both lists stay empty and nothing is found.
        new NEITCConfig().loadConfig();
        for (String arg : args) {
            // "pickaxe:2" splits into ["pickaxe", "2"]. Text after a second colon is ignored, and
            // a damage that is not a number makes parseInt throw.
            String[] name = arg.split(":");
            Item item = Item.itemRegistry.get(name[0]);
            if (item == null) {
                System.out.println("== " + arg + ": no such item");
                continue;
            }
            ItemStack stack = new ItemStack(item, 1, name.length > 1 ? Integer.parseInt(name[1]) : 0);
            System.out.println("== " + arg);
            // The recipe lookup runs first. The usage print on the next line runs whatever it
            // found, because it is the left operand of &&, so the closing message appears only
            // when both found nothing.
            boolean found = print("recipe", lookup(API.recipeHandlers, false, stack));
            if (!print("usage", lookup(API.usageHandlers, true, stack)) && !found)
                System.out.println("no handler found anything");
        }
    }

    /** Asks a fresh instance of each handler's class, all handed the one stack, as NEI does. */
    public static List<TemplateRecipeHandler> lookup(List<TemplateRecipeHandler> handlers, boolean usage,
                                                     ItemStack stack) throws ReflectiveOperationException {
        List<TemplateRecipeHandler> asked = new ArrayList<>();
        for (TemplateRecipeHandler registered : handlers) {
            // newInstance needs a public no-argument constructor. Each lookup fills a new handler,
            // so the registered instance's arecipes is never filled and no result carries over
            // between arguments.
            TemplateRecipeHandler handler = registered.getClass().newInstance();
            // The "item" id sends the call on to the ItemStack overload.
            if (usage) handler.loadUsageRecipes("item", stack);
            else handler.loadCraftingRecipes("item", stack);
            asked.add(handler);
        }
        return asked;
    }

    private static boolean print(String kind, List<TemplateRecipeHandler> handlers) {
        boolean found = false;
        for (TemplateRecipeHandler handler : handlers) {
            if (handler.arecipes.isEmpty()) continue;
            found = true;
            // Each handler that finds something must have a tab in GuiRecipeTab.handlerMap under
            // its handler id, or .itemId is read from null.
            System.out.println(kind + "s in " + handler.getRecipeName() + " (tab icon "
                + GuiRecipeTab.handlerMap.get(handler.getHandlerId()).itemId + ")");
            for (int i = 0; i < handler.arecipes.size(); i++) {
                // print, not println, so whatever drawBackground writes continues this line.
                System.out.print("  " + kind + " " + (i + 1) + ": ");
                handler.drawBackground(i);
                for (PositionedStack stack : handler.arecipes.get(i).getIngredients())
                    System.out.println("    " + stack.items[0] + " at " + stack.relx + "," + stack.rely);
            }
        }
        return found;
    }
}
