/*
 * Wraps one widget in a container as large as the game display and centres the widget in it.
 */
package app.game;

public class FullscreenContainer extends Widget {
   public Widget container;
   /** Set back to 0 at each layout; nothing in the tree reads it. */
   public int offset;

   public FullscreenContainer(Widget widget) {
      this.setStyleName("fullscreen-container");
      this.container = widget;
      this.addChild(widget);
   }

   @Override
   public final int getWidth() {
      return Game2.gameClient.getDisplayWidth();
   }

   @Override
   public final int getHeight() {
      return Game2.gameClient.getDisplayHeight();
   }

   @Override
   public final void layoutChildren() {
      // The container lays itself out and pins itself at the origin first. The child is laid out
      // before it is aligned, so the centring uses the child's updated size.
      this.updateLayout();
      this.moveTo(0, 0);
      this.container.updateLayout();
      this.container.align(Alignment2.CENTER);
      this.offset = 0;
   }
}
