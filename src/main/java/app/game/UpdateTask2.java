package app.game;

public final class UpdateTask2 implements Runnable
{
	public final ShopScreen2 updater;

	public UpdateTask2(ShopScreen2 screen)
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
