/*
 * Action of kind 61 that, on spawnEntity, picks a message template by its stored kind, fills in
 * the unit's display name and sends the text to the board; kinds other than 0 and 1 send nothing.
 */
package app.game;

public final class ErrorNoticeAction extends Tile implements EntitySpawnCallback
{
	public final byte kind;
	public final short code;

	public ErrorNoticeAction (byte kind, short code)
	{
		this.kind = kind;
		this.code = code;
	}

	@Override public final byte getKind() { return 61; }

	@Override public final void spawnEntity (Context4 unit, Context4 attacker, boolean firstFlag, boolean secondFlag, short value, boolean thirdFlag,
		Board board, Combatant view)
	{
		String message;
		switch (kind)
		{
			case 0:
				message = Strings2.format(TextCategory.MESSAGES, 14, board.messageTable.lookup(586, unit),
					new String[]{ unit.getDisplayName() });
				break;
			case 1:
				// Kind 1 adds a second argument, the stored code offset by 110000, so code 5
				// formats id 110005.
				message = Strings2.format(TextCategory.MESSAGES, 14, board.messageTable.lookup(589, unit),
					new String[]{ unit.getDisplayName(), Strings2.formatId(110000 + code) });
				break;
			default: return;
		}

		board.sendMessage(message);
	}
}
