/*
 * When run, marks the owning HUD manager's client as not connected.
 */
package app.game;

public final class ClientDisconnectTask implements Runnable {

  public final HudManager owner;

  public ClientDisconnectTask(HudManager theInstance) {
    owner = theInstance;
  }

  @Override
  public void run() {
    owner.client.setConnected(false);
  }
}
