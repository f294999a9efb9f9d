/*
 * Holds an ArrayTarget and a short array so that running the task passes that stored array to
 * target.apply.
 */
package app.game;

public final class ApplyArrayTask implements Runnable {
  public final ArrayTarget target;
  public final short[] values;

  public ApplyArrayTask(final ArrayTarget target, final short[] values) {
    this.target = target;
    this.values = values;
  }

  @Override
  public final void run() {
    target.apply(values);
  }
}
