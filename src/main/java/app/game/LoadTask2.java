/*
 * Starts a session load once the shared login task holds a non-empty payload; otherwise a run does
 * nothing.
 */
package app.game;

/**
 * Hands data held by the shared timer to a SessionStartTask.
 */
public final class LoadTask2 implements Runnable {
   public final GameStateHandler owner;

   public LoadTask2(GameStateHandler owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      UpdateTask task;
      int size;
      // Payload, entry and size are read before the shared task is released and cleared below. The
      // load works from these locals, and a later run sees null and does nothing.
      if((task = Game2.login) != null && (size = task.dataSize) > 0 && task.data != null && task.data.length > 0) {
         Game game = this.owner.owner;
         byte[] data = task.data;
         ResourceEntry entry = task.entry;
         // Throws NullPointerException here if the handler has no game.
         game.getClass();
         UpdateTask current;
         if((current = Game2.login) != null) {
            current.release();
            Game2.login = null;
         }

         game.view.setBusy(true);
         game.view.removeComponent(game);
         Core scheduler = Core.INSTANCE;
         SessionStartTask loadTask = new SessionStartTask(game, entry, size, data);
         scheduler.executor.execute(loadTask);
      }
   }
}
