/*
 * Holds grid sizes and a rows-by-columns array of slots, all null at construction. layers and
 * cellSize are only stored.
 */
package app.game;

public final class TileGrid3 extends TransformNode {
   public int rows;
   public int columns;
   public int layers;
   public int cellSize;
   public ItemSlot2[][] cells;

   public TileGrid3(int rows, int cols, int layers, int cellSize) {
      this.rows = rows;
      this.columns = cols;
      this.layers = layers;
      this.cellSize = cellSize;
      this.cells = new ItemSlot2[rows][cols];
   }
}
