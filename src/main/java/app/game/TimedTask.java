/*
 * Base class for runnable tasks owned by a TaskScheduler. It keeps a period, a repeat count and a
 * due time. A dueTime of 0 marks a task as cancelled, which callers check before reusing its
 * remaining time.
 */
package app.game;

public abstract
class TimedTask
implements Runnable
{
	/* ── Fields ─────────────────────────────────────────────────────── */

	public final AppHost app;

	public long period;

	public int repeatCount;

	public long dueTime;

	public volatile TaskScheduler timer;

	/* ── Constructor ────────────────────────────────────────────────── */

	public TimedTask()
	{
		// Fails at construction if the loader is not yet set.
		if ((this.app = GameContext2.loader) == null)
		throw new IllegalStateException("Gdx.app not available.");
	}

	/* ── Cancellation ────────────────────────────────────────────────── */

	public final void cancel()
	{
		// The timer is read once into a local, so a concurrent cancel that nulls the field cannot
		// cause a null lock.
		TaskScheduler timer;

		if ((timer = this.timer) != null)
		{
			// Locks the timer, then the task, so the task list and the task fields change
			// together.
			synchronized (timer)
			{
				synchronized (this)
				{
					this.dueTime = 0;

					this.timer = null;

					// Removes by identity, not by equals.
					timer.tasks.removeValue(this, true);
				}
			}
		}
		else
		synchronized (this)
		{
			this.dueTime = 0;

			this.timer = null;
		}
	}

}
