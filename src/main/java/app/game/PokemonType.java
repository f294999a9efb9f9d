/*
 * Lists the monster types with an id, a legacy id and a short code, with lookups by id and legacy
 * id through two maps filled once in the static block. Each type owns an effectiveness row indexed
 * by defender id, starting at 1.0 and overwritten in the static block only where a pairing
 * differs, so FIRE.effectiveness[GRASS.id] reads 2.0. The display name comes from Strings2 with a
 * fallback to the constant's name.
 */
package app.game;

import java.util.Arrays;
import java.util.Comparator;

public enum PokemonType {
    NORMAL(0, 0, (short)5332),
    FIGHTING(1, 1, (short)5335),
    FLYING(2, 2, (short)5367),
    POISON(3, 3, (short)5333),
    GROUND(4, 4, (short)5353),
    ROCK(5, 5, (short)5350),
    BUG(6, 6, (short)5403),
    GHOST(7, 7, (short)5357),
    STEEL(8, 8, (short)5401),
    /**
     * Has legacy id -1 and code 0, sits in neither validTypes nor gen2Order, and no
     * setEffectiveness call names it, so its row and its column stay 1.0 throughout.
     */
    QUESTIONQUESTIONQUESTION(9, -1, (short)0),
    FIRE(10, 9, (short)5338),
    WATER(11, 10, (short)5345),
    GRASS(12, 11, (short)5349),
    ELECTRIC(13, 12, (short)5399),
    PSYCHIC(14, 13, (short)5330),
    ICE(15, 14, (short)5334),
    DRAGON(16, 15, (short)5329),
    DARK(17, 16, (short)5328),
    /**
     * NONE has id 18, one past the last index of the 18-slot effectiveness arrays, so it cannot be
     * passed as a defender to setEffectiveness.
     */
    NONE(18, 17, (short)0);

    /**
     * Static fields initialise after every constant is built, so values() here already holds all
     * 19 types.
     */
    public static final PokemonType[] allValues = values();
    public static final PokemonType[] validTypes;
    public static final PokemonType[] gen2Order;
    public static final ByteObjectMap byId;
    public static final ByteObjectMap byLegacyId;
    public final byte id;
    public final byte legacyId;
    /**
     * Multipliers for this type attacking, indexed by defender id 0..17; the array is final but
     * its contents change through setEffectiveness.
     */
    public final double[] effectiveness = new double[18];
    public final short code;

    private PokemonType(int id, int legacyId, short code) {
        this.id = (byte)id;
        this.legacyId = (byte)legacyId;
        this.code = code;
        Arrays.fill(this.effectiveness, 1.0D);
    }

    public static PokemonType fromId(byte id) {
        ByteObjectMap map;
        // Unknown ids fall back to NONE rather than null.
        return (map = byId).contains(id) ? (PokemonType)map.getValue(id) : NONE;
    }

    public static PokemonType fromLegacyId(byte legacyId) {
        ByteObjectMap map;
        return (map = byLegacyId).contains(legacyId) ? (PokemonType)map.getValue(legacyId) : NONE;
    }

    public static PokemonType fromCode(short code) {
        // Codes not listed return null, unlike fromId; none of the values stored in code appear
        // here, so fromCode(t.getCode()) also gives null.
        switch(code) {
            case 5548:
                return FIRE;
            case 5549:
                return WATER;
            case 5550:
                return ELECTRIC;
            case 5551:
                return GRASS;
            case 5552:
                return ICE;
            case 5553:
                return FIGHTING;
            case 5554:
                return POISON;
            case 5555:
                return GROUND;
            case 5556:
                return FLYING;
            case 5557:
                return PSYCHIC;
            case 5558:
                return BUG;
            case 5559:
                return ROCK;
            case 5560:
                return GHOST;
            case 5561:
                return DRAGON;
            case 5562:
                return DARK;
            case 5563:
                return STEEL;
            case 5564:
                return NORMAL;
            default:
                return null;
        }
    }

    public final byte getId() {
        return this.id;
    }

    public final short getCode() {
        return this.code;
    }

    public final String getDisplayName() {
        // FIRE has id 10, so its key is 230010; without an entry in Strings2 the constant's name
        // is returned.
        int key = this.id + 230000;
        if (Strings2.table.containsKey(key)) {
            key = this.id + 230000;
            return Strings2.get(key);
        } else {
            return this.toString();
        }
    }

