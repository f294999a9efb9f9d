package app.game;

public final class ResumeTask6 implements Runnable
{
  public final RequirementDialogTask host;

  public ResumeTask6(RequirementDialogTask host)
  {
    this.host = host;
  }

  @Override
  public final void run()
  {
    Widget screen = host.screen;
    int count = PreviewStage.instanceCount;
    // Fails before any work if the screen is missing.
    screen.getClass();

    Game2.session.openDonatePage();
    screen.dismiss();
  }
}
