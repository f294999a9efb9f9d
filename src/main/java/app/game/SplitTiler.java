/*
 * Paint wrapper that repeats the inner paint along x, y or both: the five-argument draw counts how
 * many whole inner-size cells fit, and the seven-argument draw splits the area so those cells
 * share it evenly. Size and single-point drawing go straight to the inner paint, and withTint
 * rewraps the tinted inner paint with the same settings.
 */
package app.game;

public final class SplitTiler implements Paint, StageProvider, DrawCallback {
   public final Paint inner;
   public final Layout layout;
   public final boolean tileX;
   public final boolean tileY;
   public final DrawCallback innerTiled;

   public SplitTiler(Paint inner, Layout layout, boolean tileX, boolean tileY) {
      assert tileX || tileY;

      this.inner = inner;
      this.layout = layout;
      this.tileX = tileX;
      this.tileY = tileY;
      // An inner paint that is a DrawCallback receives the split call itself; otherwise this class
      // splits the area and draws each cell through inner.draw.
      if (inner instanceof DrawCallback) {
         this.innerTiled = (DrawCallback)inner;
      } else {
         this.innerTiled = this;
      }
   }

   @Override
   public final int getWidth() {
      return this.inner.getWidth();
   }

   @Override
   public final int getHeight() {
      return this.inner.getHeight();
   }

   @Override
   public final void draw(TileRule tracker, int x, int y) {
      this.inner.draw(tracker, x, y);
   }

   @Override
   public final void draw(TileRule rule, int x, int y, int width, int height) {
      int columns;
      if (this.tileX) {
         // Width 100 over inner width 30 gives 3 columns; width 20 still gives 1, so the area is
         // drawn once.
         columns = Math.max(1, width / this.inner.getWidth());
      } else {
         columns = 1;
      }

      int rows;
      if (this.tileY) {
         rows = Math.max(1, height / this.inner.getHeight());
      } else {
         rows = 1;
      }

      this.innerTiled.draw(rule, x, y, width, height, columns, rows);
   }

   @Override
   public final void draw(TileRule rule, int x, int y, int width, int height, int columns, int rows) {
      // Splits the area into rows and columns, spreading the remainder over the cells.
      for (; rows > 0; rows--) {
         // Each row takes the remaining height over the remaining rows: 100 over 3 rows gives 33,
         // 33, then 34.
         int rowHeight = height / rows;
         int left = 0;
         int column = 0;

         while (column < columns) {
            // Edges come from column*width/columns, so width 100 over 3 columns gives edges 33,
            // 66, 100 and cells 33, 33, 34, with no pixel lost.
            int right = ++column * width / columns;
            this.inner.draw(rule, x + left, y, right - left, rowHeight);
            left = right;
         }

         y += rowHeight;
         height -= rowHeight;
      }
   }

   @Override
   public final Layout getStage() {
      return this.layout;
   }

   @Override
   public final Paint withTint(Frame frame) {
      return new SplitTiler(this.inner.withTint(frame), this.layout, this.tileX, this.tileY);
   }

   @Override
   public final TextureRegion getRegion() {
      return null;
   }
}
