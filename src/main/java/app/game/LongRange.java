package app.game;

/** Range carrying an additional long value. */
public final class LongRange extends DisplayMode2 {
    /**
     * This extra value is carried alongside the four range bounds held by the superclass.
     */
    public final long value;

    public LongRange(long value, int minStart, int minEnd, int maxStart, int maxEnd) {
        super(minStart, minEnd, maxStart, maxEnd);
        this.value = value;
    }

}
