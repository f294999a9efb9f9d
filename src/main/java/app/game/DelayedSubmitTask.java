/*
 * Holds the panel and session as public fields; running it wraps this task in a
 * KickCommandHandler, so the handler can reach both fields, and shows the dialog on the panel's
 * top layer.
 */
package app.game;

/**
 * Shows a confirmation dialog on the panel.
 */
public final class DelayedSubmitTask implements Runnable
{
  public final CharacterSelectPanel session;
  public final GameSession2 listener;

  public DelayedSubmitTask(CharacterSelectPanel session, GameSession2 listener)
  {
    this.session = session;
    this.listener = listener;
  }

  @Override
  public final void run()
  {
    Widget panel = this.session;
    int height = 16;
    KickCommandHandler handler = new KickCommandHandler(this);
    panel.showDialog(new ConfirmDialog4(Strings2.get(1066), height, handler), panel.topLayer());
  }
}
