package app.game;

/**
 * Mutable state of one drag gesture. reset returns every field to its constructor value so the
 * object can be reused.
 */
public final class DragState implements Resettable {
   public float dragX;
   public float dragY;
   public boolean dragging;
   public boolean moved;
   public VertexSprite target;

   public DragState() {
      this.dragX = 0.0F;
      this.dragY = 0.0F;
      this.dragging = false;
      this.moved = false;
      this.target = null;
   }

   @Override
   public final void reset() {
      this.target = null;
      this.dragX = 0.0F;
      this.dragY = 0.0F;
      this.dragging = false;
      this.moved = false;
   }
}
