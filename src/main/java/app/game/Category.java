package app.game;

/**
 * The pattern of an item record (ItemRecord4), by its code in the data pack; index numbers its
 * name text. The tree names no pattern yet, so CATEGORIES is empty and a record's pattern stays null.
 */
public enum Category {
    ;

    public static final ByteObjectMap CATEGORIES = new ByteObjectMap();
    public final byte code;
    public final int index = this.ordinal();

    Category(int code) {
        this.code = (byte) code;
    }

    static {
        for (Category category : values()) {
            CATEGORIES.put(category.code, category);
        }
    }
}
