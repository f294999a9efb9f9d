/*
 * Runnable that calls perform on the ActionTarget given at construction each time it runs.
 */
package app.game;

public final class FlushRunner implements Runnable {
  public FlushRunner(ActionTarget cb) { this.handler = cb;  }

  @Override
  public final void run() {  handler.perform();  }

  public final ActionTarget handler;

}
