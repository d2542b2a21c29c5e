/*
 * Checks the plug-in end to end through the same static registries the example program uses.
 * loadConfig runs once for the class and fills API's handler lists and GuiRecipeTab's tab map,
 * which every test then shares. Each lookup goes through NEIExample.lookup on fresh handler
 * instances, where index 0 is WoodenTCHandler (the part builder) and index 1 is CraftItemsHandler
 * (the forge), in the order the first test asserts. Tests set cycleticks directly to choose a
 * cycle step, and they read a view through shown(), which renders each slot as "stack x,y".
 */
package su.ixneren.neitinker;

import static java.util.stream.Collectors.toList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import codechicken.lib.gui.GuiDraw;
import codechicken.nei.PositionedStack;
import codechicken.nei.api.API;
import codechicken.nei.recipe.GuiRecipeTab;
import codechicken.nei.recipe.HandlerInfo;
import codechicken.nei.recipe.TemplateRecipeHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import neiexample.NEIExample;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import org.junit.BeforeClass;
import org.junit.Test;

import tconstruct.library.TConstructRegistry;
import tconstruct.library.crafting.ToolBuilder;
import tconstruct.tools.TinkerTools;

/** The jobs, through the plug-in as NEI joins it: loadConfig(), then the registered handlers. */
public class PluginTest {

    /**
     * Runs once per class. Registration appends to static lists, so a second run would register
     * every handler twice.
     */
    @BeforeClass
    public static void loadPlugin() {
        new NEITCConfig().loadConfig();
    }

    @Test
    public void loadingRegistersBothHandlersForRecipesAndUsagesAndEachTabOnce() {
        // The order matters: the other tests rely on index 0 being the part builder and index 1
        // being the forge.
        List<Class<?>> both = Arrays.asList(WoodenTCHandler.class, CraftItemsHandler.class);
        assertEquals(both, API.recipeHandlers.stream().map(Object::getClass).collect(toList()));
        assertEquals(both, API.usageHandlers.stream().map(Object::getClass).collect(toList()));
        HandlerInfo forge = GuiRecipeTab.handlerMap.get("nei_tinker_craft");
        // Constructing another forge handler must leave the tab already in the map untouched,
        // which assertSame checks by identity.
        new CraftItemsHandler();
        assertSame(forge, GuiRecipeTab.handlerMap.get("nei_tinker_craft"));
        // One tab for each of the two handler classes.
        assertEquals(2, GuiRecipeTab.handlerMap.size());
        assertEquals("TConstruct:ToolForgeBlock", forge.itemId);
        assertEquals("TConstruct:ToolStationBlock:1", GuiRecipeTab.handlerMap.get("nei_tinker_craft_wooden").itemId);
    }

    @Test
    public void forgeRecipeOfABareToolCyclesEveryMaterialOfABuiltToolShowsItsPartsOfAnythingElseNothing()
            throws Exception {
        // A bare pickaxe has no tag, so its one recipe cycles each part slot over materials 0 to
        // 2. The fourth slot is null because the pickaxe has no extra part.
        CraftItemsHandler.CraftItemsCache bare = forge(lookup(false, stack("pickaxe", 0)));
        assertEquals("[[1xpickaxePart@0, 1xpickaxePart@1, 1xpickaxePart@2], [1xrodPart@0, 1xrodPart@1, 1xrodPart@2],"
            + " [1xbindingPart@0, 1xbindingPart@1, 1xbindingPart@2], null]", String.valueOf(bare.input));

        // Head of material 2, rod of material 0 and binding of material 1. The built tool's tag
        // carries these materials, so its recipe pins each slot to exactly one part, and the
        // output is the looked-up stack itself.
        ItemStack built = ToolBuilder.instance.buildTool(
            stack("pickaxePart", 2), stack("rodPart", 0), stack("bindingPart", 1), null, "");
        CraftItemsHandler.CraftItemsCache exact = forge(lookup(false, built));
        assertEquals("[[1xpickaxePart@2], [1xrodPart@0], [1xbindingPart@1], null]", String.valueOf(exact.input));
        assertSame(built, exact.output.get(0));

        // A part is not a tool, so the forge finds no recipe for it.
        assertTrue(lookup(false, stack("pickaxePart", 2)).get(1).arecipes.isEmpty());
    }

