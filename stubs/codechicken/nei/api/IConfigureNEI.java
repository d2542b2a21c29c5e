// Stand-in for NEI's IConfigureNEI (the host that loads this plug-in): the plug-in's entry, which NEI
// calls at start-up.
package codechicken.nei.api;

public interface IConfigureNEI {

    void loadConfig();

    String getName();

    String getVersion();
}
