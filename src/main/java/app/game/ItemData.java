/*
 * Mutable holder for an item's sprite frame layout, scale, collision grid, tags and atlas page.
 * variant starts at -1.
 */
package app.game;

public final class ItemData {
    public String name;
    public int[][] collisionGrid;
    public boolean solid;
    public int frameWidth, frameHeight;
    public float scaleX, scaleY;
    public int frameCount;
    public int sourceX, sourceY, columns, rows;
    public String[] tags;
    public boolean flipped;
    public int variant = -1;
    public AtlasPage sprite;
}
