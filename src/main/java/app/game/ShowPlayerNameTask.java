/*
 * Looks up the roster player at the stored index when run, not when built, and queues that name on
 * the session outbox as a StringPacket.
 */
package app.game;

public final class ShowPlayerNameTask implements Runnable
{
	public final int index;
	public final PlayerRoster owner;

	public ShowPlayerNameTask(PlayerRoster owner, int index)
	{
		this.owner = owner;
		this.index = index;
	}

	@Override
	public final void run()
	{
		GameSession2 session;
		String name = this.owner.players[this.index].name;
		(session = Game2.session).outbox.enqueue(new StringPacket(name));
	}
}
