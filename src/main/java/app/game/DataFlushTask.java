package app.game;

/**
 * {@link Runnable} that passes the {@link app.game.MessageBox#frame} of a given
 * {@link app.game.MessageBox} to {@link FocusManager#requestFocus}.
 *
 * @see java.lang.Runnable
 * @see app.game.MessageBox
 */
public final class DataFlushTask implements Runnable {

   /**
    * Message box whose {@link MessageBox#frame} is handed to the focus manager when this
    * task is run.
    */
   public final MessageBox data;

   /**
    * Create a new DataFlushTask for the provided {@link MessageBox}.
    *
    * @param data the {@link MessageBox} whose {@link MessageBox#frame} is used when {@link #run()} executes.
    */
   public DataFlushTask(MessageBox data) {
      this.data = data;
   }

   /**
    * Requests focus for the stored {@link MessageBox#frame}.
    */
   @Override
   public final void run() {
      // data.frame is read when the task runs, not when it is created, so the frame current at run
      // time gets focus.
      FocusManager.requestFocus(this.data.frame);
   }
}
