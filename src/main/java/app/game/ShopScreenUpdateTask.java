/*
 * When run, calls update on the given points shop window.
 */
package app.game;

public final class ShopScreenUpdateTask implements Runnable
{
	public final PointsShopWindow updater;

	public ShopScreenUpdateTask(PointsShopWindow screen)
	{
		updater = screen;
	}

	public final void run()
	{
		updater.update();
	}
}
