package app.game;

/**
 * Runnable that marks the owner's client as disconnected when run.
 */
public final class DeferredUpdate2 implements Runnable {

  public final HudManager owner;

  public DeferredUpdate2(HudManager theInstance) {
    owner = theInstance;
  }

  @Override
  public void run() {
    owner.client.setConnected(false);
  }
}
