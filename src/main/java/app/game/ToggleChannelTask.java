/*
 * Flips the pager in the request's slot between index 2 and index 3.
 */
package app.game;

public final class ToggleChannelTask implements Runnable {
	public final ListingType request;
	public final BrokerWindow owner;

	public ToggleChannelTask(BrokerWindow owner, ListingType request) {
		this.owner = owner;
		this.request = request;
	}

	@Override
	public final void run() {
		int n;
		// A selected page of 2 maps to index 3, and any other value maps to 2.
		if (this.owner.pageSlots[this.request.slot].getSelectedPage() == 2) {
			n = 3;
		} else {
			n = 2;
		}
		this.owner.pageSlots[this.request.slot].pager.selectIndex(n);
	}
}
