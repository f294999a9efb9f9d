package app.game;

/**
 * The kind of a timed item effect, by its code in the data pack. The tree names no kind yet, so
 * KINDS is empty and an entry's kind stays null.
 */
public enum ItemKind {
    ;

    public static final ByteObjectMap KINDS = new ByteObjectMap();
    public final byte code;

    ItemKind(int code) {
        this.code = (byte) code;
    }

    static {
        for (ItemKind kind : values()) {
            KINDS.put(kind.code, kind);
        }
    }
}
