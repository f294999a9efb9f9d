package app.game;

/**
 * The item a player side holds in a match (MatchStatePacket reads its id). No line of the tree
 * names one of them, so there are no constants; an id is looked up in ITEMS and reads as null.
 */
public enum HeldItem {
    ;

    public static final ByteObjectMap ITEMS = new ByteObjectMap();
    public final byte id;

    HeldItem(int id) {
        this.id = (byte) id;
    }

    static {
        for (HeldItem item : values()) {
            ITEMS.put(item.id, item);
        }
    }
}
