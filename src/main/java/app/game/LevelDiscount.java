package app.game;

public abstract class LevelDiscount {

    /**
     * Maps a level to a percentage.
     *
     * @param discountLevel level from 1 to 5; any other value throws a NullPointerException
     * @return 40, 30, 20, 10 or 0 for levels 1 to 5
     */
    public static int getDiscountPercent(final int discountLevel) {
        // The trailing null is unboxed to int, which is what throws for any level outside 1 to 5.
        return discountLevel == 1 ? 40 : discountLevel == 2 ? 30 : discountLevel == 3 ? 20 : discountLevel == 4
            ? 10 : discountLevel == 5 ? 0 : null/*throw npe*/;
    }
}
