/*
 * Supplies NEI pages for cutting tool parts from material with wooden patterns at the part
 * builder. A crafting lookup on a tool part or shard finds each pattern damage whose part mapping
 * for that material matches, lists the material items with the count that pattern needs, and shows
 * the stacks PatternBuilder returns for each. A usage lookup on the wooden pattern lists one
 * material per material key; on any other item it tries every pattern damage with that item.
 * Multi-input pages use WoodenTCCacheOut, which cycles input and outputs together, and
 * single-input pages use the fixed WoodenTCCache.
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

import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import tconstruct.library.TConstructRegistry;
import tconstruct.library.crafting.PatternBuilder;
import tconstruct.library.tools.DynamicToolPart;
import tconstruct.library.util.IPattern;
import tconstruct.tools.TinkerTools;
import tconstruct.tools.items.Pattern;
import tconstruct.tools.items.ToolShard;

public class WoodenTCHandler extends TemplateRecipeHandler {

    /**
     * Only its length is read here: pattern damages 0 to 25 are tried in each lookup.
     */
    private static final String[] patternName = {"ingot", "rod", "pickaxe", "shovel", "axe", "swordblade",
        "largeguard", "mediumguard", "crossbar", "binding", "frypan", "sign", "knifeblade", "chisel",
        "largerod", "toughbinding", "largeplate", "broadaxe", "scythe", "excavator", "largeblade",
        "hammerhead", "fullguard", "bowstring", "fletching", "arrowhead"};

    private static ResourceLocation location =
        new ResourceLocation("metaneitinker", "woodenpart.png");

    /**
     * Same once-per-id guard as the forge handler, since NEITCConfig constructs this class twice.
     */
    public WoodenTCHandler() {
        if (!GuiRecipeTab.handlerMap.containsKey(getHandlerId())) {
            HandlerInfo info = new HandlerInfo(getClass().getName(), "Tinker's Construct",
                "metaneitinker", false, "");
            info.setItem("TConstruct:ToolStationBlock:1", "");
            info.setHandlerDimensions(80, 165, 4);
            GuiRecipeTab.handlerMap.put(getHandlerId(), info);
        }
    }

    @Override
    public String getHandlerId() {
        return "nei_tinker_craft_wooden";
    }

    @Override
    public String getRecipeName() {
        return "Конструктор деталей";

    }

    @Override
    public String getGuiTexture() {
        return "unknown";
    }

    @Override
    public int recipiesPerPage() {
        return 4;
    }

    /**
     * Draws woodenpart.png behind pages of either cache type.
     */
    @Override
    public void drawBackground(int recipe) {
        super.drawBackground(recipe);
        CachedRecipe cached = arecipes.get(recipe);
        if (cached instanceof WoodenTCCache ||
            cached instanceof WoodenTCCacheOut) {
            GuiDraw.changeTexture(location);
            GuiDraw.drawTexturedModalRect(0, 0, 0, 0, 166, 80);
        }
    }

    /**
     * Like the forge handler, ignores lookups that do not pass an ItemStack first.
     */
    @Override
    public void loadCraftingRecipes(String outputId, Object... results) {
        if (results.length > 0 && results[0] instanceof ItemStack) {
            loadCraftingRecipes((ItemStack) results[0]);
            return;
        }
    }

    /**
     * The material id comes from the part or shard; any other item leaves it at -1 and no recipe
     * is added.
     */
    @Override
    public void loadCraftingRecipes(ItemStack result) {
        if (result == null) return;
        int mat_id = -1;
        if (result.func_77973_b() instanceof DynamicToolPart) {
            DynamicToolPart part = (DynamicToolPart) result.func_77973_b();
            mat_id = part.getMaterialID(result);
        } else if (result.func_77973_b() instanceof ToolShard) {
            ToolShard part = (ToolShard) result.func_77973_b();
            mat_id = part.getMaterialID(result);
        }

        if (mat_id == -1) return;

        // Only damages whose mapped part for this material matches the looked-up stack produce a
        // page, so a part shows just the patterns that cut it.
        for (int i = 0; i < patternName.length; i++) {
            ItemStack drop = TConstructRegistry.getPartMapping(
                TinkerTools.woodPattern,
                i,
                mat_id
            );

            if (drop == null ||
                !ItemStack.func_77989_b(drop, result) ||
                !ItemStack.func_77970_a(drop, result)) continue;

            // in, out1 and out2 are parallel: entry n of each output list belongs to input n, with
            // nulls where PatternBuilder has no result, which WoodenTCCacheOut relies on when it
            // reads all three with one index.
            List<ItemStack> in = getMaterials(mat_id, i);
            List<ItemStack> out1 = new ArrayList<>();
            List<ItemStack> out2 = new ArrayList<>();
            int finalI = i;
            in.forEach(e -> {
                // rebaseSizeMaterials gives 0 when an item's value exceeds the pattern cost, e.g.
                // cost 2 and value 4; such stacks are shown and tried as 1.
                if (e.field_77994_a == 0) e.field_77994_a = 1;
                ItemStack[] stacks = PatternBuilder.instance.getToolPart(
                    e,
                    new ItemStack(TinkerTools.woodPattern, 1, finalI),
                    null
                );

                if (stacks == null) {
                    out1.add(null);
                    out2.add(null);
                    return;
                }

                out1.add(stacks[0]);
                out2.add(stacks[1]);
            });

            if (in.isEmpty()) return;

            arecipes.add(new WoodenTCCacheOut(
                out1,
                out2,
                new ItemStack(TinkerTools.woodPattern, 1, i),
                in
            ));
        }
    }

    /**
     * Finds the first material set whose id matches and collects every distinct item registered
     * under its key, each sized by its value before rebasing; Optional.get throws when no set has
     * this id, so callers must pass an id that has one.
     */
    private List<ItemStack> getMaterials(int mat_id, int dmg_pattern) {
        List<ItemStack> res = new ArrayList<>();
        String key = PatternBuilder.instance.materialSets.entrySet().stream()
            .filter(e -> e.getValue().materialID == mat_id)
            .findFirst().get().getKey();

        PatternBuilder.instance.materials.forEach(itemkey -> {
            if (!itemkey.key.equals(key)) return;
            // The wildcard damage 32767 becomes damage 0 so a concrete stack can be drawn.
            int dmg = itemkey.damage == 32767 ? 0 : itemkey.damage;
            ItemStack in = new ItemStack(itemkey.item, itemkey.value, dmg);
            if (hasInList(in, res)) return;
            res.add(in);
        });

        rebaseSizeMaterials(res, dmg_pattern);

        return res;
    }

    /**
     * Turns each stack's size from material value into the number of items the pattern needs, cost
     * divided by value: cost 8 and value 2 give 4. A cost of 0 leaves the sizes as values.
     */
    private void rebaseSizeMaterials(List<ItemStack> stacks, int dmg_pattern) {
        int cost = ((Pattern) TinkerTools.woodPattern).getPatternCost(
            new ItemStack(TinkerTools.woodPattern, 1, dmg_pattern)
        );
        if (cost == 0) return;
        stacks.forEach(e ->
            e.field_77994_a = cost / e.field_77994_a
        );
    }

    /**
     * True when some entry matches stack under both comparisons; drops repeated registrations of
     * the same item.
     */
    private boolean hasInList(ItemStack stack, List<ItemStack> list) {
        for (ItemStack st : list) {
            if (!ItemStack.func_77989_b(st, stack) ||
                !ItemStack.func_77970_a(st, stack)) continue;
            return true;
        }
        return false;
    }

    /**
     * Two cases: the wooden pattern itself lists materials for that pattern, and any other item is
     * tried against every pattern damage.
     */
    @Override
    public void loadUsageRecipes(ItemStack ingredient) {
        ItemStack pattern = new ItemStack(TinkerTools.woodPattern);
        if (ingredient.func_77973_b() instanceof IPattern &&
            ingredient.func_77973_b() == TinkerTools.woodPattern) {

            // keys keeps only the first registered item of each material key; ins, out1 and out2
            // stay parallel for WoodenTCCacheOut.
            List<String> keys = new ArrayList<>();
            List<ItemStack> ins = new ArrayList<>();
            List<ItemStack> out1 = new ArrayList<>();
            List<ItemStack> out2 = new ArrayList<>();

            PatternBuilder.instance.materials.forEach(e -> {
                if (keys.contains(e.key)) return;
                keys.add(e.key);
                ItemStack in = new ItemStack(
                    e.item,
                    1,
                    e.damage == 32767 ? 0 : e.damage
                );

                // The looked-up pattern stack's own damage sets the cost, so the page is for that
                // one pattern.
                int cost = ((IPattern) ingredient.func_77973_b()).getPatternCost(ingredient);

                // Items needed are cost / value, at least 1: cost 2 with value 1 gives 2, and with
                // value 4 gives 1.
                in.field_77994_a = Math.max(cost / e.value, 1);

                ItemStack[] stacks = PatternBuilder.instance.getToolPart(in, ingredient, null);

                // Materials PatternBuilder cannot cut with this pattern are left out of all three
                // lists, keeping them aligned.
                if (stacks == null) return;

                ins.add(in);
                out1.add(stacks[0]);
                out2.add(stacks[1]);
            });

            // No page is added when no material worked, which also keeps WoodenTCCacheOut's input
            // list non-empty.
            if (ins.isEmpty()) return;

            arecipes.add(new WoodenTCCacheOut(
                out1, out2, ingredient, ins
            ));
            return;
        }
        // getToolPart gets a copy of 64 so it sees enough material for any pattern cost; the
        // caller's stack stays as it is.
        ItemStack plenty = ingredient.func_77946_l();
        plenty.field_77994_a = 64;
        for (int i = 0; i < patternName.length; i++) {
            // One pattern stack is set to each damage; each WoodenTCCache gets a copy of its own.
            pattern.func_77964_b(i);
            ItemStack[] stacks = PatternBuilder.instance.getToolPart(plenty, pattern, null);
            if (stacks == null) continue;
            // The item's material entry supplies the value used to size the shown stack; items
            // PatternBuilder has no key for are skipped.
            PatternBuilder.ItemKey key = PatternBuilder.instance.getItemKey(ingredient);

            if (key == null) continue;
            int cost = ((IPattern) pattern.func_77973_b()).getPatternCost(pattern);
            ItemStack clone = ingredient.func_77946_l();
            // Shown count is cost / value, at least 1, set on a copy so the looked-up stack is
            // untouched.
            clone.field_77994_a = Math.max(cost / key.value, 1);
            arecipes.add(new WoodenTCCache(
                clone,
                pattern.func_77946_l(),
                stacks
            ));
        }
    }

    /**
     * Page showing several material inputs for one pattern; in, out1 and out2 are read with a
     * shared index.
     */
    public class WoodenTCCacheOut extends CachedRecipe {

        private List<ItemStack> out1;
        private List<ItemStack> out2;
        private ItemStack pattern;
        private List<ItemStack> in;

        public ArrayList<PositionedStack> ingredients;
        public List<ItemStack> table;

        public WoodenTCCacheOut(List<ItemStack> out1, List<ItemStack> out2, ItemStack pattern, List<ItemStack> in) {
            this.out1 = out1;
            this.out2 = out2;
            this.pattern = pattern;
            this.in = in;

            ingredients = new ArrayList<>();
            table = Collections.singletonList(new ItemStack(TinkerTools.toolStationWood, 1, 1));

            setIngredients();
        }

        public void setIngredients() {
            ingredients.add(new PositionedStack(
                in,
                23,
                18
            ));
            ingredients.add(new PositionedStack(
                pattern,
                41,
                18
            ));
        }

        /**
         * Every 30 ticks the next input is shown with its own outputs; both loaders only build
         * this cache with a non-empty input list, so the modulo has a non-zero divisor. Block
         * items sit lower, at y 32 instead of 14, with the pattern beside them. E.g. 3 inputs and
         * cycleticks 95 give secs 3 and index 0.
         */
        @Override
        public List<PositionedStack> getIngredients() {
            int secs = cycleticks / 30;
            int index = secs % in.size();
            ItemStack _in = in.get(index);
            int y = _in.func_77973_b() instanceof ItemBlock ? 32 : 14;

            List<PositionedStack> list = new ArrayList<>();
            list.add(new PositionedStack(
                _in,
                19,
                y
            ));
            list.add(new PositionedStack(
                pattern,
                37,
                y
            ));
            // A null output entry means that input produced no part, and it is simply not drawn.
            if (out1.get(index) != null)
                list.add(new PositionedStack(
                    out1.get(index),
                    113,
                    23
                ));
            if (out2.get(index) != null)
                list.add(new PositionedStack(
                    out2.get(index),
                    131,
                    23
                ));

            list.add(new PositionedStack(
                table,
                77,
                55
            ));

            return list;
        }

        /**
         * Outputs are drawn among the ingredients, so no result stack is given.
         */
        @Override
        public PositionedStack getResult() {
            return null;
        }
    }

    /**
     * Fixed page for one input, one pattern damage and the stacks PatternBuilder returned; the
     * layout is built once in the constructor.
     */
    public class WoodenTCCache extends CachedRecipe {
        private ItemStack ing;
        private ItemStack pattern;
        private ItemStack[] drop;

        public ArrayList<PositionedStack> ingredients;

        private List<ItemStack> table;

        public WoodenTCCache(ItemStack ing, ItemStack pattern, ItemStack[] drop) {
            this.ing = ing;
            this.pattern = pattern;
            this.drop = drop;

            ingredients = new ArrayList<>();
            table = Collections.singletonList(new ItemStack(TinkerTools.toolStationWood, 1, 1));

            setIngredients();
        }

        /**
         * Uses the same positions as WoodenTCCacheOut's cycling view; the second output is drawn
         * only when the returned array has one that is not null.
         */
        public void setIngredients() {
            int y = ing.func_77973_b() instanceof ItemBlock ? 32 : 14;
            ingredients.add(new PositionedStack(
                ing,
                19,
                y
            ));
            ingredients.add(new PositionedStack(
                pattern,
                37,
                y
            ));
            if (drop[0] != null)
                ingredients.add(new PositionedStack(
                    drop[0],
                    113,
                    23
                ));
            if (drop.length > 1 && drop[1] != null)
                ingredients.add(new PositionedStack(
                    drop[1],
                    131,
                    23
                ));
            ingredients.add(new PositionedStack(
                table,
                77,
                55
            ));
        }

        /**
         * Returns the stored list itself rather than a copy.
         */
        @Override
        public List<PositionedStack> getIngredients() {
            return ingredients;
        }

        /**
         * As with WoodenTCCacheOut, the outputs are part of the ingredient list.
         */
        @Override
        public PositionedStack getResult() {
            return null;
        }
    }

}
