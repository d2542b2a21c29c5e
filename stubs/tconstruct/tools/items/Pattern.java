// Stand-in for Tinker's Construct's Pattern (an outside mod): a pattern item whose damage names the
// part it cuts, each damage with its cost.
package tconstruct.tools.items;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import tconstruct.library.util.IPattern;

public class Pattern extends Item implements IPattern {

    private final int[] costs;

    public Pattern(String name, int... costs) {
        super(name);
        this.costs = costs;
    }

    @Override
    public int getPatternCost(ItemStack pattern) {
        int damage = pattern.func_77960_j();
        return damage >= 0 && damage < costs.length ? costs[damage] : 0;
    }
}
