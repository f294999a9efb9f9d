package app.game;

/**
 * Spawn callback that posts a message naming the spawner and the
 * referenced item.
 */
public final class ChatMessageHandler4 extends Tile implements EntitySpawnCallback {

	/** Id of the item named in the message. */
	public final short itemId;

	/**
	 * Creates a handler for the given item.
	 *
	 * @param _itemId id of the item named in the message
	 */
	public ChatMessageHandler4(short _itemId) {
		itemId = _itemId;
	}

	/** Returns the kind identifier for this handler. */
	@Override
	public final byte getKind() {
		return 0x74;
	}

	/**
	 * Shows the message on the board; does nothing without a spawner.
	 *
	 * @param _spawner unit named in the message
	 * @param p        board that shows the message
	 */
	@Override
	public final void spawnEntity(Context4 _spawner,
			Context4 _owner,
			boolean _useWalker,
			boolean _takeAim,
			short tMs,
			boolean needPickup,
			Board p,
			Combatant _target) {

		// The item is looked up, or created, before the spawner check, so this happens even when
		// nothing is shown.
		Item item = ItemRegistry.INSTANCE.getOrCreate(itemId);

		if (_spawner == null) {
			return;
		}

		// The spawner's display name and the item name fill message 14, in that order. The board
		// must be non-null whenever a spawner is given.
		p.showMessage(Strings2.format(
			TextCategory.MESSAGES, 14, p.labels.lookup(0x0401, _spawner),
			new String[] { _spawner.getDisplayName(), Strings2.getString(item.nameIndex) }));
	}

}
