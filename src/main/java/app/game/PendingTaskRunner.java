/*
 * A Runnable bound to a TaskHost. The constructor's args array is not stored. run reads
 * owner.context.holder and only tests it for null.
 */
package app.game;

public final class PendingTaskRunner implements Runnable {
   public final TaskHost owner;

   public PendingTaskRunner(TaskHost owner, String[] args) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      BattleLocation holder = this.owner.context.holder;
      if (holder != null) {
         holder.getClass();
      }
   }
}
