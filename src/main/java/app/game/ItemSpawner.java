package app.game;

/**
 * A shop's table as the server sends it (TradeReader; Controller4.openMapView keeps it as the
 * session's room): what kind of things it sells (type), the currency it takes (location), the
 * level range it is for, and its entries by id (items).
 */
public final class ItemSpawner {

    public final ItemType type;
    public final RewardCurrency location;
    public final int minLevel;
    public final int maxLevel;
    public final ShortObjectMap items = new ShortObjectMap();

    public ItemSpawner(ItemType type, RewardCurrency location, int minLevel, int maxLevel) {
        this.type = type;
        this.location = location;
        this.minLevel = minLevel;
        this.maxLevel = maxLevel;
    }

    /**
     * Adds the entry for the id at the end of the table. An item shop's entry sells the item with
     * that id, a decoration shop's the decoration record. Forced choice: the tree does not say
     * what the entry's byte and short mean; they are kept as its quantity and its limit.
     */
    public final ItemSlot9 createItem(short id, RewardCurrency currency, byte quantity, short limit) {
        ItemSlot9 slot;
        if (this.type == ItemType.DECORATION_ITEM) {
            slot = new ItemSlot9(null, currency, 0, quantity, this.items.size, limit);
            slot.sourceItem = RecordTable2.getInstance().find(id);
        } else {
            slot = new ItemSlot9(ItemRegistry.getInstance().getOrCreate(id), currency, 0, quantity, this.items.size, limit);
        }
        this.items.put(id, slot);
        return slot;
    }
}