    public final void setEffectiveness(PokemonType defender, double multiplier) {
        // Writes into the attacker's own row at the defender's id, so it is one-directional:
        // FIRE.setEffectiveness(WATER, 0.5) leaves WATER's row untouched.
        this.effectiveness[defender.id] = multiplier;
    }

    static {
        // validTypes leaves out NORMAL, QUESTIONQUESTIONQUESTION and NONE; gen2Order holds the
        // other 17 types in a different order.
        validTypes = new PokemonType[]{FIGHTING, FLYING, POISON, GROUND, ROCK, BUG, GHOST, STEEL, FIRE, WATER, GRASS, ELECTRIC, PSYCHIC, ICE, DRAGON, DARK};
        gen2Order = new PokemonType[]{NORMAL, FIRE, WATER, ELECTRIC, GRASS, ICE, FIGHTING, POISON, GROUND, FLYING, PSYCHIC, BUG, ROCK, GHOST, DRAGON, DARK, STEEL};
        Comparator.comparingInt(PokemonType::getId);
        byId = new ByteObjectMap();
        byLegacyId = new ByteObjectMap();
        PokemonType[] types;
        int count = (types = values()).length;

        // Each constant is entered under its id and its legacy id; all 19 ids and all 19 legacy
        // ids are distinct, so no entry replaces another.
        for(int i = 0; i < count; ++i) {
            PokemonType type = types[i];
            byId.put(type.id, type);
            byLegacyId.put(type.legacyId, type);
        }

        // Only pairings whose multiplier is 2.0, 0.5 or 0.0 are set below, attacker row by
        // defender column; every other pair keeps the constructor's 1.0, e.g. GROUND against
        // FLYING becomes 0.0.
        PokemonType attacker;
        attacker = NORMAL;
        attacker.setEffectiveness(ROCK, 0.5D);
        attacker.setEffectiveness(GHOST, 0.0D);
        attacker.setEffectiveness(STEEL, 0.5D);
        attacker = FIRE;
        attacker.setEffectiveness(FIRE, 0.5D);
        attacker.setEffectiveness(WATER, 0.5D);
        attacker.setEffectiveness(GRASS, 2.0D);
        attacker.setEffectiveness(ICE, 2.0D);
        attacker.setEffectiveness(BUG, 2.0D);
        attacker.setEffectiveness(ROCK, 0.5D);
        attacker.setEffectiveness(DRAGON, 0.5D);
        attacker.setEffectiveness(STEEL, 2.0D);
        attacker = WATER;
        attacker.setEffectiveness(FIRE, 2.0D);
        attacker.setEffectiveness(WATER, 0.5D);
        attacker.setEffectiveness(GRASS, 0.5D);
        attacker.setEffectiveness(GROUND, 2.0D);
        attacker.setEffectiveness(ROCK, 2.0D);
        attacker.setEffectiveness(DRAGON, 0.5D);
        attacker = ELECTRIC;
        attacker.setEffectiveness(WATER, 2.0D);
        attacker.setEffectiveness(ELECTRIC, 0.5D);
        attacker.setEffectiveness(GRASS, 0.5D);
        attacker.setEffectiveness(GROUND, 0.0D);
        attacker.setEffectiveness(FLYING, 2.0D);
        attacker.setEffectiveness(DRAGON, 0.5D);
        attacker = GRASS;
        attacker.setEffectiveness(FIRE, 0.5D);
        attacker.setEffectiveness(WATER, 2.0D);
        attacker.setEffectiveness(GRASS, 0.5D);
        attacker.setEffectiveness(POISON, 0.5D);
        attacker.setEffectiveness(GROUND, 2.0D);
        attacker.setEffectiveness(FLYING, 0.5D);
        attacker.setEffectiveness(BUG, 0.5D);
        attacker.setEffectiveness(ROCK, 2.0D);
        attacker.setEffectiveness(DRAGON, 0.5D);
        attacker.setEffectiveness(STEEL, 0.5D);
        attacker = ICE;
        attacker.setEffectiveness(FIRE, 0.5D);
        attacker.setEffectiveness(WATER, 0.5D);
        attacker.setEffectiveness(GRASS, 2.0D);
        attacker.setEffectiveness(ICE, 0.5D);
        attacker.setEffectiveness(GROUND, 2.0D);
        attacker.setEffectiveness(FLYING, 2.0D);
        attacker.setEffectiveness(DRAGON, 2.0D);
        attacker.setEffectiveness(STEEL, 0.5D);
        attacker = FIGHTING;
        attacker.setEffectiveness(NORMAL, 2.0D);
        attacker.setEffectiveness(ICE, 2.0D);
        attacker.setEffectiveness(POISON, 0.5D);
        attacker.setEffectiveness(FLYING, 0.5D);
        attacker.setEffectiveness(PSYCHIC, 0.5D);
        attacker.setEffectiveness(BUG, 0.5D);
        attacker.setEffectiveness(ROCK, 2.0D);
        attacker.setEffectiveness(GHOST, 0.0D);
        attacker.setEffectiveness(DARK, 2.0D);
        attacker.setEffectiveness(STEEL, 2.0D);
        attacker = POISON;
        attacker.setEffectiveness(GRASS, 2.0D);
        attacker.setEffectiveness(POISON, 0.5D);
        attacker.setEffectiveness(GROUND, 0.5D);
        attacker.setEffectiveness(ROCK, 0.5D);
        attacker.setEffectiveness(GHOST, 0.5D);
        attacker.setEffectiveness(STEEL, 0.0D);
        attacker = GROUND;
        attacker.setEffectiveness(FIRE, 2.0D);
        attacker.setEffectiveness(ELECTRIC, 2.0D);
        attacker.setEffectiveness(GRASS, 0.5D);
        attacker.setEffectiveness(POISON, 2.0D);
        attacker.setEffectiveness(FLYING, 0.0D);
        attacker.setEffectiveness(BUG, 0.5D);
        attacker.setEffectiveness(ROCK, 2.0D);
        attacker.setEffectiveness(STEEL, 2.0D);
        attacker = FLYING;
        attacker.setEffectiveness(ELECTRIC, 0.5D);
        attacker.setEffectiveness(GRASS, 2.0D);
        attacker.setEffectiveness(FIGHTING, 2.0D);
        attacker.setEffectiveness(BUG, 2.0D);
        attacker.setEffectiveness(ROCK, 0.5D);
        attacker.setEffectiveness(STEEL, 0.5D);
        attacker = PSYCHIC;
        attacker.setEffectiveness(FIGHTING, 2.0D);
        attacker.setEffectiveness(POISON, 2.0D);
        attacker.setEffectiveness(PSYCHIC, 0.5D);
        attacker.setEffectiveness(DARK, 0.0D);
        attacker.setEffectiveness(STEEL, 0.5D);
        attacker = BUG;
        attacker.setEffectiveness(FIRE, 0.5D);
        attacker.setEffectiveness(GRASS, 2.0D);
        attacker.setEffectiveness(FIGHTING, 0.5D);
        attacker.setEffectiveness(POISON, 0.5D);
        attacker.setEffectiveness(FLYING, 0.5D);
        attacker.setEffectiveness(PSYCHIC, 2.0D);
        attacker.setEffectiveness(GHOST, 0.5D);
        attacker.setEffectiveness(DARK, 2.0D);
        attacker.setEffectiveness(STEEL, 0.5D);
        attacker = ROCK;
        attacker.setEffectiveness(FIRE, 2.0D);
        attacker.setEffectiveness(ICE, 2.0D);
        attacker.setEffectiveness(FIGHTING, 0.5D);
        attacker.setEffectiveness(GROUND, 0.5D);
        attacker.setEffectiveness(FLYING, 2.0D);
        attacker.setEffectiveness(BUG, 2.0D);
        attacker.setEffectiveness(STEEL, 0.5D);
        attacker = GHOST;
        attacker.setEffectiveness(NORMAL, 0.0D);
        attacker.setEffectiveness(PSYCHIC, 2.0D);
        attacker.setEffectiveness(GHOST, 2.0D);
        attacker.setEffectiveness(DARK, 0.5D);
        attacker.setEffectiveness(STEEL, 0.5D);
        attacker = DRAGON;
        attacker.setEffectiveness(DRAGON, 2.0D);
        attacker.setEffectiveness(STEEL, 0.5D);
        attacker = DARK;
        attacker.setEffectiveness(FIGHTING, 0.5D);
        attacker.setEffectiveness(PSYCHIC, 2.0D);
        attacker.setEffectiveness(GHOST, 2.0D);
        attacker.setEffectiveness(DARK, 0.5D);
        attacker.setEffectiveness(STEEL, 0.5D);
        attacker = STEEL;
        attacker.setEffectiveness(FIRE, 0.5D);
        attacker.setEffectiveness(WATER, 0.5D);
        attacker.setEffectiveness(ELECTRIC, 0.5D);
        attacker.setEffectiveness(ICE, 2.0D);
        attacker.setEffectiveness(ROCK, 2.0D);
        attacker.setEffectiveness(STEEL, 0.5D);
    }
}
