package app.game;

public final class OwnerRunnable implements Runnable
{

	public final GameSession2 owner;

	public OwnerRunnable(GameSession2 owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		// activeMap is read on each run, so a replaced connection is the one closed.
		owner.activeMap.disconnect();
	}

}
