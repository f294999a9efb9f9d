/*
 * Fills a rectangle by repeating a texture region: whole tiles first, then strips for what is left
 * on the right and bottom edges, plus one corner cell. The tint is set on the batch state before
 * any drawing. fillRect sets the blend mode and draws each cell on the loader's batch. withTint
 * returns a variant whose tint is multiplied by a colour.
 */
package app.game;

public final class TiledRegion extends TintedSprite {
   public TiledRegion(TextureResource texture, int regionX, int regionY, int regionWidth, int regionHeight, Frame tint) {
      super(texture, regionX, regionY, regionWidth, regionHeight, tint);
   }

   public TiledRegion(TiledRegion source, Frame tint) {
      super(source, tint);
   }

   @Override
   public final void draw(TileRule rule, int x, int y, int width, int height) {
      this.renderContext.loader.batchState.setColor(this.tint);
      int columns = width / this.getWidth();
      int rows = height / this.getHeight();
      // Grids under 10 tiles in either direction go to drawGrid; larger ones are drawn cell by
      // cell through fillRect.
      if (columns < 10 || rows < 10) {
         this.drawGrid(x, y, columns, rows);
      } else {
         this.fillRect(x, y, this.getWidth(), this.getHeight(), columns, rows);
      }

      int coveredWidth = columns * this.getWidth();
      int coveredHeight = rows * this.getHeight();
      // Example: 100x50 with 32x32 tiles gives 3 columns and 1 row covering 96x32, which leaves a
      // 4-wide right strip, an 18-high bottom strip and a 4x18 corner. When the width is below the
      // tile width, columns is 0 and the right strip spans the whole width.
      int remainingWidth = width - coveredWidth;
      int remainingHeight = height - coveredHeight;
      // fill the strips left over by whole tiles on the right and bottom edges
      if (remainingWidth > 0 || remainingHeight > 0) {
         if (remainingWidth > 0 && rows > 0) {
            this.fillRect(x + coveredWidth, y, remainingWidth, this.getHeight(), 1, rows);
         }

         if (remainingHeight > 0) {
            if (columns > 0) {
               this.fillRect(x, y + coveredHeight, this.getWidth(), remainingHeight, columns, 1);
            }

            if (remainingWidth > 0) {
               this.fillRect(x + coveredWidth, y + coveredHeight, remainingWidth, remainingHeight, 1, 1);
            }
         }
      }

   }

   @Override
   public final Paint withTint(Frame color) {
      if (color != null) {
         Frame blended = this.tint.multiply(color);
         // Returns this when multiplying leaves the tint unchanged, so no new instance is made; a
         // null colour throws.
         return blended.equals(this.tint) ? this : new TiledRegion(this, blended);
      } else {
         throw new NullPointerException("color");
      }
   }

   public final void fillRect(int x, int y, int cellWidth, int cellHeight, int columns, int rows) {
      this.renderContext.loader.batch.setBlending(CanvasState.blendMode);

      // Draws rows of columns cells, advancing x by cellWidth within a row and y by cellHeight per
      // row; zero or negative counts draw nothing.
      while(rows > 0) {
         int nextY = y + cellHeight;
         int cellX = x;

         for(int column = columns; column > 0; --column) {
            int nextX = cellX + cellWidth;
            this.sprite.setBounds(cellX, y, cellWidth, cellHeight);
            this.sprite.draw(this.renderContext.loader.batch);
            cellX = nextX;
         }

         --rows;
         y = nextY;
      }

   }
}
