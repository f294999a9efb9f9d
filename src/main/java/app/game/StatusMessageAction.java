/*
 * Tile that adds a status message to the board when an entity spawns, and never lets anything
 * pass. Which message it shows depends on the type byte.
 */
package app.game;

public final class StatusMessageAction extends Tile implements EntitySpawnCallback {

	public final byte type;

	/**
	 * Constructor method.
	 *
	 * @param type the message to show (0 or 1)
	 */
	public StatusMessageAction(byte type) {
		this.type = type;
	}

	@Override
	public final byte getKind() {
		// Fixed kind code for this tile type.
		return -8;
	}

	@Override
	public final void spawnEntity(Context4 source, Context4 ref, boolean a, boolean b, short c, boolean d, Board board, Combatant p) {
		// Any type other than 0 or 1 adds no message.
		switch (type) {
			case 0: {
				// Message 14 is formatted with the source unit's display name and a cost value
				// taken from the battle state.
				board.addMessage(Strings2.format(TextCategory.MESSAGES, 14, board.battleState.addSlotCost(0x359, source), new String[] {
					source.getDisplayName()
				}));
			} break;

			case 1: {
				board.addMessage(Strings2.lookup(TextCategory.MESSAGES, 15, 116));
			} break;
		}
	}

	@Override
	public final boolean isPassable() {
		// The tile always blocks movement.
		return false;
	}
}
