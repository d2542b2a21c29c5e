// Stand-in for Tinker's Construct's PatternBuilder (an outside mod): the material items, their values,
// and the parts a pattern cuts from them.
package tconstruct.library.crafting;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import tconstruct.library.TConstructRegistry;
import tconstruct.library.util.IPattern;

public class PatternBuilder {

    public static final PatternBuilder instance = new PatternBuilder();

    /** Every material item, with its material key and value. */
    public final List<ItemKey> materials = new ArrayList<>();
    /** Each material key's set. */
    public final Map<String, MaterialSet> materialSets = new LinkedHashMap<>();

    /** Registers an item of the material; damage 32767 stands for any damage. */
    public void registerMaterial(Item item, int damage, int value, String key) {
        materials.add(new ItemKey(key, item, damage, value));
    }

    public void registerMaterialSet(String key, ItemStack shard, int materialID) {
        materialSets.put(key, new MaterialSet(shard, materialID));
    }

    /** The material key of the stack's item, or null. */
    public ItemKey getItemKey(ItemStack stack) {
        for (ItemKey key : materials) {
            if (key.item == stack.func_77973_b() && (key.damage == 32767 || key.damage == stack.func_77960_j()))
                return key;
        }
        return null;
    }

    /**
     * The part the pattern cuts from the material and a shard stack of the value left over (null when
     * none is left), or null when the stack is no material, holds too little or the pattern cuts
     * nothing from it.
     */
    public ItemStack[] getToolPart(ItemStack material, ItemStack pattern, ItemStack otherPattern) {
        ItemKey key = getItemKey(material);
        if (key == null) return null;
        MaterialSet set = materialSets.get(key.key);
        int cost = ((IPattern) pattern.func_77973_b()).getPatternCost(pattern);
        int used = (cost + key.value - 1) / key.value;
        ItemStack part = TConstructRegistry.getPartMapping(pattern.func_77973_b(), pattern.func_77960_j(), set.materialID);
        if (part == null || material.field_77994_a < used) return null;
        ItemStack leftover = null;
        if (used * key.value > cost) {
            leftover = set.shard.func_77946_l();
            leftover.field_77994_a = used * key.value - cost;
        }
        return new ItemStack[]{part, leftover};
    }

    public static class ItemKey {

        public final String key;
        public final Item item;
        public final int damage;
        public final int value;

        ItemKey(String key, Item item, int damage, int value) {
            this.key = key;
            this.item = item;
            this.damage = damage;
            this.value = value;
        }
    }

    public static class MaterialSet {

        public final ItemStack shard;
        public final int materialID;

        MaterialSet(ItemStack shard, int materialID) {
            this.shard = shard;
            this.materialID = materialID;
        }
    }
}
