/*
 * Bounds rectangle that also carries a base offset, a width and height, and two int arrays.
 */
package app.game;

public final class IntRegion extends Bounds {
    public int[] cells;
    public int[] cellIndices;
    public int baseX;
    public int baseY;
    public int width;
    public int height;

    /**
     * Short form: the base offset is zero and width and height equal maxX and maxY. Neither
     * constructor fills cells or cellIndices, so they start null.
     */
    public IntRegion(int x, int y, int maxX, int maxY) {
        super(x, y, maxX, maxY);
        this.baseX = 0;
        this.baseY = 0;
        this.width = maxX;
        this.height = maxY;
    }

    public IntRegion(int x, int y, int maxX, int maxY, int baseX, int baseY, int width, int height) {
        super(x, y, maxX, maxY);
        this.baseX = baseX;
        this.baseY = baseY;
        this.width = width;
        this.height = height;
    }
}
