package app.game;

public final class RefreshTask4
  implements Runnable
{
  public final HudManager owner;
  
  public RefreshTask4(HudManager hudManager)
  {
    owner = hudManager;
  }
  
  @Override
  public final void run()
  {
    // Passes true only while no options window exists.
    owner.toggleOptions(owner.optionsWindow == null);
  }
}
