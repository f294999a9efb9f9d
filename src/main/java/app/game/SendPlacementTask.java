package app.game;

/**
 * Sends a FlagsPacket for the given entity, with both boolean options false, through the current
 * session's outbox.
 */
public final class SendPlacementTask
   implements Runnable {
   public final EntityInfo menu;

   public SendPlacementTask(EntityInfo key) {
      this.menu = key;
   }

   @Override
   public final void run() {
      GameSession2 session = Game2.session;
      EntityInfo key = this.menu;
      FlagsPacket request = new FlagsPacket(key, false, false);
      session.outbox.send(request);
   }
}
