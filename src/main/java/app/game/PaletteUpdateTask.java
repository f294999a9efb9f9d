package app.game;

import java.nio.ByteBuffer;

public final class PaletteUpdateTask extends PacketReader
{

	public int $paletteIndex;
	public short $paletteValue;


	public PaletteUpdateTask(CompressedSession session, ByteBuffer buffer)
	{
		super(session, buffer);
	}

	@Override
	public final void read()
	{
		// Payload order is an int id, then a short value.
		$paletteIndex = readInt();
		$paletteValue = readShort();
	}


	@Override
	public final void apply()
	{
		for (ItemSource region : ItemSource.VALUES) {
			ObjectRegistry registry;
			if ((registry = getSession().getWindow(region)) != null) {
				// The map is locked while looking up and writing; a non-SortedItem entry under the id
				// throws ClassCastException.
				synchronized (registry.objectsById) {
					SortedItem item;
					if ((item = (SortedItem) registry.objectsById.get($paletteIndex)) != null) {
						item.info.palette = (byte) $paletteValue;
					}
				}
			}
		}

		// Runs after the loop whether or not any item matched.
		getSession().onDisconnect();
	}
}
