/*
 * Queues a LoaderTask on the loader, then runs StopTimerTask on the executor.
 */
package app.game;

public final class StartupTask3 implements Runnable {
  @Override
  public final void run() {
    GameContext2.loader.load(new LoaderTask());
    Core.INSTANCE.executor.execute(new StopTimerTask());
  }
}
