/*
 * Handles an item dropped onto a slot. Null drops, and drops while the active trade slot is marked
 * ready for its kind, are ignored. Stacks larger than one open a quantity dialog, and single items
 * send a packet for one unit.
 */
package app.game;

public final class ItemUseHandler extends ItemSlot13 {

	public ItemUseHandler(short slotIndex, boolean selectable) {
		super((short) -1, 0, (short) 0, slotIndex, selectable);
	}

	@Override
	public void onDropped(SortedItem item) {
		if(item != null) {
			Controller4 session = Game2.session;
			PlayerSlot activeSlot = session.tradeSlot;

			if(activeSlot != null) {
				byte index = activeSlot.kind;

				if(activeSlot.ready[index]) {
					return;
				}
			}

			Item key;
			if((key = item.key) != null) {
				final short totalCount = item.info.quantity;

				if(totalCount > 1) {
					// Only one quantity dialog exists at a time; if one is already open, it is
					// refocused instead.
					ConfirmDialog3 dialog = (ConfirmDialog3) WindowRegistry.find(Console.instance, ConfirmDialog3.class);

					if(dialog != null) {
						FocusManager.requestFocus(dialog);
						return;
					}

					String message = Strings2.format(1962, new String[] { Strings2.nameOf(key.nameIndex) });

					dialog = new ConfirmDialog3(message, totalCount, new NetworkSender(this, item), null);
					Console.instance.addChild(dialog, Console.instance.childCount());
				}
				else {
					final short slotIndex = this.slotIndex;
					final int itemId = item.info.itemId;
					final short itemCount = 1;

					// A single item is sent only while a trade slot is active; otherwise the drop
					// does nothing.
					if(activeSlot != null) {
						session.outbox.enqueue(new SetPositionPacket(itemId, slotIndex, itemCount));
					}
				}
			}
		}
	}
}
