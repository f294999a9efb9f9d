/*
 * Runnable that plays the sound effect returned by the task model's getAttack.
 */
package app.game;

public final class TaskLauncher implements Runnable {
   public final GameState task;

   public TaskLauncher(GameState task) {
      this.task = task;
   }

   @Override
   public final void run() {
      SoundEffects.playSound(this.task.model.getAttack());
   }
}
