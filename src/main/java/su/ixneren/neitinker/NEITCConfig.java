/*
 * Registers the forge and part-builder handlers with NEI, a separate instance of each for recipe
 * lookups and for usage lookups, and names the plugin and its version.
 */
package su.ixneren.neitinker;

import codechicken.nei.api.API;
import codechicken.nei.api.IConfigureNEI;

public class NEITCConfig implements IConfigureNEI {

    @Override
    public void loadConfig() {
        API.registerRecipeHandler(new WoodenTCHandler());
        API.registerUsageHandler(new WoodenTCHandler());
        API.registerRecipeHandler(new CraftItemsHandler());
        API.registerUsageHandler(new CraftItemsHandler());
    }

    @Override
    public String getName() {
        return "metaneitinker";
    }

    @Override
    public String getVersion() {
        return "v1";
    }
}
