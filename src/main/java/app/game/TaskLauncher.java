package app.game;

/**
 * When run, plays the sound whose id is the task model's id.
 */
public final class TaskLauncher implements Runnable {
   public final ItemSlot11 task;

   public TaskLauncher(ItemSlot11 task) {
      this.task = task;
   }

   @Override
   public final void run() {
      SoundEffects.playSound(this.task.model.id);
   }
}