    @Test
    public void forgeUsageOfAPartShowsEachToolThatTakesItWithThePartAsLookedUpAndTheBuiltTools() throws Exception {
        ItemStack plate = stack("largeplatePart", 1);
        TemplateRecipeHandler forge = lookup(true, plate).get(1);
        List<String> tools = new ArrayList<>();
        forge.arecipes.forEach(recipe -> tools.add(((CraftItemsHandler.CraftItemsCache) recipe).output.get(0).func_77973_b().toString()));
        // These are the four tools that take a large plate, in the order TinkerTools declares
        // them.
        assertEquals(Arrays.asList("lumberaxe", "cleaver", "excavator", "hammer"), tools);

        CraftItemsHandler.CraftItemsCache hammer = (CraftItemsHandler.CraftItemsCache) forge.arecipes.get(3);
        // The lookup must not change the looked-up stack's size.
        assertEquals(1, plate.field_77994_a);
        // The hammer takes the large plate as both its accessory and its extra part, and both
        // slots hold the looked-up stack itself.
        assertSame(plate, hammer.input.get(2).get(0));
        assertSame(plate, hammer.input.get(3).get(0));
        assertEquals(3, hammer.input.get(0).size());
        // For each head material m, the built hammer renders head and handle as m, while accessory
        // and extra stay at 1, the plate's material.
        for (int material = 0; material < 3; material++) {
            NBTTagCompound infi = hammer.output.get(material).func_77978_p().func_74775_l("InfiTool");
            assertEquals(Arrays.asList(material, material, 1, 1), Arrays.asList(infi.func_74762_e("RenderHead"),
                infi.func_74762_e("RenderHandle"), infi.func_74762_e("RenderAccessory"), infi.func_74762_e("RenderExtra")));
        }

        assertTrue(lookup(true, stack("stick", 0)).get(1).arecipes.isEmpty());
    }

    @Test
    public void forgeViewLaysThePartsOut2x2AndCyclesThemTogetherEvery30Ticks() throws Exception {
        TemplateRecipeHandler forge = lookup(false, stack("hammer", 0)).get(1);
        // At tick 29 the view is still on step 0, and at tick 30 every part slot moves on one
        // material together. The output stays at damage 0, and the forge icon sits at 84,51. The
        // 2x2 grid uses x 20 and 38 and y 7 and 25, 18 apart.
        forge.cycleticks = 29;
        assertEquals(Arrays.asList("1xhammerheadPart@0 20,7", "1xlargerodPart@0 38,7", "1xlargeplatePart@0 20,25",
            "1xlargeplatePart@0 38,25", "1xhammer@0 128,16", "1xtoolForge@0 84,51"), shown(forge, 0));
        forge.cycleticks = 30;
        assertEquals(Arrays.asList("1xhammerheadPart@1 20,7", "1xlargerodPart@1 38,7", "1xlargeplatePart@1 20,25",
            "1xlargeplatePart@1 38,25", "1xhammer@0 128,16", "1xtoolForge@0 84,51"), shown(forge, 0));
        assertBinds("assets/metaneitinker/craft.png", forge);
    }

    @Test
    public void partBuilderRecipeOfAPartAndOfAShardCountsTheMaterialFromCostAndValue() throws Exception {
        // A large plate costs 16 (woodPattern damage 16). Iron ingots are worth 2, so the cost
        // takes ceil(16/2) = 8 of them and leaves nothing over, so no second output is shown.
        TemplateRecipeHandler plate = lookup(false, stack("largeplatePart", 2)).get(0);
        assertEquals(Arrays.asList("8xingotIron@0 19,14", "1xwoodPattern@16 37,14", "1xlargeplatePart@2 113,23",
            "1xtoolStationWood@1 77,55"), shown(plate, 0));
        // Step 1 is the iron block, worth 18. It takes ceil(16/18) = 1 block and leaves 18 - 16 =
        // 2, shown as two iron shards at 131,23.
        plate.cycleticks = 30;
        assertEquals(Arrays.asList("1xblockIron@0 19,32", "1xwoodPattern@16 37,32", "1xlargeplatePart@2 113,23",
            "2xtoolShard@2 131,23", "1xtoolStationWood@1 77,55"), shown(plate, 0));

        // Damage 0 of the pattern cuts a shard at cost 1. Cobblestone is worth 2, so one
        // cobblestone gives the shard plus one leftover shard, and only stone yields a recipe.
        TemplateRecipeHandler shard = lookup(false, stack("toolShard", 1)).get(0);
        assertEquals(Arrays.asList("1xcobblestone@0 19,32", "1xwoodPattern@0 37,32", "1xtoolShard@1 113,23",
            "1xtoolShard@1 131,23", "1xtoolStationWood@1 77,55"), shown(shard, 0));
        assertEquals(1, shard.arecipes.size());
    }

