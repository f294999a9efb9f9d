/*
 * Spawn callback of kind 110 that shows a formatted message naming the target on the board and,
 * depending on the mode, may change the target's flag.
 */
package app.game;

public final class MessageEffect extends Tile implements EntitySpawnCallback
{
	/** 0 shows a message and sets the target's flag, 1 only shows the message, 2 shows another message and clears the flag. */
	public final byte mode;

	public MessageEffect(byte mode)
	{
		this.mode = mode;
	}

	public final byte getKind()
	{
		return (byte) 110;
	}

	public final void spawnEntity(Context4 subject, Context4 target, boolean background, boolean border, short query, boolean patch, Board board, Combatant db)
	{
		boolean flagged;
		// Modes 0 and 1 resolve the message id from 727 and differ only in the flag write. Any
		// mode outside 0 to 2 does nothing.
		switch (mode)
		{
			case 0:
				TextCategory category;
				// The message id is resolved for this target through the board's message table,
				// and the target's display name fills the single format argument.
				int messageId = board.messages.resolve(727, target);
				String[] args;
				(args = new String[1])[0] = target.getDisplayName();
				board.showMessage(Strings2.format(category = TextCategory.MESSAGES, 14, messageId, args));
				flagged = true;
				break;

			case 1:
				TextCategory category2;
				int messageId2 = board.messages.resolve(727, target);
				String[] args2;
				(args2 = new String[1])[0] = target.getDisplayName();
				board.showMessage(Strings2.format(category2 = TextCategory.MESSAGES, 14, messageId2, args2));
				// Returning here skips the flag assignment below, so mode 1 leaves the target's
				// flag as it was.
				return;

			case 2:
				TextCategory category3;
				int messageId3 = board.messages.resolve(730, target);
				String[] args3;
				(args3 = new String[1])[0] = target.getDisplayName();
				board.showMessage(Strings2.format(category3 = TextCategory.MESSAGES, 14, messageId3, args3));
				flagged = false;
				break;

			default:
				return;
		}
		// Only modes 0 and 2 reach this line.
		target.flagged = flagged;
	}
}
