package app.game;

public final class ErrorNotice extends Tile implements EntitySpawnCallback
{
	/**
	 * Selects the form of the message. 46 names only the event owner; any
	 * other value names the spawning entity and the event owner.
	 */
	public short messageId;

	public ErrorNotice(short messageId)
	{
		this.messageId = messageId;
	}

	@Override
	public final byte getKind()
	{
		return -11;
	}

	@Override
	public final void spawnEntity(Context4 spawningEntity, Context4 eventOwner, boolean tileSwap, boolean recursiveMovement, short spawnDelay, boolean isLastEntity, Board board, Combatant combatant)
	{
		final String unit_self = eventOwner == null ? "" : eventOwner.getDisplayName();
		final String unit_target = spawningEntity == null ? "" : spawningEntity.getDisplayName();
		final String error_message;

		// Check which form of the message this is.
		if (messageId == 46)
		{
			final int text_id = board.dungeonConfig.getBattleActionName(767, eventOwner);
			error_message = Strings2.format(TextCategory.MESSAGES, 14, text_id, new String[] {unit_self});
		}
		else
		{
			final int text_id = board.dungeonConfig.getBattleActionName(782, spawningEntity);
			error_message = Strings2.format(TextCategory.MESSAGES, 14, text_id, new String[] {unit_target, unit_self});
		}

		board.showMessage(error_message);
	}
}
