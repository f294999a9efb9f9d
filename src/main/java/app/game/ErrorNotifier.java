package app.game;

// Tile kind 20: on spawn posts message 14, naming the defender, to the board.
public final class ErrorNotifier extends Tile implements EntitySpawnCallback {
	@Override
	public byte getKind() {
		return 20;
	}

	@Override
	public void spawnEntity(final Context4 attacker, final Context4 defender, final boolean isCritical, final boolean preventsDeath, final short resultExtra, final boolean isBlocked, final Board msgBoard, final Combatant combatant) {
		// Only the defender is used. Its display name fills the message's single argument, and the
		// attacker and the flags are ignored.
		msgBoard.post(Strings2.format(TextCategory.MESSAGES, 14, msgBoard.messageLog.messageIndex(532, defender), new String[] { defender.getDisplayName() }));
	}
}
