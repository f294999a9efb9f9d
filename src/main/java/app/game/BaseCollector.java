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

	/**
	 * A monster record's fields before its stats. Forced choice, the full record being nowhere in
	 * the tree: the id (personality), then the blocks of a partial update (PartyMemberUpdate) in its
	 * bit order, less the stats (collect reads them next) and the species notice, each field kept
	 * where PartyMemberUpdate.apply keeps it.
	 */
	public final Pokemon readSlots()
	{
		Pokemon p = new Pokemon(this.readInt());
		p.abilityIndex = this.readByte();
		p.spAttack = this.readInt();
		for(int i = 0; i < 4; ++i)
		{
			p.moveIds[i] = this.readShort();
			p.movePps[i] = this.readByte();
		}
		p.ppBonuses = this.readByte();
		p.defense = this.readShort();
		p.pokeball = this.readByte();
		p.attack = this.readShort();
		p.tough = this.readByte();
		p.species = BattleMode.fromId(this.readByte());
		p.hp = this.readShort();
		for(Region stat : Region.STATS)
		{
			p.setEffortValue(stat, this.readShort());
		}
		p.speed = this.readShort();
		p.setFormId(this.readShort());
		p.happiness = this.readInt();
		p.nature = Camera.fromIndex((byte)((p.happiness & 0xffffffffL) % 25L));
		p.creationTime = this.readInt();
		p.cool = this.readByte();
		p.beauty = this.readByte();
		p.cute = this.readByte();
		p.encounterFlags = this.readShort();
		p.smart = this.readByte();
		p.primaryMarking = ParticleType.fromId(this.readByte());
		if(p.primaryMarking != ParticleType.NONE)
		{
			p.markings = new ParticleType[this.readByte()];
			for(int i = 0; i < p.markings.length; ++i)
			{
				p.markings[i] = ParticleType.fromId(this.readByte());
			}
		}
		p.ribbons = this.readInt();
		p.ivPacked = this.readInt();
		for(int i = 0; i < 4; ++i)
		{
			p.ppUps[i] = this.readShort();
		}
		p.nickname = this.readString();
		p.setForcedCamera(Camera.fromIndex(this.readByte()));
		p.pokerusStatus = this.readByte();
		for(ContestCategory category : ContestCategory.VALUES)
		{
			p.setContestStat(category, this.readShort());
		}
		byte characteristic = this.readByte();
		p.cachedCharacteristic = characteristic < 0 ? null : PokemonType.fromId(characteristic);
		p.specialFlags = this.readByte();
		return p;
	}

	/** One stat of a monster record: a short, as in PartyMemberUpdate's stat block. */
	public final short readStat()
	{
		return this.readShort();
	}

	/** One stat of a monster record, passed over. */
	public final short skip()
	{
		return this.readStat();
	}
}
