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

	/**
	 * One character of the account's list. Forced choice, the layout being nowhere in the tree: the
	 * Owner's values in its constructor's order, the look (readPacked), then a count byte and that
	 * many monsters, each as its slot byte (0-5) and a monster record (collect).
	 */
	public final ListPresenter readEntry()
	{
		ListPresenter.Owner owner = new ListPresenter.Owner(this.readInt(), this.readString(), this.readInt(),
				this.readInt(), this.readInt(), this.readByte(), this.readInt());
		PackedState look = this.readPacked();
		Pokemon[] party = new Pokemon[6];
		for(int count = this.readCount(); count > 0; --count)
		{
			byte slot = this.readByte();
			party[slot] = this.collect().model;
		}
		return new ListPresenter(owner, look, party);
	}
}
