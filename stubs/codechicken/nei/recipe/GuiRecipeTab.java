// Stand-in for NEI's GuiRecipeTab (the host that loads this plug-in): the recipe tabs.
package codechicken.nei.recipe;

import java.util.HashMap;

public class GuiRecipeTab {

    /** Each handler's tab, by handler id. */
    public static final HashMap<String, HandlerInfo> handlerMap = new HashMap<>();
}
