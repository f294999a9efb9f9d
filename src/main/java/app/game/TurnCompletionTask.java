package app.game;

public final class TurnCompletionTask implements Runnable
{
	public final RequirementDialogTask host;

	public TurnCompletionTask(RequirementDialogTask host)
	{
		this.host = host;
	}
	
	@Override
	public void run()
	{
		// send a packet
		GameSession2 session = Game2.session;

		Entity itemEntry2 = this.host.info;
		int key = itemEntry2.index;
		int count = itemEntry2.count;
		// The item id comes from the tint of the avatar's current overlay slot.
		byte itemId = this.host.screen.avatarView.slotTints[this.host.screen.avatarView.overlaySlot.index];

		PacketSetPosition first = new PacketSetPosition(itemId, key, count);

		// Everything is read from host.screen before the window is disposed below.
		session.outbox.enqueue(first);

		// remove the window
		this.host.screen.dismiss();
		this.host.screen.dispose();
	}
}
