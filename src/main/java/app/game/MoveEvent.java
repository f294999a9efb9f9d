package app.game;

/**
 * A one-tile step of the renderer's unit in a direction 0 to 3 (down, up, left, right), queued by
 * the server (ItemUseTask4).
 */
public final class MoveEvent extends EventHandler2 {
   public final byte direction;

   public MoveEvent(byte direction) {
      this.direction = direction;
   }

   @Override
   public final void handle(Renderer2 controller) {
      controller.performAction(NpcActor.walkDirections[this.direction], false);
   }
}
