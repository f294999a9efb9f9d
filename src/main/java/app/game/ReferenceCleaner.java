/*
 * Panel listener whose accept clears the owner's heldMatrix and sparkModel later, through the
 * loader's runLater queue rather than at once; cancel does nothing.
 */
package app.game;

public final class ReferenceCleaner implements PanelListener {
   public final ActorRenderer owner;

   public ReferenceCleaner(ActorRenderer owner) {
      this.owner = owner;
   }

   @Override
   public final void onAccept() {
      GameContext2.loader.runLater(() -> {
         this.owner.heldMatrix = null;
         this.owner.sparkModel = null;
      });
   }

   @Override
   public final void onCancel() {
   }
}
