package app.game;

/**
 * Runnable that calls toggleNotice(false, null) on its HudManager when run.
 */
public final class ShutdownTask3
  implements Runnable
{
  public ShutdownTask3(HudManager hudManager)
  {
    handler = hudManager;
  }
  
  public final HudManager handler;
  
  @Override
  public final void run()
  {
    handler.toggleNotice(false, null);
  }
}
