/*
 * Listener2 callback whose run does nothing; onIndex sends the target item's palette, uid and item
 * id to the network view.
 */
package app.game;

public final class ActionSender implements Listener2 {
	public final SortedItem target;
	public final ItemSlotView network;

	public ActionSender (ItemSlotView network, SortedItem target) {
		this.network = network;
		this.target = target;
	}

	@Override
	public final void run () {}

	@Override
	public final void onIndex (int index) {
		// The index is cast to short, so values above 32767 wrap.
		network.setIndexedItem(target.info.palette, target.info.uid, target.info.itemId, (short)index);
	}
}
