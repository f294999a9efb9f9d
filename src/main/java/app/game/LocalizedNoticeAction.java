/*
 * Action of kind 72 that formats message 102 of the messages category with the attacker's display
 * name and sends the result to the board.
 */
package app.game;

public final class LocalizedNoticeAction extends Tile implements EntitySpawnCallback
{
	@Override public final byte getKind() { return 72; }

	@Override public final void spawnEntity (Context4 unit, Context4 attacker, boolean firstFlag, boolean secondFlag, short value, boolean thirdFlag,
		Board board, Combatant view)
	{
		var message = Strings2.format(TextCategory.MESSAGES, 15, 102, new String[]{ attacker.getDisplayName() });
		board.sendMessage(message);
	}
}
