/*
 * Supplies do-nothing WidgetHost defaults: each call returns a new placeholder stage, clock or
 * player, and update and dispose do nothing.
 */
package app.game;

public final class DefaultUiFactory implements WidgetHost
{
	@Override
	public final ResumableStage getChild(int index)
	{
		return new SimpleResumableStage();
	}

	@Override
	public final Timeline load(DataReader reader)
	{
		return new NullClock();
	}

	@Override
	public final SoundPlayer createPlayer(DataReader reader)
	{
		return new NoOpListener();
	}

	@Override
	public final void update()
	{
	}

	@Override
	public final void dispose()
	{
	}
}
