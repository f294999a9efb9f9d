/*
 * Sets a player context's selected index and then refreshes it, so the refresh sees the new index.
 */
package app.game;

public final class SetIndexTask implements Runnable
{
	public final int index;
	public final PlayerContext target;

	public SetIndexTask(PlayerContext context, int i)
	{
		target = context;
		index = i;
	}

	public final void run()
	{
		PlayerContext target = this.target;
		target.selectedIndex = index;
		target.refresh();
	}
}
