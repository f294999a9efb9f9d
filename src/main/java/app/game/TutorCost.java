package app.game;

/** What a move tutor asks for one move: a price, an amount of the tutor's items, or a list of items. */
public final class TutorCost {
    public final int price;
    public final byte amount;
    public final ItemCost[] items;

    public TutorCost(int price, byte amount, ItemCost[] items) {
        this.price = price;
        this.amount = amount;
        this.items = items;
    }
}
