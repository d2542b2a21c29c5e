// Stand-in for NEI's API (the host that loads this plug-in): keeps the registered recipe and usage
// handlers in order.
package codechicken.nei.api;

import codechicken.nei.recipe.TemplateRecipeHandler;

import java.util.ArrayList;
import java.util.List;

public class API {

    public static final List<TemplateRecipeHandler> recipeHandlers = new ArrayList<>();
    public static final List<TemplateRecipeHandler> usageHandlers = new ArrayList<>();

    public static void registerRecipeHandler(TemplateRecipeHandler handler) {
        recipeHandlers.add(handler);
    }

    public static void registerUsageHandler(TemplateRecipeHandler handler) {
        usageHandlers.add(handler);
    }
}
