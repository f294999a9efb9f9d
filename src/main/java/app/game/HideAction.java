/*
 * Listener that, on accept, removes its widget from the owner layer's sprites, matching by
 * identity rather than equals. Cancel does nothing.
 */
package app.game;

public final class HideAction implements PanelListener {
   public final Widget element;
   public final SpriteLayer owner;

   public HideAction(SpriteLayer owner, Widget element) {
      this.owner = owner;
      this.element = element;
   }

   @Override
   public final void onAccept() {
      SpriteLayer layer;
      (layer = this.owner).sprites.removeValue(this.element, true);
   }

   @Override
   public final void onCancel() {
   }
}
