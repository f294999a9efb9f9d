package app.game;

public abstract class ImageGrid {
   public Color2[][] cells;

   public final void toGrayscale() {
      Color2[][] pixels = this.cells;

      for(int rows = 0; rows < pixels.length; ++rows) {
         Color2[] row = pixels[rows];
         for(int cols = 0; cols < row.length; ++cols) {
            // Plain average of red, green and blue. Alpha comes from the top byte of argb and is
            // carried over unchanged.
            int gray = (row[cols].getRed() + row[cols].getGreen() + row[cols].getBlue()) / 3;
            row[cols] = new Color2(gray, gray, gray, row[cols].argb >> 24 & 0xff);
         }
      }

   }
}
