/*
 * Opens the donate page in the current session only while the bag window exists.
 */
package app.game;

public final class ReloadTask implements Runnable
{
	@Override
	public void run()
	{
		if (app.game.HudManager.instance.bagWindow!=null)
		{
			app.game.Game2.session.openDonatePage();
		}
	}
}
