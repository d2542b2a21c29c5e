/*
 * Supplies NEI recipe pages for assembling Tinker's tools at the tool forge. Looking up a tool
 * builds one recipe whose four part slots hold either the part in the material recorded in the
 * tool's NBT or that part in every registered material. Looking up a tool part finds each listed
 * tool that uses that part item and builds, for each tool, what ToolBuilder produces across all
 * materials. Both paths store their slots in a CraftItemsCache, which lays the parts out in a
 * two-by-two grid and cycles multi-item slots.
 */
package su.ixneren.neitinker;

import codechicken.lib.gui.GuiDraw;
import codechicken.nei.PositionedStack;
import codechicken.nei.recipe.GuiRecipeTab;
import codechicken.nei.recipe.HandlerInfo;
import codechicken.nei.recipe.TemplateRecipeHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;

import tconstruct.library.TConstructRegistry;
import tconstruct.library.crafting.ToolBuilder;
import tconstruct.library.tools.DynamicToolPart;
import tconstruct.library.tools.ToolCore;
import tconstruct.tools.TinkerTools;

public class CraftItemsHandler extends TemplateRecipeHandler {

    private static final String[] patternName = {"ingot", "rod", "pickaxe", "shovel", "axe", "swordblade",
        "largeguard", "mediumguard", "crossbar", "binding", "frypan", "sign", "knifeblade", "chisel",
        "largerod", "toughbinding", "largeplate", "broadaxe", "scythe", "excavator", "largeblade",
        "hammerhead", "fullguard", "bowstring", "fletching", "arrowhead"};
    /**
     * Slot order Head, Handle, Accessory, Extra is shared by both loaders, getItemPart and the
     * cache's grid layout; the usage path passes slots 0 to 3 to buildTool in this same order.
     */
    private static final String[] pName = {
        "Head", "Handle", "Accessory", "Extra"
    };

    /**
     * Tools searched when a part is looked up; only these are offered as usages, and each entry is
     * cast to ToolCore.
     */
    private static final Item[] tools = {
        TinkerTools.pickaxe, TinkerTools.shovel, TinkerTools.hatchet, TinkerTools.broadsword,
        TinkerTools.longsword, TinkerTools.rapier, TinkerTools.dagger, TinkerTools.cutlass,
        TinkerTools.frypan, TinkerTools.battlesign, TinkerTools.mattock, TinkerTools.chisel,
        TinkerTools.lumberaxe, TinkerTools.cleaver, TinkerTools.scythe, TinkerTools.excavator,
        TinkerTools.hammer, TinkerTools.battleaxe
    };

    /**
     * Background sheet drawn behind each forge recipe by drawBackground.
     */
    private static ResourceLocation location =
        new ResourceLocation("metaneitinker", "craft.png");

    /**
     * NEI keeps one tab description per handler id, and NEITCConfig creates two instances of this
     * class, so the info is only put into the map when the id is not there yet.
     */
    public CraftItemsHandler() {
        if (!GuiRecipeTab.handlerMap.containsKey(getHandlerId())) {
            HandlerInfo info = new HandlerInfo(getClass().getName(), "Tinker's Construct",
                "metaneitinker", false, "");
            info.setItem("TConstruct:ToolForgeBlock", "");
            info.setHandlerDimensions(80, 165, 4);
            GuiRecipeTab.handlerMap.put(getHandlerId(), info);
        }
    }

    @Override
    public String getRecipeName() {
        return "Инженерная кузня";
    }

    @Override
    public String getGuiTexture() {
        return "unknown";
    }

    @Override
    public String getHandlerId() {
        return "nei_tinker_craft";
    }

    @Override
    public int recipiesPerPage() {
        return 4;
    }

    /**
     * Draws the first 166 by 80 pixels of craft.png at the recipe's origin after the default
     * background, only for recipes built by this handler.
     */
    @Override
    public void drawBackground(int recipe) {
        super.drawBackground(recipe);
        CachedRecipe cached = arecipes.get(recipe);
        if (cached instanceof CraftItemsCache) {
            GuiDraw.changeTexture(location);
            GuiDraw.drawTexturedModalRect(0, 0, 0, 0, 166, 80);
        }
    }

