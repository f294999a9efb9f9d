/*
 * Runnable that removes its task from the task's owner, then calls endUpdate on that same owner.
 */
package app.game;

public final class RemoveComponentTask implements Runnable {
   public final ComponentTask task;

   public RemoveComponentTask(ComponentTask task) {
      this.task = task;
   }

   @Override
   public final void run() {
      ComponentTask dialog;
      (dialog = this.task).owner.removeComponent(dialog);
      this.task.owner.endUpdate();
   }
}
