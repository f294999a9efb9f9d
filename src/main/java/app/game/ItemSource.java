package app.game;

/**
 * The item windows the server keeps for the player, by wire id: GameSession2.windows holds one
 * ObjectRegistry for each, and each item stack names the window it lies in. The client names only
 * the inventory (id 1); id 0 is the other window the server may switch the inventory screen to.
 */
public enum ItemSource {
    WINDOW_0(false),
    INVENTORY(true);

    public static final ItemSource[] VALUES = values();

    /** The wire id, also the index into GameSession2.windows. */
    public final int index;
    /** Items in this window may be put on the hotbar, merged and split. */
    public final boolean tradeable;

    ItemSource(boolean tradeable) {
        this.index = this.ordinal();
        this.tradeable = tradeable;
    }

    /** The window with the given wire id, or null for an id the client doesn't know. */
    public static ItemSource fromId(int id) {
        return id >= 0 && id < VALUES.length ? VALUES[id] : null;
    }
}
