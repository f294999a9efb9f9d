/*
 * When the dialog is accepted, a reset is queued on the loader. The reset stops the renderer
 * drawing, clears its held matrix and star model, and fades the black layer. Cancelling does
 * nothing.
 */
package app.game;

public final class BattleResetAction implements PanelListener {
   public final ActorRenderer renderer;

   public BattleResetAction(ActorRenderer renderer) {
      this.renderer = renderer;
   }

   private void reset() {
      ActorRenderer target = this.renderer;
      target.drawEnabled = false;
      target.heldMatrix = null;
      target.starModel = null;
      ColorQuadBatch.INSTANCE.blackLayer.fadeTo(0, 255, 150);
   }

   @Override
   public final void onAccept() {
      GameContext2.loader.enqueue(this::reset);
   }

   @Override
   public final void onCancel() {
   }
}
