/*
 * Plain data holder for a type byte, a flags byte, a level and five short stats, all set by the
 * constructor and read through final getters.
 */
package app.game;

// Holds a set of byte and short stat values
public class StatBlock {

	public final byte type;
	public final byte flags;
	/**
	 * Unlike type and flags, level and the five shorts are mutable public fields, so they can
	 * change after construction.
	 */
	public byte level;
	public short health;
	public short attack;
	public short defense;
	public short speed;
	public short range;
	
	public StatBlock(byte type, byte flags, byte level, short health, short attack, short defense, short speed, short range) {
		this.type = type;
		this.flags = flags;
		this.level = level;
		this.health = health;
		this.attack = attack;
		this.defense = defense;
		this.speed = speed;
		this.range = range;
	}
	
	public final byte getType() {
		return type;
	}

	public final byte getFlags() {
		return flags;
	}
	
	public final byte getLevel() {
		return level;
	}
	
	public final short getHealth() {
		return health;
	}
	
	public final short getAttack() {
		return attack;
	}

	public final short getDefense() {
		return defense;
	}

	public final short getSpeed() {
		return speed;
	}
	
	public final short getRange() {
		return range;
	}
	
}
