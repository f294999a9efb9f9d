/*
 * Debounces listing reloads when a value changes. Each call sets the page back to 0, posts a
 * ScreenLoader and schedules a fresh ListingsReloadTask in window.pendingRequest. A still-live
 * pending request is cancelled, and its remaining time is reused, so repeated changes do not push
 * the reload later.
 */
package app.game;

public final
class ListingChangeHandler
implements IntHandler
{
	
	public final BrokerWindow window
	;

	public final ListingType listingType
	;

	public final ListingDialogLayout layout
	;



	public ListingChangeHandler(ListingDialogLayout layout, BrokerWindow window, ListingType listingType)
	{
		this.layout = layout;

		this.window = window;

		this.listingType = listingType;
	}

	@Override
	public final
	void accept(int varIndex)
	{
		this.layout.pageIndex = 0;

		BrokerWindow window = this.window;

		ListingType listingType = this.listingType;

		// Delay is in milliseconds. It stays 250 unless a live request exists; cancel sets dueTime
		// to 0, so a cancelled request is skipped.
		long delay = 250L;

		TimedTask pending;

		if ((pending = window.pendingRequest) != null)
		{
			long dueTime;

			synchronized (pending)
			{
				dueTime = pending.dueTime;
			}

			if (dueTime > 0L)
			{
				TimedTask current = window.pendingRequest;

				long currentDue;

				synchronized (current)
				{
					currentDue = current.dueTime;
				}

				/* keep the remaining time of the pending request */
				delay = currentDue - System.nanoTime() / 1000000L;

				// Example: due 100 ms from now gives delay 100, which is scheduled as 0.1 s. If
				// the due time has already passed, the delay is negative.
				window.pendingRequest.cancel();

				window.pendingRequest = null;
			}
		}

		GameContext2.loader.post(
		new ScreenLoader(
		window,
		listingType));

		// The scheduler takes seconds, hence the division by 1000.
		window.pendingRequest = TaskScheduler.getInstance().schedule(
		new ListingsReloadTask(
		window, listingType),
		delay / 1000.0F);

		this.layout.list.getText();
	}
}
