package app.game;

public final class BagToggleTask implements Runnable {
  public final HudPanel session;

  public BagToggleTask(HudPanel session) {
    this.session = session;
  }

  @Override
  public final void run() {
    // Hotkeys are toggled when the window is already open, when there is no battle, or during
    // a replay. Otherwise message 6002 is logged.
    if(HudManager.instance.hotkeyWindow != null || Game2.battle == null || Game2.battle.isReplay()) {
      HudManager.instance.toggleHotkeys();
      session.refresh();
    } else {
      Console.instance.log(-1, Strings2.getString(6002));
    }
  }
}
