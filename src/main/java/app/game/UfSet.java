/*
 * Wraps an Item array by reference, without copying it. EMPTY is a shared instance holding a
 * zero-length array.
 */
package app.game;

public final class UfSet {
    public static final UfSet EMPTY = new UfSet(new Item[0]);
    public final Item[] items;

    public UfSet(Item[] arrayOfItem) {
        this.items = arrayOfItem;
    }
}
