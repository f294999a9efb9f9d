/*
 * Tile of kind 50 whose spawn callback shows a formatted message on the board. mode picks one of
 * two first arguments, and $id offsets the second string key, so $id 12 reads key 110012.
 */
package app.game;

public final class ResultNotifier extends Tile implements EntitySpawnCallback {
	public final byte mode;
	public final short $id;

	public ResultNotifier(byte mode, short $id) {
		this.mode = mode;
		this.$id = $id;
	}

	@Override
	public final byte getKind() {
		return 50;
	}

	@Override
	public final void spawnEntity(
		Context4 unit,
		Context4 d,
		boolean bottomScreen,
		boolean hasEnemy,
		short turn,
		boolean isXthRun,
		Board board,
		Combatant parent) {
		String message;
		switch (mode) {
			case 0:
				message = Strings2.format(TextCategory.MESSAGES, 14, 764, new String[] {Strings2.get(110277), Strings2.get(110000 + $id)});
				break;
			case 1:
				message = Strings2.format(TextCategory.MESSAGES, 14, 764, new String[] {Strings2.get(210156), Strings2.get(110000 + $id)});
				break;
			// Any mode other than 0 or 1 returns without showing anything.
			default:
				return;
		}
		board.showMessage(message);
	}
}
