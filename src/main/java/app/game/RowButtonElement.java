/*
 * A drawable surface with one entry at index 20 that never creates sprites. Instead it hands back
 * the Button given through setTag, restyled as a row button.
 */
package app.game;

public final class RowButtonElement implements DrawableSurface {
   public Button rowPanel;

   @Override
   public final String getName() {
      return "rowButton";
   }

   @Override
   public final void attach(Renderable2 renderer) {
   }

   @Override
   public final int getCount() {
      return 1;
   }

   @Override
   public final int getIndex() {
      return 20;
   }

   @Override
   public final Widget createSprite(int index, int x, int y, int width, boolean isSelected) {
      // Returns no sprite, so any drawn widget comes from decorate.
      return null;
   }

   @Override
   public final void setTag(Object tag) {
      // Tags that are not Buttons are ignored and the previous panel is kept. Until a Button
      // arrives, decorate returns null.
      if (tag instanceof Button) {
         this.rowPanel = (Button)tag;
         this.rowPanel.setStyleName("rowButton");
      }
   }

   @Override
   public final Widget decorate(Widget sprite) {
      // The given sprite is ignored; the stored row panel is always returned.
      return this.rowPanel;
   }

   @Override
   public final void drawFrame(Widget sprite, int segments, int depth, int x, int y) {
      sprite.setOrigin(segments, depth);
      sprite.setSize(x, y);
      // The minimum size is set to the same width and height before the layout is updated.
      sprite.setMinimumSize(x, y);
      sprite.updateLayout();
   }
}
