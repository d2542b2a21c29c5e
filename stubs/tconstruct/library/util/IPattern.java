// Stand-in for Tinker's Construct's IPattern (an outside mod): an item that cuts tool parts.
package tconstruct.library.util;

import net.minecraft.item.ItemStack;

public interface IPattern {

    /** The material value the pattern takes. */
    int getPatternCost(ItemStack pattern);
}
