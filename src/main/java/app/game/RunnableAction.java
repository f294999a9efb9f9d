/*
 * Adapts a Runnable into an event handler; handle runs the task and ignores the controller.
 */
package app.game;

public final class RunnableAction extends EventHandler2 {
   public final Runnable task;

   public RunnableAction(Runnable task) {
      this.task = task;
   }

   @Override
   public final void handle(Renderer2 controller) {
      this.task.run();
   }
}
