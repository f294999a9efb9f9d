/*
 * Composite Paint that draws every child over the same area, taking its size from the first child
 * and its Layout from the constructor.
 */
package app.game;

public final class StageGroup implements Paint, StageProvider {
   public final Paint[] children;
   public final Layout info;

   public StageGroup(Paint[] set, Layout t) {
      this.children = set;
      this.info = t;
   }

   @Override
   public void draw(TileRule timeTracker, int n, int n2) {
      // The short form uses the first child's width and height as the drawn area.
      this.draw(timeTracker, n, n2, this.getWidth(), this.getHeight());
   }

   @Override
   public void draw(TileRule tileRule, int n, int n2, int n3, int n4) {
      // every child is drawn over the same area
      for (Paint one : this.children) {
         one.draw(tileRule, n, n2, n3, n4);
      }
   }

   @Override
   public int getHeight() {
      // An empty children array makes this and getWidth throw ArrayIndexOutOfBoundsException.
      return this.children[0].getHeight();
   }

   @Override
   public int getWidth() {
      return this.children[0].getWidth();
   }

   @Override
   public Layout getStage() {
      return this.info;
   }

   @Override
   public Paint withTint(Frame frame) {
      // Tinting builds a new group from each child's tinted copy, in the same order, and keeps the
      // same Layout.
      Paint[] copies = new Paint[this.children.length];

      for (int i = 0; i < copies.length; i++) {
         copies[i] = this.children[i].withTint(frame);
      }

      return new StageGroup(copies, this.info);
   }

   @Override
   public TextureRegion getRegion() {
      return null;
   }
}
