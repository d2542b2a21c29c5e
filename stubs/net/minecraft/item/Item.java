// Stand-in for Minecraft 1.7.10's Item (the host game): an item with a name, kept by name as the game's
// item registry keeps it.
package net.minecraft.item;

import java.util.HashMap;
import java.util.Map;

public class Item {

    /** Every item made, by name. */
    public static final Map<String, Item> itemRegistry = new HashMap<>();

    private final String name;

    public Item(String name) {
        this.name = name;
        // Registers itself, unlike Minecraft's Item.
        itemRegistry.put(name, this);
    }

    @Override
    public String toString() {
        return name;
    }
}
