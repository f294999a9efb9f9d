/*
 * Runnable that empties CacheRegistry each time it runs.
 */
package app.game;

public final class CacheRegistryClearTask implements Runnable
{
	@Override
	public void run()
	{
		CacheRegistry.clear();
	}
}
