package app.game;

/** Keeps the {@link Board} waiting until 500 ms have passed since the first check. */
public final class TimedWaitTask extends ExpiringResource
{
	public long startTime = -1L;
	public final Board owner;

	public TimedWaitTask(Board board)
	{
		owner = board;
	}

	@Override
	public final boolean isActive()
	{
		// Start time is taken on the first check, not at construction.
		if(this.startTime == -1L)
		{
			this.startTime = FrameClock.frameTime;
		}

		this.owner.setWaiting(true);
		// Strictly greater, so at exactly 500 ms the board still waits.
		return FrameClock.frameTime - this.startTime > 500L;
	}

	@Override
	public final int getPriority() { return 7; }

	@Override
	public final void dispose()
	{
		((ContestScreen)owner).allowContinue = false;
	}
}
