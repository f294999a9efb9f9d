package app.game;

/**
 * Folds item ids from the 6000 and 7000 ranges back into the base id range.
 */
public abstract class ItemIdNormalizer {

    /**
     * Ids 6000–6999 drop by 1000, and ids 7000–7999 drop by 6000, with 1125 then becoming 1018.
     * For example, 7125 becomes 1125 and then 1018.
     */
    public static short normalizeItemId(short itemId) {
        if (itemId >= 6000 && itemId < 7000) {
            itemId -= 1000;
        }
        if (itemId >= 7000 && itemId < 8000) {
            itemId -= 6000;
        }
        if (itemId == 1125) {
            itemId = 1018;
        }
        return itemId;
    }

}
