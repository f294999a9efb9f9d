/*
 * When run, submits a DeferredRefresh that wraps this task to the shared loader.
 */
package app.game;

public final class DeferredLoginRefresh implements Runnable
	{
	public final LoginWindow window;

	public DeferredLoginRefresh(LoginWindow window)
		{
		this.window = window;
		}

	@Override public final void run()
		{
		GameContext2.loader.submit(new DeferredRefresh(this));
		}
	}
