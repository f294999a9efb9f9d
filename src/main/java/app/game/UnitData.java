/*
 * Definition of one unit, keyed by unitId. Display and description string keys are derived as id +
 * 110000 and id + 120000; id 25 gives 110025 and 120025. getDisplayName and toString both resolve
 * the display key. The item, carried and skill arrays start as shared zero-length constants.
 */
package app.game;

public final class UnitData
{
	public final short unitId;
	public PokemonType owner;
	
	public boolean evolving;
	
	public UnitType type = UnitType.DEFAULT;
	
	public short level;
	public byte rank;
	public byte tier;
	public byte catchRate, genderRatio, baseHp, baseAtk;
	/** The target kind: 4, 5, 6 and 8 address a whole row (TileAction). */
	public byte baseDef;
	public byte[] eggGroups = new byte[3];
	public short dexNumber;

	public byte hatchSteps;
	public byte form;
	
	public byte gender;
	public byte ability;
	
	public byte friendship;
	
	public byte[] ivs = new byte[3];
	public byte[] evs = new byte[3];

	public byte[] ppUps = new byte[3];

	/**
	 * Many units share the one EMPTY_ITEMS instance until a new array is assigned.
	 */
	public Region[] items = EMPTY_ITEMS;

	public Region[] carried = EMPTY_ITEMS;
	
	public byte statusCondition = 0;
	
	public byte pokerusDays = 0;
	
	public boolean shiny = false;

	public byte ballRate = 0;
	
	public short flagBits;
	/** Set from the data pack (DataPakLoader record 4). */
	public short baseValue;
	public byte category;
	public byte variant;
	public byte group;
	
	public PriorityGroup[] skills = EMPTY_SKILLS;
	
	public int displayKey;
	public int descKey;
	
	public UnitData(short id)
	{
		unitId = id;
		displayKey = unitId + 110000;
		descKey = unitId + 120000;
	}

	/**
	 * Differs from the one-argument form only in setting owner; the fields it zeroes are already
	 * zero by default.
	 */
	public UnitData(short id, PokemonType team)
	{
		unitId = id;
		displayKey = unitId + 110000;
		descKey = unitId + 120000;
		level = 0;
		owner = team;
		rank = 0;
		tier = 0;
		friendship = 0;
	}

	public final short getUnitId()
	{
		return unitId;
	}

	public final PokemonType getOwner()
	{
		return owner;
	}

	/**
	 * Returns the same owner as getOwner.
	 */
	public final PokemonType getMoveType() { return getOwner(); }

	public final short getLevel()
	{
		return level;
	}

	public final byte getRank()
	{
		return rank;
	}

	public final byte getTier()
	{
		return tier;
	}

	public final String getDisplayName()
	{
		return Strings2.nameOf(displayKey);
	}

	/**
	 * True when any bit of flag is set: flagBits 0b0101 with flag 0b0100 gives true, and flag 0
	 * always gives false.
	 */
	public final boolean hasFlag(short flag)
	{
		return( flagBits & flag ) != 0;
	}
	
	@Override
	public final String toString()
	{
		return Strings2.nameOf(displayKey);
	}

	public final ByteTableRecord getDefinition()
	{
		// Looks the table cell up by unitId and casts it, so a cell of another type throws
		// ClassCastException.
		return (ByteTableRecord)TableLoader.INSTANCE.cells.get(unitId);
	}

	public static final PriorityGroup[] EMPTY_SKILLS = new PriorityGroup[0];
	
	public static final Region[] EMPTY_ITEMS = new Region[0];

	public static final SwitchComparator EMPTY_LIST = new SwitchComparator();
}
