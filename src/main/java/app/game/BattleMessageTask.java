/*
 * Expiring task that always reports itself active and, when disposed, sends its stored message as
 * a battle system message to the current session, if one exists.
 */
package app.game;

public final class BattleMessageTask extends ExpiringResource
{
	public String message;

	public BattleMessageTask(String message)
	{
		this.message = message;
	}

	@Override
	public final boolean isActive()
	{
		return true;
	}

	@Override
	public final void dispose()
	{
		GameSession2 session;
		if((session = Game2.session) != null)
		{
			session.sendSystemMessage(this.message, MessageType2.BATTLE);
		}

	}

	@Override
	public final int getPriority()
	{
		return 1;
	}
}