    /**
     * Only lookups whose first argument is an ItemStack are served; any other output id or
     * argument adds no recipes.
     */
    @Override
    public void loadCraftingRecipes(String outputId, Object... results) {
        if (results.length > 0 && results[0] instanceof ItemStack) {
            loadCraftingRecipes((ItemStack) results[0]);
            return;
        }
    }

    /**
     * A stack that is not a ToolCore adds nothing; otherwise exactly one recipe is added, with
     * four input entries in pName order.
     */
    @Override
    public void loadCraftingRecipes(ItemStack result) {
        if (result == null) return;
        if (!(result.func_77973_b() instanceof ToolCore)) return;
        ToolCore tool = (ToolCore) result.func_77973_b();
        List<List<ItemStack>> inputs = new ArrayList<>();
        int mat_id = -1;
        for (String part : pName) {
            Item item;
            // A tool without this kind of part gets a null entry, which CraftItemsCache leaves out
            // of the layout while the index still keeps later slots in their own grid cells.
            if ((item = getItemPart(tool, part)) == null) {
                inputs.add(null);
                continue;
            }
            // When the tool's NBT names a material for this part, that id becomes the part's
            // damage value and the slot shows just that stack; for example a RenderHead of 3 gives
            // one head item with damage 3.
            if ((mat_id = getMatItem(result, part)) >= 0) {
                inputs.add(Collections.singletonList(new ItemStack(item, 1, mat_id)));
                continue;
            }
            // Without a recorded material the slot lists the part in every registered material,
            // one stack per material key.
            List<ItemStack> temp = new ArrayList<>();
            TConstructRegistry.toolMaterials.keySet().forEach(dmg_id_mat ->
                temp.add(new ItemStack(item, 1, dmg_id_mat))
            );
            inputs.add(temp);
        }
        arecipes.add(new CraftItemsCache(
            inputs,
            Collections.singletonList(result)
        ));
    }

    /**
     * Reads the integer Render<name> from the InfiTool compound, e.g. RenderHandle for the handle;
     * returns -1 when the stack has no tag, no InfiTool compound or no such key, so callers treat
     * a negative value as unknown.
     */
    private int getMatItem(ItemStack stack, String name) {
        NBTTagCompound tag = stack.func_77942_o() ? stack.func_77978_p() : null;
        if (tag == null) return -1;
        NBTTagCompound infi = tag.func_74764_b("InfiTool") ? tag.func_74775_l("InfiTool") : null;
        if (infi == null) return -1;
        return infi.func_74764_b("Render" + name) ? infi.func_74762_e("Render" + name) : -1;
    }

    /**
     * Maps a pName entry to the tool's part item; an unknown name returns null, the same as a tool
     * lacking that part.
     */
    private Item getItemPart(ToolCore tool, String name) {
        switch (name) {
            case "Head":
                return tool.getHeadItem();
            case "Accessory":
                return tool.getAccessoryItem();
            case "Extra":
                return tool.getExtraItem();
            case "Handle":
                return tool.getHandleItem();
        }
        return null;
    }

