package app.game;

/// [Runnable] that hands its [ActionTarget] to a [GameSession] on dispatch.
public final class ActionRunner implements Runnable {
  public ActionRunner(ActionTarget reaction, GameSession handler) {
    this.target  = reaction;
    this.handler = handler;
  }

  @Override
  public final void run() {
    // Passes the same stored target on every run.
    this.handler.handle(this.target);
  }

  public final ActionTarget target;

  public final GameSession  handler;
}
