package app.game;

public final class ShopScreenUpdateTask implements Runnable
{
	public final ShopScreen2 updater;

	public ShopScreenUpdateTask(ShopScreen2 screen)
	{
		updater = screen;
	}

	/**
	 * Runs the shop screen's update on whichever thread executes this task.
	 */
	public final void run()
	{
		updater.update();
	}
}
