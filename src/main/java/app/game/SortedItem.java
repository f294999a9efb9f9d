/*
 * Pairs an item stack with the registry's definition for its item id, looked up once at
 * construction; stacks order by comparing those definitions.
 */
package app.game;

/** An item stack of a window with its item definition; sorts by the item's order. */
public final class SortedItem implements Comparable<SortedItem> {
    public final ItemStack info;
    public final Item key;

    public SortedItem(ItemStack info) {
        this.info = info;
        this.key = ItemRegistry.INSTANCE.getOrCreate(info.itemId);
    }

    public Item getKey() {
        return this.key;
    }

    public String getTitle() {
        return this.key.getDisplayName(this.info.palette);
    }

    /**
     * Returns the stack's item id.
     */
    public short getFlags() {
        return this.info.itemId;
    }

    public short getType() {
        return this.info.quantity;
    }

    public int getLevel() {
        return this.info.uid;
    }

    @Override
    public int compareTo(SortedItem other) {
        // Quantity, palette and uid play no part in the order.
        return this.key.compareItems(other.key);
    }
}
