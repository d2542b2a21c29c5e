// Stand-in for NEI's HandlerInfo (the host that loads this plug-in): a recipe tab's handler, icon item
// and size.
package codechicken.nei.recipe;

public class HandlerInfo {

    public final String handlerName;
    public String itemId;
    public int height;
    public int width;
    public int maxRecipesPerPage;

    public HandlerInfo(String handlerName, String modName, String modId, boolean requiresMod,
                       String excludedModId) {
        this.handlerName = handlerName;
    }

    public void setItem(String itemId, String itemNbt) {
        this.itemId = itemId;
    }

    public void setHandlerDimensions(int height, int width, int maxRecipesPerPage) {
        this.height = height;
        this.width = width;
        this.maxRecipesPerPage = maxRecipesPerPage;
    }
}
