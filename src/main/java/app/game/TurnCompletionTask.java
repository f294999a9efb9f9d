package app.game;

public final class TurnCompletionTask implements Runnable
{
	public final ShowInfoTask host;

	public TurnCompletionTask(ShowInfoTask host)
	{
		this.host = host;
	}
	
	@Override
	public void run()
	{
		// send a packet
		GameSession2 session = Game2.session;

		Entity itemEntry2 = this.host.item;
		int key = itemEntry2.index;
		int count = itemEntry2.count;
		// The item id comes from the tint of the avatar's current overlay slot.
		byte itemId = this.host.parent.avatar.slotTints[this.host.parent.avatar.overlaySlot.index];

		PacketSetPosition first = new PacketSetPosition(itemId, key, count);

		// Everything is read from host.parent before the window is disposed below.
		session.outbox.enqueue(first);

		// remove the window
		this.host.parent.hud.removeComponent(this.host.parent);
		this.host.parent.dispose();
	}
}
