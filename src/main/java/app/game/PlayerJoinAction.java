/*
 * Action of kind 19 that sets the attacker's friendship to the stored threshold. It queues a panel
 * update for the attacker's board slot and announces the change with message 324.
 */
package app.game;

public final class PlayerJoinAction extends ConditionalCheck
{
	@Override public final byte getKind() { return 19; }

	public PlayerJoinAction(short threshold) { super(threshold); }

	@Override public final void spawnEntity (Context4 unit, Context4 attacker, boolean firstFlag, boolean secondFlag, short value, boolean thirdFlag,
		Board board, Combatant view)
	{
		attacker.setFriendship(threshold);

		board.effects.add(new PanelUpdateStep(attacker, board.findSlot(attacker)));

		var message = Strings2.format(TextCategory.MESSAGES, 14, board.messageTable.lookup(324, attacker),
			new String[]{ attacker.getDisplayName() });
		board.sendMessage(message);
	}
}
