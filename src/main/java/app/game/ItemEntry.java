package app.game;

/**
 * Pairs an item id and variant with the resolved {@link Item}.
 */
public final class ItemEntry {

    public short itemId;
    public short itemVariant;
    public Item item;

    public ItemEntry(short itemId, short itemVariant) {
        this.itemId = itemId;
        this.itemVariant = itemVariant;
        // The item is resolved once here, so later changes to itemId do not re-resolve it.
        this.item = ItemRegistry.getInstance().getOrCreate(itemId);
    }

}
