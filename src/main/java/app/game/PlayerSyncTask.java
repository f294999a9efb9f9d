/*
 * Runnable that, when run, queues an IntPacket3 carrying the source state's current id in the
 * session outbox.
 */
package app.game;

public final class PlayerSyncTask implements Runnable
{
   public final GameState source;
   
   public PlayerSyncTask(GameState source)
   {
      this.source = source;
   }
   
   @Override
   public final void run() {
      GameSession2 gameSession2 = Game2.session;
      int i = this.source.id;
      gameSession2.outbox.enqueue(new IntPacket3(i));
   }
}
