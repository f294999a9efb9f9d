package app.game;

/**
 * Color pair (fill and stroke) with its theme.
 */
public final class ColorPair2 {
    public final TurnListener theme;
    public final Frame fill;
    public final Frame stroke;

    public ColorPair2(final TurnListener theme, final Frame fill, Frame stroke) {
        // a missing stroke falls back to the fill; WHITE is stored as null
        if (stroke == null) {
            stroke = fill;
        }
        this.theme = theme;
        this.fill = nullIfWhite(fill);
        this.stroke = nullIfWhite(stroke);
    }

    /**
     * Null stands for WHITE, so a null fill or stroke must be read as white; a null argument also
     * returns null.
     */
    public static Frame nullIfWhite(final Frame color) {
        return Frame.WHITE.equals(color) ? null : color;
    }
}
