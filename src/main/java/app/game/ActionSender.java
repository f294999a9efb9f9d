package app.game;

public final class ActionSender implements Listener2 {
	public final Item2 target;
	public final ItemSlotView network;

	public ActionSender (ItemSlotView network, Item2 target) {
		this.network = network;
		this.target = target;
	}

	@Override
	public final void run () {}

	@Override
	public final void onIndex (int index) {
		// The index is narrowed to short, so values outside short range wrap.
		network.setItem(target.info.group, target.info.slot, target.info.itemId, (short)index);
	}
}
