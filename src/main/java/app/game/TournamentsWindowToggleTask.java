package app.game;

public final class TournamentsWindowToggleTask
  implements Runnable
{
  public final HudManager owner;
  
  public TournamentsWindowToggleTask(HudManager hudManager)
  {
    owner = hudManager;
  }
  
  @Override
  public final void run()
  {
    // Passes true only while no tournaments window exists.
    owner.toggleTournaments(owner.tournamentsWindow == null);
  }
}
