// Stand-in for Minecraft 1.7.10's ItemStack (the host game): an item with a size, a damage and an
// optional NBT tag.
package net.minecraft.item;

import java.util.Objects;

import net.minecraft.nbt.NBTTagCompound;

public class ItemStack {

    /** The stack size. */
    public int field_77994_a;
    private final Item item;
    private int damage;
    private NBTTagCompound tag;

    public ItemStack(Item item) {
        this(item, 1, 0);
    }

    public ItemStack(Item item, int size, int damage) {
        this.item = item;
        this.field_77994_a = size;
        this.damage = damage;
    }

    /** The item. */
    public Item func_77973_b() {
        return item;
    }

    /** The damage. */
    public int func_77960_j() {
        return damage;
    }

    /** Sets the damage. */
    public void func_77964_b(int damage) {
        this.damage = damage;
    }

    /** A copy of the stack and of its tag. */
    public ItemStack func_77946_l() {
        ItemStack copy = new ItemStack(item, field_77994_a, damage);
        copy.tag = tag == null ? null : tag.copy();
        return copy;
    }

    /** Whether the stack has a tag. */
    public boolean func_77942_o() {
        return tag != null;
    }

    /** The tag, or null. */
    public NBTTagCompound func_77978_p() {
        return tag;
    }

    public void setTagCompound(NBTTagCompound tag) {
        this.tag = tag;
    }

    /** Whether both stacks hold the same item with the same damage; two nulls are equal. */
    public static boolean func_77989_b(ItemStack a, ItemStack b) {
        // Ignores size and tag, unlike Minecraft's, which compares both as well.
        return a == null || b == null ? a == b : a.item == b.item && a.damage == b.damage;
    }

    /** Whether both stacks carry equal tags; two nulls are equal. */
    public static boolean func_77970_a(ItemStack a, ItemStack b) {
        return a == null || b == null ? a == b : Objects.equals(a.tag, b.tag);
    }

    @Override
    public String toString() {
        return field_77994_a + "x" + item + "@" + damage;
    }
}
