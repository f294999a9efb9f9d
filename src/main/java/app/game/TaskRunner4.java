package app.game;

public final class TaskRunner4 implements Runnable {
   public final ComponentTask task;

   public TaskRunner4(ComponentTask task) {
      this.task = task;
   }

   /**
    * Removes the task from its owner before ending the owner's update.
    */
   @Override
   public final void run() {
      ComponentTask dialog;
      (dialog = this.task).owner.removeComponent(dialog);
      this.task.owner.endUpdate();
   }
}
