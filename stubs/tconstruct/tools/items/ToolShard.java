// Stand-in for Tinker's Construct's ToolShard (an outside mod): a shard of a material, its damage the
// material id.
package tconstruct.tools.items;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ToolShard extends Item {

    public ToolShard(String name) {
        super(name);
    }

    public int getMaterialID(ItemStack stack) {
        return stack.func_77960_j();
    }
}
