/*
 * Opens a fixed forum web page through GameContext2.timer when run.
 */
package app.game;

public final class OpenForumAction implements Runnable
{

   @Override
   public void run()
   {
      GameContext2.timer.openUrl("https://forums.example/index.php?/forum/33-client-customization/");
   }

}
