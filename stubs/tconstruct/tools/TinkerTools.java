// Stand-in for Tinker's Construct's TinkerTools (an outside mod): its items, and the small content set
// that it registers when it loads, as the mod does at start-up: three materials with their items and
// values, the wood pattern's costs and part mappings, and the 18 tools with their parts.
package tconstruct.tools;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;

import tconstruct.library.TConstructRegistry;
import tconstruct.library.crafting.PatternBuilder;
import tconstruct.library.crafting.ToolBuilder;
import tconstruct.library.tools.DynamicToolPart;
import tconstruct.library.tools.ToolCore;
import tconstruct.tools.items.Pattern;
import tconstruct.tools.items.ToolShard;

public class TinkerTools {

    /** The parts by the name of the pattern that cuts them; each is the item "<name>Part". */
    private static final Map<String, Item> parts = new HashMap<>();
    private static final Item toolShard = new ToolShard("toolShard");

    /** Damage i cuts the i-th part of the pattern names below, at the i-th cost. */
    public static final Item woodPattern = new Pattern("woodPattern",
        1, 1, 2, 2, 2, 2, 2, 2, 2, 1, 2, 2, 2, 1, 6, 6, 16, 16, 16, 16, 16, 16, 6, 2, 2, 2);
    public static final Item toolForge = new ItemBlock("toolForge");
    public static final Item toolStationWood = new ItemBlock("toolStationWood");

    public static final ToolCore pickaxe = tool("pickaxe", "pickaxe", "rod", "binding", null);
    public static final ToolCore shovel = tool("shovel", "shovel", "rod", null, null);
    public static final ToolCore hatchet = tool("hatchet", "axe", "rod", null, null);
    public static final ToolCore broadsword = tool("broadsword", "swordblade", "rod", "largeguard", null);
    public static final ToolCore longsword = tool("longsword", "swordblade", "rod", "mediumguard", null);
    public static final ToolCore rapier = tool("rapier", "swordblade", "rod", "crossbar", null);
    public static final ToolCore dagger = tool("dagger", "knifeblade", "rod", "crossbar", null);
    public static final ToolCore cutlass = tool("cutlass", "swordblade", "rod", "fullguard", null);
    public static final ToolCore frypan = tool("frypan", "frypan", "rod", null, null);
    public static final ToolCore battlesign = tool("battlesign", "sign", "rod", null, null);
    public static final ToolCore mattock = tool("mattock", "axe", "rod", "shovel", null);
    public static final ToolCore chisel = tool("chisel", "chisel", "rod", null, null);
    public static final ToolCore lumberaxe = tool("lumberaxe", "broadaxe", "largerod", "largeplate", "toughbinding");
    public static final ToolCore cleaver = tool("cleaver", "largeblade", "largerod", "largeplate", "largerod");
    public static final ToolCore scythe = tool("scythe", "scythe", "largerod", "toughbinding", "largerod");
    public static final ToolCore excavator = tool("excavator", "excavator", "largerod", "largeplate", "toughbinding");
    public static final ToolCore hammer = tool("hammer", "hammerhead", "largerod", "largeplate", "largeplate");
    public static final ToolCore battleaxe = tool("battleaxe", "broadaxe", "largerod", "broadaxe", "toughbinding");

    static {
        String[] patterns = ("ingot rod pickaxe shovel axe swordblade largeguard mediumguard crossbar binding"
            + " frypan sign knifeblade chisel largerod toughbinding largeplate broadaxe scythe excavator"
            + " largeblade hammerhead fullguard bowstring fletching arrowhead").split(" ");
        TConstructRegistry.addPartMapping(woodPattern, 0, toolShard);
        for (int i = 1; i < patterns.length; i++) TConstructRegistry.addPartMapping(woodPattern, i, part(patterns[i]));

        material(0, "Wood", new ItemBlock("planks"), 32767, 2);
        material(0, "Wood", new Item("stick"), 0, 1);
        material(1, "Stone", new ItemBlock("cobblestone"), 0, 2);
        material(2, "Iron", new Item("ingotIron"), 0, 2);
        material(2, "Iron", new ItemBlock("blockIron"), 0, 18);
    }

    private static Item part(String pattern) {
        return pattern == null ? null : parts.computeIfAbsent(pattern, name -> new DynamicToolPart(name + "Part"));
    }

    private static ToolCore tool(String name, String head, String handle, String accessory, String extra) {
        ToolCore tool = new ToolCore(name, part(head), part(handle), part(accessory), part(extra));
        ToolBuilder.instance.tools.add(tool);
        return tool;
    }

    private static void material(int id, String name, Item item, int damage, int value) {
        TConstructRegistry.toolMaterials.put(id, name);
        PatternBuilder.instance.registerMaterialSet(name, new ItemStack(toolShard, 1, id), id);
        PatternBuilder.instance.registerMaterial(item, damage, value, name);
    }
}
