// Stand-in for NEI's TemplateRecipeHandler (the host that loads this plug-in): the base of a recipe
// view; NEI asks a fresh instance for each lookup.
package codechicken.nei.recipe;

import codechicken.nei.PositionedStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

public abstract class TemplateRecipeHandler {

    /** The recipes that the lookup found. */
    public ArrayList<CachedRecipe> arecipes = new ArrayList<>();
    /** Ticks since the view opened; cycling slots read it. */
    public int cycleticks;

    public abstract String getRecipeName();

    public abstract String getGuiTexture();

    public abstract String getHandlerId();

    public abstract int recipiesPerPage();

    /** Draws a recipe's background; the views draw their own over this, which draws nothing. */
    public void drawBackground(int recipe) {
    }

    /** NEI's recipe entry: ("item", stack) asks for the recipes of the stack. */
    public void loadCraftingRecipes(String outputId, Object... results) {
        if ("item".equals(outputId)) loadCraftingRecipes((ItemStack) results[0]);
    }

    public void loadCraftingRecipes(ItemStack result) {
    }

    /** NEI's usage entry: ("item", stack) asks for the usages of the stack. */
    public void loadUsageRecipes(String inputId, Object... ingredients) {
        if ("item".equals(inputId)) loadUsageRecipes((ItemStack) ingredients[0]);
    }

    public void loadUsageRecipes(ItemStack ingredient) {
    }

    public abstract class CachedRecipe {

        public abstract List<PositionedStack> getIngredients();

        public abstract PositionedStack getResult();
    }
}
