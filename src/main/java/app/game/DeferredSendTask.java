/*
 * When run, closes any open game window on the tutor panel's HUD, then sends a bulk request built
 * from the panel's tutor type, the next order value and the monster panel's index.
 */
package app.game;

public final class DeferredSendTask implements Runnable {
  public final TutorMoveKey header;
  public final MoveTutorPanel session;

  public DeferredSendTask(MoveTutorPanel session, TutorMoveKey header) {
    this.session = session;
    this.header = header;
  }

  @Override
  public final void run() {
    MoveTutorPanel panel = this.session;
    // Order is sent one higher than the header's, so 0 becomes 1; the byte cast wraps 127 to -128.
    byte order = (byte)(this.header.order + 1);
    byte index = (byte)this.session.monsterPanel.index;

    HudManager hud;
    Widget window;
    // The window is removed and its reference cleared before sending, so the HUD no longer points
    // at the closed window.
    if((window = (hud = this.session.game).gameWindow) != null) {
      hud.removeComponent(window);
      hud.gameWindow = null;
    }

    Game2.session.sendBulk(panel.tutorType, order, index);
  }
}
