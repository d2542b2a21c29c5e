// Stand-in for Tinker's Construct's TConstructRegistry (an outside mod): the tool materials and the
// parts that each pattern cuts.
package tconstruct.library;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class TConstructRegistry {

    /** The tool materials' names, by material id. */
    public static final Map<Integer, String> toolMaterials = new LinkedHashMap<>();
    private static final Map<List<Object>, Item> partMappings = new HashMap<>();

    public static void addPartMapping(Item pattern, int patternDamage, Item part) {
        partMappings.put(Arrays.asList(pattern, patternDamage), part);
    }

    /** The part that the pattern cuts from the material, its damage the material id, or null. */
    public static ItemStack getPartMapping(Item pattern, int patternDamage, int materialID) {
        Item part = partMappings.get(Arrays.asList(pattern, patternDamage));
        return part == null || !toolMaterials.containsKey(materialID) ? null : new ItemStack(part, 1, materialID);
    }
}
