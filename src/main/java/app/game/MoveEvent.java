package app.game;

public final class MoveEvent extends EventHandler2 {
   public final byte direction;

   public MoveEvent(byte direction) {
      this.direction = direction;
   }

   // Forced choice: a one-tile step in the direction (0 down, 1 up, 2 left, 3 right), not a turn.
   @Override
   public final void handle(Renderer2 controller) {
      controller.performAction(NpcActor.walkDirections[this.direction], false);
   }
}
