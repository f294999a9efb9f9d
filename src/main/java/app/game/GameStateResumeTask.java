/*
 * Reports a successful auth reply with no payload to the session, then closes the menu on the
 * shared HudManager instance.
 */
package app.game;

public final class GameStateResumeTask implements Runnable {
  public final ChannelWidget owner;

  public GameStateResumeTask( ChannelWidget widget ) {
    this.owner = widget;
  }

  @Override
  public void run() {
    Game2.session.onAuthReply(true, null);
    HudManager.instance
        .toggleMenu(false);
  }
}
