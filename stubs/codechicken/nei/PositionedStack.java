// Stand-in for NEI's PositionedStack (the host that loads this plug-in): the stacks that one slot of a
// recipe view shows, in turn, at a position.
package codechicken.nei;

import java.util.List;

import net.minecraft.item.ItemStack;

public class PositionedStack {

    public ItemStack[] items;
    public int relx;
    public int rely;

    /** Takes one ItemStack, a List of them or an array of them, as they are. */
    public PositionedStack(Object stacks, int x, int y) {
        if (stacks instanceof ItemStack) items = new ItemStack[]{(ItemStack) stacks};
        else if (stacks instanceof List) items = ((List<?>) stacks).toArray(new ItemStack[0]);
        else items = (ItemStack[]) stacks;
        relx = x;
        rely = y;
    }

    public PositionedStack copy() {
        return new PositionedStack(items.clone(), relx, rely);
    }
}
