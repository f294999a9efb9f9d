package app.game;

public abstract class ImageGrid {
   public Frame[][] cells;

   public final void toGrayscale() {
      Frame[][] pixels = this.cells;

      for(int rows = 0; rows < pixels.length; ++rows) {
         Frame[] row = pixels[rows];
         for(int cols = 0; cols < row.length; ++cols) {
            // Plain average of red, green and blue. Alpha is carried over unchanged.
            int gray = (row[cols].getRed() + row[cols].getGreen() + row[cols].getBlue()) / 3;
            row[cols] = new Frame(gray, gray, gray, row[cols].getAlpha());
         }
      }

   }
}
