/*
 * Runnable that hides the HudManager's notice by calling toggleNotice(false, null).
 */
package app.game;

public final class CloseNoticeTask
  implements Runnable
{
  public CloseNoticeTask(HudManager hudManager)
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
