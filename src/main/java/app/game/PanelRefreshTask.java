/*
 * When the console has a popup window open, passes it to moveChild; otherwise does nothing.
 */
package app.game;

public final class PanelRefreshTask implements Runnable {
  public final Console panel;

  public PanelRefreshTask( Console console ) {
    this.panel = console;
  }

  @Override
  public void run() {
    PopupBase popup = panel.popupWindow;
    if (popup != null) {
      panel.moveChild(popup);
    }
  }
}
