/*
 * An outgoing packet; 121 is passed to the superclass constructor. decode writes flag, then mode,
 * then value, six bytes in that order.
 */
package app.game;

import java.nio.ByteBuffer;

public final class DataPacket extends BufferedPacketHandler
{
	public byte flag;
	public byte mode;
	public int value;
	
	public DataPacket(byte flag, byte mode, int value)
	{
		super(121);
		this.flag = flag;
		this.mode = mode;
		this.value = value;
	}
	
	@Override
	public final void decode(CompressedSession session, ByteBuffer bb)
	{
		bb.put(flag);
		bb.put(mode);
		bb.putInt(value);
	}
}