    @Test
    public void partBuilderUsageOfTheWoodPatternCyclesTheFirstItemOfEachMaterial() throws Exception {
        TemplateRecipeHandler pattern = lookup(true, stack("woodPattern", 2)).get(0);
        assertEquals(1, pattern.arecipes.size());
        List<String> cut = new ArrayList<>();
        // Ticks 0, 30, 60 and 90 give steps 0 to 3. Three materials cycle, so step 3 wraps back to
        // wood. Each material shows its first registered item: planks rather than stick, and the
        // ingot rather than the block.
        for (int tick = 0; tick <= 90; tick += 30) {
            pattern.cycleticks = tick;
            List<String> shown = shown(pattern, 0);
            cut.add(shown.get(0) + " -> " + shown.get(2));
        }
        assertEquals(Arrays.asList("1xplanks@0 19,32 -> 1xpickaxePart@0 113,23",
            "1xcobblestone@0 19,32 -> 1xpickaxePart@1 113,23", "1xingotIron@0 19,14 -> 1xpickaxePart@2 113,23",
            "1xplanks@0 19,32 -> 1xpickaxePart@0 113,23"), cut);
    }

    @Test
    public void partBuilderUsageOfAMaterialShowsEachPartBesideItsOwnPattern() throws Exception {
        ItemStack iron = stack("ingotIron", 0);
        TemplateRecipeHandler builder = lookup(true, iron).get(0);
        // One recipe for each of the 26 woodPattern damages 0 to 25, with recipe i sitting beside
        // pattern i.
        assertEquals(26, builder.arecipes.size());
        for (int i = 0; i < 26; i++) {
            List<String> shown = shown(builder, i);
            assertEquals("1xwoodPattern@" + i + " 37,14", shown.get(1));
            assertEquals(TConstructRegistry.getPartMapping(TinkerTools.woodPattern, i, 2) + " 113,23", shown.get(2));
        }
        // Recipe 16 is the large plate, needing 8 ingots as worked out above.
        assertEquals("8xingotIron@0 19,14", shown(builder, 16).get(0));
        // The looked-up stack's size stays 1.
        assertEquals(1, iron.field_77994_a);
    }

    @Test
    public void partBuilderViewSetsBlocksLowerAndShowsTheSecondOutputOnlyWhenThereIsOne() throws Exception {
        // Recipe 1 is the rod at cost 1. Planks are worth 2, so one plank leaves one wood shard. A
        // stick is worth 1 and leaves nothing, so it gets no second output and, not being a block,
        // sits higher at y 14.
        TemplateRecipeHandler planks = lookup(true, stack("planks", 0)).get(0);
        assertEquals(Arrays.asList("1xplanks@0 19,32", "1xwoodPattern@1 37,32", "1xrodPart@0 113,23",
            "1xtoolShard@0 131,23", "1xtoolStationWood@1 77,55"), shown(planks, 1));
        TemplateRecipeHandler stick = lookup(true, stack("stick", 0)).get(0);
        assertEquals(Arrays.asList("1xstick@0 19,14", "1xwoodPattern@1 37,14", "1xrodPart@0 113,23",
            "1xtoolStationWood@1 77,55"), shown(stick, 1));
        assertBinds("assets/metaneitinker/woodenpart.png", stick);
    }

    private static ItemStack stack(String name, int damage) {
        // An unknown name gives a stack with a null item.
        return new ItemStack(Item.itemRegistry.get(name), 1, damage);
    }

    private static List<TemplateRecipeHandler> lookup(boolean usage, ItemStack stack) throws Exception {
        // The same fresh-instance lookup the example program uses, so tests see what it prints.
        return NEIExample.lookup(usage ? API.usageHandlers : API.recipeHandlers, usage, stack);
    }

    private static CraftItemsHandler.CraftItemsCache forge(List<TemplateRecipeHandler> found) {
        // Asserts exactly one forge recipe before casting it.
        assertEquals(1, found.get(1).arecipes.size());
        return (CraftItemsHandler.CraftItemsCache) found.get(1).arecipes.get(0);
    }

    private static List<String> shown(TemplateRecipeHandler handler, int recipe) {
        List<String> shown = new ArrayList<>();
        for (PositionedStack stack : handler.arecipes.get(recipe).getIngredients())
            shown.add(stack.items[0] + " " + stack.relx + "," + stack.rely);
        return shown;
    }

    private static void assertBinds(String texture, TemplateRecipeHandler handler) {
        // Cleared first so a texture left bound by an earlier test cannot pass the check.
        GuiDraw.boundTexture = null;
        handler.drawBackground(0);
        assertEquals(texture, GuiDraw.boundTexture);
    }
}
