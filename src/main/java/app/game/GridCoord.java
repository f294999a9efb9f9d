/*
 * Holds an immutable column/row pair with value equality. hashCode puts the column in the low 16
 * bits and the row above it, so columns outside 0..65535 overlap row bits. Sorting puts higher
 * rows first, then higher columns.
 */
package app.game;

public final class GridCoord implements Comparable {
   public final int column;
   public final int row;

   public GridCoord(int column, int row) {
      this.column = column;
      this.row = row;
   }

   @Override
   public final boolean equals(Object other) {
      if (other != null && other instanceof GridCoord) {
         GridCoord them = (GridCoord)other;
         return them.column == this.column && them.row == this.row;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return this.column | this.row << 16;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder(32);
      StringBuilder alias = builder;
      builder.append(this.column);
      builder.append(" x ");
      builder.append(this.row);
      return builder.toString();
   }

   @Override
   public final int compareTo(Object other) {
      GridCoord them = (GridCoord)other;
      // For (0,5) against (0,3) the result is 3-5 = -2, so (0,5) sorts first.
      return this.row != them.row ? them.row - this.row : them.column - this.column;
   }
}
