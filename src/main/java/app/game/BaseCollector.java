package app.game;

import java.nio.ByteBuffer;

public abstract class BaseCollector extends PacketReader
{
	public BaseCollector(ByteBuffer buffer, CompressedSession session)
	{
		super(session, buffer);
	}

	/**
	 * skip is called once for each region that is not hidden, so the read position depends on
	 * Region.ALL_REGIONS.
	 */
	public final GameState collect()
	{
		GameState result = new GameState(this.readSlots());
		Region[] regions;
		int count = (regions = Region.ALL_REGIONS).length;

		for(int index = 0; index < count; ++index)
		{
			if(!regions[index].hidden)
			{
				StatCalculator calculator = result.handler;
				this.skip();
				// This throws if the result has no handler.
				calculator.getClass();
			}
		}

		return result;
	}
}
