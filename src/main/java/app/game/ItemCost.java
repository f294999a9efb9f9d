package app.game;

/** One item of a move's cost and how many of it. */
public final class ItemCost {
    public final short itemId;
    public final byte amount;

    public ItemCost(short itemId, byte amount) {
        this.itemId = itemId;
        this.amount = amount;
    }
}
