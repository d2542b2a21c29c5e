// Stand-in for Tinker's Construct's DynamicToolPart (an outside mod): a tool part, its damage the
// material id.
package tconstruct.library.tools;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class DynamicToolPart extends Item {

    public DynamicToolPart(String name) {
        super(name);
    }

    public int getMaterialID(ItemStack stack) {
        return stack.func_77960_j();
    }
}
