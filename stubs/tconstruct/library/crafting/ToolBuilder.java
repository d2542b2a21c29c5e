// Stand-in for Tinker's Construct's ToolBuilder (an outside mod): builds a tool from its parts.
package tconstruct.library.crafting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import tconstruct.library.tools.ToolCore;

public class ToolBuilder {

    public static final ToolBuilder instance = new ToolBuilder();
    private static final String[] slots = {"Head", "Handle", "Accessory", "Extra"};

    /** The tools it builds. */
    public final List<ToolCore> tools = new ArrayList<>();

    /**
     * The tool whose parts these are, each part's material under InfiTool/Render&lt;slot&gt; in its
     * tag, or null when no tool has these parts.
     */
    public ItemStack buildTool(ItemStack head, ItemStack handle, ItemStack accessory, ItemStack extra, String name) {
        ItemStack[] parts = {head, handle, accessory, extra};
        for (ToolCore tool : tools) {
            Item[] wanted = {tool.getHeadItem(), tool.getHandleItem(), tool.getAccessoryItem(), tool.getExtraItem()};
            NBTTagCompound infi = new NBTTagCompound();
            boolean matches = true;
            for (int i = 0; i < slots.length && matches; i++) {
                matches = parts[i] == null ? wanted[i] == null : parts[i].func_77973_b() == wanted[i];
                if (parts[i] != null) infi.setInteger("Render" + slots[i], parts[i].func_77960_j());
            }
            if (!matches) continue;
            NBTTagCompound tag = new NBTTagCompound();
            tag.setTag("InfiTool", infi);
            ItemStack built = new ItemStack(tool);
            built.setTagCompound(tag);
            return built;
        }
        return null;
    }
}
