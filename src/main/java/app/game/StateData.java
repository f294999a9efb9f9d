/*
 * Groups decoder state with its size, tile atlases, an index and two integer grids.
 */
package app.game;

public final class StateData {
    public DecoderState2 state;
    public int width;
    public int height;
    public TileAtlas[] tiles;
    public TileAtlas tile;
    public int[][] mapping;
    public int index;
    public int[][] grid;
}
