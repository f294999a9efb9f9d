package app.game;

public final class DisableTask implements Runnable {
  public final ChannelWidget owner;

  public DisableTask(ChannelWidget widget) {
    this.owner = widget;
  }

  @Override
  public void run() {
    // The last entry only closes the menu: the others act first (GameStateResumeTask, FlagResetTask).
    HudManager.instance.toggleMenu(false);
  }
}
