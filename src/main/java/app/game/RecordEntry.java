package app.game;

import java.nio.ByteBuffer;

/**
 * One segment shape of a frame set: its rows and columns and, per cell, an x and a y coordinate.
 */
public final class RecordEntry {
   public final byte index;
   public final short set;
   public short width;
   public short height;
   /** [0] the x and [1] the y coordinate of each cell, by row and column. */
   public short[][][] coords;

   /**
    * The record layout is not in the tree: two shorts (rows, columns), then the x grid and the y
    * grid, each row by row.
    */
   public RecordEntry(byte index, ByteBuffer buffer, short set) {
      this.index = index;
      this.set = set;
      this.width = buffer.getShort();
      this.height = buffer.getShort();
      this.coords = new short[2][this.width][this.height];
      for (int axis = 0; axis < 2; ++axis) {
         for (int row = 0; row < this.width; ++row) {
            for (int col = 0; col < this.height; ++col) {
               this.coords[axis][row][col] = buffer.getShort();
            }
         }
      }
   }
}
