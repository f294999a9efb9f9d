package app.game;

/** The ground a battle is on, as the match packet sends it (code = position). */
public enum Terrain {
    GRASS;

    public static final Terrain[] VALUES = values();

    public static Terrain fromCode(byte code) {
        return code >= 0 && code < VALUES.length ? VALUES[code] : GRASS;
    }
}