    /**
     * A looked-up item that is not a DynamicToolPart adds nothing; otherwise one recipe is added
     * per listed tool that uses this part item in any slot.
     */
    @Override
    public void loadUsageRecipes(ItemStack ingredient) {
        if (ingredient == null) return;
        if (!(ingredient.func_77973_b() instanceof DynamicToolPart)) return;
        DynamicToolPart part = (DynamicToolPart) ingredient.func_77973_b();
        List<ToolCore> maybe = new ArrayList<>();
        for (Item tool : tools) {
            ToolCore core = (ToolCore) tool;
            if (core.getHeadItem() == part ||
                core.getHandleItem() == part ||
                core.getAccessoryItem() == part ||
                core.getExtraItem() == part) maybe.add(core);
        }

        maybe.forEach(tool -> {
            List<List<ItemStack>> inputs = new ArrayList<>();
            List<ItemStack> outputs = new ArrayList<>();

            // The slot whose part item matches the ingredient shows the ingredient itself; every
            // other slot cycles all materials. A tool using the same part item in two slots gets
            // the ingredient in both.
            for (String partName : pName) {
                Item slotPart = getItemPart(tool, partName);
                if (slotPart == part) {
                    inputs.add(Collections.singletonList(ingredient));
                    continue;
                }
                List<ItemStack> temp = new ArrayList<>();
                // When slotPart is null this builds stacks with a null item, which CraftItemsCache
                // then skips because get(0).getItem() is null.
                TConstructRegistry.toolMaterials.keySet().forEach(dmg_id_mat ->
                    temp.add(new ItemStack(slotPart, 1, dmg_id_mat))
                );
                inputs.add(temp);
            }

            // One tool is built per material id: slots holding a single stack keep that stack's
            // damage and the rest take the current id. For example, a looked-up head with damage 2
            // at material 5 gives a head of damage 2 with the other parts at damage 5.
            TConstructRegistry.toolMaterials.keySet().forEach(dmg_id_mat -> {
                ItemStack[] slots = new ItemStack[pName.length];

                for (int i = 0; i < pName.length; i++) {
                    Item part_slot = getItemPart(tool, pName[i]);
                    if (part_slot == null) {
                        slots[i] = null;
                        continue;
                    }

                    slots[i] = new ItemStack(
                        part_slot, 1, inputs.get(i).size() == 1 ? inputs.get(i).get(0).func_77960_j() : dmg_id_mat
                    );
                }

                // A null result from buildTool means that combination makes no tool, so it is left
                // out; the output list can end up empty.
                ItemStack toolFinish = ToolBuilder.instance.buildTool(
                    slots[0],
                    slots[1],
                    slots[2],
                    slots[3],
                    ""
                );

                if (toolFinish != null) {
                    outputs.add(toolFinish);
                }
            });
            arecipes.add(new CraftItemsCache(
                inputs, outputs
            ));
        });
    }

    /**
     * Holds one forge recipe: up to four part slots, the output choices and the forge block, all
     * as positioned stacks built once in the constructor.
     */
    public class CraftItemsCache extends CachedRecipe {


        /**
         * Per-slot candidate lists in pName order; an entry may be null or hold stacks with no
         * item.
         */
        List<List<ItemStack>> input;
        List<ItemStack> output;
        List<PositionedStack> ingredients;
        List<ItemStack> table;

        public CraftItemsCache(List<List<ItemStack>> input, List<ItemStack> output) {
            this.input = input;
            this.output = output;

            ingredients = new ArrayList<>();
            table = Collections.singletonList(new ItemStack(TinkerTools.toolForge));

            setIngredients();
        }

        /**
         * Slot i goes to x 20 for even and 38 for odd indices and to y 7 for the first two and 25
         * for the last two, so Head, Handle, Accessory and Extra form a two-by-two grid; empty or
         * itemless slots are skipped. The output sits right of the grid and the forge below it.
         */
        public void setIngredients() {
            for (int i = 0; i < pName.length; i++) {
                List<ItemStack> list = input.get(i);
                if (list == null ||
                    list.size() == 0 ||
                    list.get(0) == null ||
                    list.get(0).func_77973_b() == null) continue;
                ingredients.add(new PositionedStack(list, (i % 2 == 1 ? 38 : 20), (i < 2 ? 7 : 25)));
            }
            ingredients.add(new PositionedStack(output, 128, 16));
            ingredients.add(new PositionedStack(table, 84, 51));
        }

        // Every 30 ticks all multi-item slots switch to their next variant together
        @Override
        public List<PositionedStack> getIngredients() {
            int secs = cycleticks / 30;
            int maxLength = 0;
            for (PositionedStack stack : ingredients) {
                if (stack.items.length > maxLength) maxLength = stack.items.length;
            }
            // maxLength is at least 1 because the table stack is always present, so this never
            // divides by zero.
            int index = secs % maxLength;
            List<PositionedStack> list = new ArrayList<>();
            // Single-item stacks are copied unchanged; longer ones show items[index % length], so
            // a shorter list wraps: with maxLength 10 and secs 13, index is 3, and a list of 3
            // items shows its first item.
            for (PositionedStack stack : ingredients) {
                if (stack.items.length == 1) {
                    list.add(stack.copy());
                    continue;
                }
                list.add(new PositionedStack(stack.items[index % stack.items.length], stack.relx, stack.rely));
            }
            return list;
        }

        /**
         * The output is drawn as one of the ingredients, so no separate result stack is given.
         */
        @Override
        public PositionedStack getResult() {
            return null;
        }
    }
}
