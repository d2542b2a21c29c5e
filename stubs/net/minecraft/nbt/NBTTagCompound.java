// Stand-in for Minecraft 1.7.10's NBTTagCompound (the host game): named ints and nested compounds.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound {

    private final Map<String, Object> values = new HashMap<>();

    /** Whether the key is set. */
    public boolean func_74764_b(String key) {
        return values.containsKey(key);
    }

    /** The compound under the key, or an empty one. */
    public NBTTagCompound func_74775_l(String key) {
        Object value = values.get(key);
        return value instanceof NBTTagCompound ? (NBTTagCompound) value : new NBTTagCompound();
    }

    /** The int under the key, or 0. */
    public int func_74762_e(String key) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : 0;
    }

    public void setInteger(String key, int value) {
        values.put(key, value);
    }

    public void setTag(String key, NBTTagCompound tag) {
        values.put(key, tag);
    }

    public NBTTagCompound copy() {
        NBTTagCompound copy = new NBTTagCompound();
        values.forEach((key, value) ->
            copy.values.put(key, value instanceof NBTTagCompound ? ((NBTTagCompound) value).copy() : value));
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NBTTagCompound && values.equals(((NBTTagCompound) other).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}
