/*
 * Abstract holder of a unit's short stat fields, most with plain getters. Only scale is converted,
 * being stored in sixteenths.
 */
package app.game;

public abstract class UnitStats {

    public short health;
    public short armor;
    public short speed;
    public short attack;
    public short defense;
    public short scale;
    public short range;
    public short cooldown;

    public short weight;
    public short level;
    public short rank;
    public boolean alive;

    public final short getWeight() {
        return weight;
    }

    public final short getHealth() {
        return health;
    }

    public final short getSpeed() {
        return speed;
    }

    public final short getArmor() {
        return armor;
    }

    public final short getAttack() {
        return attack;
    }

    public final short getDefense() {
        return defense;
    }

    /**
     * A stored 24 gives 1.5f, and 16 gives 1.0f.
     */
    public final float getScale() {
        return scale / 16.0f;
    }

    public final short getRange() {
        return range;
    }

    public final short getCooldown() {
        return cooldown;
    }
}
