package app.game;

/**
 * Where a box sits inside a larger one (TWL's Alignment). The factors are 0, 1 or 2 for
 * left/top, centre and right/bottom; a position is factor * free space / 2.
 */
public enum Alignment2 {
    LEFT(Alignment3.LEFT, 0, 1),
    CENTER(Alignment3.CENTER, 1, 1),
    RIGHT(Alignment3.RIGHT, 2, 1),
    TOP(Alignment3.CENTER, 1, 0),
    BOTTOM(Alignment3.CENTER, 1, 2),
    TOPLEFT(Alignment3.LEFT, 0, 0),
    TOPRIGHT(Alignment3.RIGHT, 2, 0),
    BOTTOMLEFT(Alignment3.LEFT, 0, 2),
    BOTTOMRIGHT(Alignment3.RIGHT, 2, 2),
    FILL(Alignment3.CENTER, 1, 1);

    /** How text lines are aligned within a block with this alignment. */
    public final Alignment3 wrap;
    public final byte horizontalFactor;
    public final byte verticalFactor;
    public final int alignFactor;

    Alignment2(Alignment3 wrap, int horizontalFactor, int verticalFactor) {
        this.wrap = wrap;
        this.horizontalFactor = (byte) horizontalFactor;
        this.verticalFactor = (byte) verticalFactor;
        this.alignFactor = horizontalFactor;
    }

    /** The x offset of a box objectWidth wide in a space containerWidth wide. */
    public int computeX(int containerWidth, int objectWidth) {
        return Math.max(0, containerWidth - objectWidth) * this.horizontalFactor / 2;
    }

    public int computeY(int containerHeight, int objectHeight) {
        return Math.max(0, containerHeight - objectHeight) * this.verticalFactor / 2;
    }

    public int alignX(int containerWidth, int objectWidth) {
        return this.computeX(containerWidth, objectWidth);
    }

    public int alignY(int containerHeight, int objectHeight) {
        return this.computeY(containerHeight, objectHeight);
    }

    public int resolveX(int containerWidth, int objectWidth) {
        return this.computeX(containerWidth, objectWidth);
    }

    public int resolveY(int containerHeight, int objectHeight) {
        return this.computeY(containerHeight, objectHeight);
    }

    public int alignOffset(int containerHeight, int objectHeight) {
        return this.computeY(containerHeight, objectHeight);
    }
}
