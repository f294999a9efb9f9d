package app.game;

/** A listing's tier, rarity and (byte, effect) pairs, as the data pack gives them. */
public final class UnitInfo {
    public static final ByteShortPair[] DEFAULT_EFFECTS = new ByteShortPair[0];

    public final short id;
    public final ByteShortPair[] effects;
    public final short tier;
    public final byte rarity;

    public UnitInfo(short id, ByteShortPair[] effects, short tier, byte rarity) {
        this.id = id;
        this.effects = effects;
        this.tier = tier;
        this.rarity = rarity;
    }
}
