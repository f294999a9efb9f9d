package app.game;

public final class TileGrid4 {
  public ResourceHeader header;
  public int rows;
  public int columns;
  public int index;
  public DamageableUnit[][] cells;

  public TileGrid4(ResourceHeader header, int rows, int columns, int index) {
    this.header=header; this.rows=rows; this.columns=columns; this.index=index;
    // Cells are indexed [row][column] and start as null. A negative rows or columns throws
    // NegativeArraySizeException.
    this.cells=new DamageableUnit[rows][columns];
  }
}
