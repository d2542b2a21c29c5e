// Stand-in for Tinker's Construct's ToolCore (an outside mod): a tool and the parts it is built from;
// a part it lacks is null.
package tconstruct.library.tools;

import net.minecraft.item.Item;

public class ToolCore extends Item {

    private final Item head;
    private final Item handle;
    private final Item accessory;
    private final Item extra;

    public ToolCore(String name, Item head, Item handle, Item accessory, Item extra) {
        super(name);
        this.head = head;
        this.handle = handle;
        this.accessory = accessory;
        this.extra = extra;
    }

    public Item getHeadItem() {
        return head;
    }

    public Item getHandleItem() {
        return handle;
    }

    public Item getAccessoryItem() {
        return accessory;
    }

    public Item getExtraItem() {
        return extra;
    }
}
