package app.game;

/**
 Removes a widget from its manager and then releases it.
 */
public final class HudRemoveReleaseTask implements Runnable {
  public final Widget target;
  public final HudManager handler;

  public HudRemoveReleaseTask(Widget target, HudManager manager) {
    this.target = target;
    handler = manager;
  }

  @Override
  public final void run() {
    handler.removeComponent(target);
    target.release();
  }
}
