/*
 * When the HUD has a status bar, shows an error if it isn't ready and then focuses it; with no
 * status bar, sends a false boolean packet instead.
 */
package app.game;

public final class DialogCloseTask implements Runnable {
  public final HudManager screen;
  
  public DialogCloseTask( HudManager hud ) {
    this.screen = hud;
  }
  
  @Override
  public void run() {
    Report report = screen.statusBar;
    if (report != null) {
      if (!report.ready) {
        Game2.session.showError(Strings2.text(5523));
      }

      FocusManager.requestFocus(screen.statusBar );
      return;
    }

    Game2.session.outbox.send(new PacketBool(false));
  }
}
