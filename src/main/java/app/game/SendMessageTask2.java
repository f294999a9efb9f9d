/*
 * When run, disables the button and queues a PositionPacket on the session outbox. The packet is
 * built from the record's kind and the source's action id.
 */
package app.game;

public final class SendMessageTask2 implements Runnable
{
	public final SizedButton button;
	public final ItemRecord record;
	public final ActionSource source;
	
	public SendMessageTask2(ActionSource source, SizedButton button, ItemRecord record)
	{
		this.source = source;
		this.button = button;
		this.record = record;
	}

	@Override
	public final void run()
	{
		button.setEnabled(false);
		Game2.session.outbox.enqueue(new PositionPacket(record.kind, source.actionId));
	}
}
