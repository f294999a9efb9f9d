/*
 * Handler for code 58 that writes the item id (2 bytes), the spread's Pokemon personality (4
 * bytes), the nature state (1 byte), then each EV as a short. Six EVs give 2+4+1+12 = 19 bytes.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ItemUpdatePacket2 extends BufferedPacketHandler
{
	public final short itemId;
	public final StatSpread spread;
	
	public ItemUpdatePacket2(short itemId, StatSpread spread)
	{
		super(58);
		this.itemId = itemId;
		this.spread = spread;
	}

	@Override
	public final void decode(CompressedSession session, ByteBuffer buffer)
	{
		buffer.putShort(itemId);
		buffer.putInt(spread.pokemon.personality);
		buffer.put(spread.nature.state);
		short[] values = spread.evs;
		for(int i = 0; i < values.length; ++i)
		{
			buffer.putShort(values[i]);
		}
	}
}
