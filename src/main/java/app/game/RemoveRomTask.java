package app.game;

// Removes the sprite's part from the wardrobe preview and item cache,
// then refreshes the purchase table.
public final class RemoveRomTask implements Runnable {

    public final ShopTableModel table;

    public final AvatarPartSprite sprite;

    public RemoveRomTask(ShopTableModel table, AvatarPartSprite sprite) {
        this.table = table;
        this.sprite = sprite;
    }

    @Override
    public void run() {
        WardrobeScreen screen = table.owner;
        screen.preview.setPart((short)-1, (byte)-1, sprite.part);
        // Boxing the index makes this remove the entry whose key is the part index, not an entry
        // at that position.
        screen.itemCache.remove(Integer.valueOf(sprite.part.index));
        // Refresh the buy table with updated values.
        WardrobePurchaseTable buyTable = screen.shopData;
        // The rows are rebuilt from the cache after the removal and then re-sorted, so the removed
        // part disappears from the table.
        buyTable.rows = new ValueCollection(screen.itemCache);
        buyTable.sortRows();
    }
}
