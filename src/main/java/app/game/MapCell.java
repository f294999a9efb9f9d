/*
 * Mutable holder of a cell position, magic, tile format and frame grid.
 */
package app.game;

public final class MapCell {
    public int x;
    public int y;
    public int magic;
    public SampleFormat tile;
    public Frame[][] cells;
}
