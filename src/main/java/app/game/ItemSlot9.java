package app.game;

import java.util.ArrayList;

/**
 * One entry of a shop (an ItemSpawner table, or the list a UiRequest opens): what it sells
 * (source; a decoration's record is sourceItem, a monster's species sourceEntity), the currency it
 * costs (owner) and its price (cost), its place in the list (index, the slot a purchase names),
 * how many it holds (quantity) and at most may be taken at once (limit). An ITEM_EXCHANGE entry
 * costs the items in children (item id and count) instead of a price; a timed exchange keeps the
 * entries it waits on in pending.
 */
public class ItemSlot9 {

    public final Item source;
    public Monster sourceEntity;
    public Trainer sourceItem;
    public final RewardCurrency owner;
    public int cost;
    public final int index;
    public final short quantity;
    public final short limit;
    public final ArrayList<ItemEntry> children = new ArrayList<>();
    public final ArrayList<ItemEntry> pending = new ArrayList<>();

    /** An entry sold without a stock or a per-purchase limit (quantity -1, limit Short.MAX_VALUE). */
    public ItemSlot9(Item source, RewardCurrency owner, int cost, int index) {
        this(source, owner, cost, (short) -1, index, Short.MAX_VALUE);
    }

    public ItemSlot9(Item source, RewardCurrency owner, int cost, short quantity, int index, short limit) {
        this.source = source;
        this.owner = owner;
        this.cost = cost;
        this.quantity = quantity;
        this.index = index;
        this.limit = limit;
    }

    public final Item getSource() {
        return this.source;
    }

    /** The price of one, in the owner currency. */
    public int getLevel() {
        return this.cost;
    }

    /** The slot a purchase request names. */
    public final short getDepth() {
        return (short) this.index;
    }

    /** How many may be taken at once. */
    public short computeMaxStack() {
        return this.limit;
    }

    /** The stack a sale gives up; a shop's own entry has none (-1). */
    public int getFallback() {
        return -1;
    }
}
