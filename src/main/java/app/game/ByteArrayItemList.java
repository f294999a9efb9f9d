/*
 * Decodes a byte array into a list of Member objects, one for each 4-byte entry, and caches the
 * list the first time getItems is called. Callers synchronize on the instance, so they all get the
 * same list.
 */
package app.game;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public final class ByteArrayItemList
{
	public byte[] rawData;
	public ArrayList items;
	
	/** rawData holds 4-byte entries: a little-endian short followed by two skipped bytes */
	public ByteArrayItemList(byte[] rawData)
	{
		this.rawData = rawData;
	}
	
	public final List getItems()
	{
		synchronized(this)
		{
			// A null rawData gives an empty list. Once the list is built, later calls return it
			// without reading the bytes again.
			if (items != null || rawData == null)
			{
				if (items == null)
					items = new ArrayList();
				
				return items;
			}
			
			items = new ArrayList();
			ByteBuffer bb = ByteBuffer.wrap(rawData).order(ByteOrder.LITTLE_ENDIAN);
			// Whole entries only: 10 bytes give 2 items, and the last 2 bytes are ignored.
			int limit = bb.limit() / 4;

			for (int i = 0; i < limit; ++i)
			{
				items.add(new Member(bb.getShort())); bb.get(); bb.get();
			}
			
			return items;
		}
	}
}
