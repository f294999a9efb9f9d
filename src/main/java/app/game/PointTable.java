package app.game;

/**
 * The slope rows (x slope, y slope, scale) and raw heights MapEntity2 reads a tile's height from.
 * Stand-in: the tables are not in the tree, so every row and height is 0 and tiles lie flat.
 */
public final class PointTable {
    public static final float[][] points = new float[329][3];
    public static final float[] rawValues = new float[1326];
}
