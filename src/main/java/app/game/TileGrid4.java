/*
 * Holds a resource header, row and column counts, a depth index and a rows-by-columns array of
 * units, with every slot starting null.
 */
package app.game;

public final class TileGrid4 {
  public ResourceHeader source;
  public int rows;
  public int cols;
  public int depth;
  public DamageableUnit[][] tiles;

  public TileGrid4(ResourceHeader header, int rows, int columns, int index) {
    this.source=header; this.rows=rows; this.cols=columns; this.depth=index;
    this.tiles=new DamageableUnit[rows][columns];
  }
}
