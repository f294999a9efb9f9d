/*
 * Reads flags, a code and a text, in that order, from the buffer. When applied, it builds a
 * StatusInfo from them, stores it on the client and posts a StatusViewUpdate for the HUD status
 * view through the loader.
 */
package app.game;

import java.nio.ByteBuffer;

public final
class StateMessage
extends PacketReader
{

	public byte code;

	public String message;

	public byte flags;


	public StateMessage(
	CompressedSession session,
	ByteBuffer buffer)
	{
		super(session, buffer);	
	}

	@Override
	public final
	void read()
	{
		// The field order must match the wire order: flags, then code, then string.
		this.flags = this.readByte();

		this.code = this.readByte();

		this.message = this.readString();
	}

	@Override
	public final
	void apply()
	{
		Controller4 client = (Controller4) handler();

		StatusInfo status;

		// Bit 1 sets the third argument and bit 0 the fourth. Example: flags 2 gives true, false;
		// flags 3 gives true, true.
		client.statusInfo = status = new StatusInfo(
			this.code,
			this.message,
			(this.flags & 2) != 0,
			(this.flags & 1) != 0
		);

		StatusView view = client.session.hud.statusView;

		GameContext2.loader.post(new StatusViewUpdate(view, status));
	}
}
