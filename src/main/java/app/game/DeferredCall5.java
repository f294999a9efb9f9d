package app.game;

/**
 Removes a widget from its manager and then releases it.
 */
public final class DeferredCall5 implements Runnable {
  public final Widget target;
  public final HudManager handler;

  public DeferredCall5(Widget target, HudManager manager) {
    this.target = target;
    handler = manager;
  }

  @Override
  public final void run() {
    handler.removeComponent(target);
    target.release();
  }
}
