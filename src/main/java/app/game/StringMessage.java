/*
 * Battle tile of kind 117 that shows its text on the board through format string 200368 when its
 * entity spawns; text starting with "{STRING_" is first resolved through Strings2.
 */
package app.game;

public final class StringMessage extends Tile implements EntitySpawnCallback {
	
	public final String text;

	public StringMessage(String text) {
		this.text = text;
	}

	@Override
	public final byte getKind() {
		return 117;
	}

	@Override
	public final void spawnEntity(Context4 source, Context4 attacker,
			boolean player, boolean query, short eventIndex, boolean reply,
			Board board, Combatant slot) {
		String message = text;
		if (text.startsWith("{STRING_")) {
			message = Strings2.resolve(text);
		}
		
		board.showMessage(Strings2.formatString(200368, new String[]{message}));
	}
}
