package app.game;

/**
 * A monster's nature: one of 25, the personality value modulo 25. Nature n raises the stat n / 5
 * and lowers the stat n % 5 of attack, defense, speed, special attack and special defense by a
 * tenth; when both are the same stat it changes nothing. Its name is text 180000 + id.
 */
public enum Camera {
    NATURE0, NATURE1, NATURE2, NATURE3, NATURE4, NATURE5, NATURE6, NATURE7, NATURE8, NATURE9,
    NATURE10, NATURE11, NATURE12, NATURE13, NATURE14, NATURE15, NATURE16, NATURE17, NATURE18,
    NATURE19, NATURE20, NATURE21, NATURE22, NATURE23, NATURE24;

    public static final Camera[] ALL = values();
    public static final Camera[] entries = ALL, CAMERAS = ALL;

    public final byte id = (byte) this.ordinal();
    public final byte index = this.id, position = this.id, kindId = this.id, state = this.id;
    /** The stat raised and the stat lowered; both null for a neutral nature. */
    public final Region boostedStat;
    public final Region reducedStat;

    Camera() {
        int n = this.ordinal();
        boolean neutral = n / 5 == n % 5;
        this.boostedStat = neutral ? null : Region.VALUES[1 + n / 5];
        this.reducedStat = neutral ? null : Region.VALUES[1 + n % 5];
    }

    /** The nature with this id, or null for an id outside 0 to 24. */
    public static Camera fromId(byte id) {
        return id >= 0 && id < ALL.length ? ALL[id] : null;
    }

    public static Camera fromIndex(byte id) {
        return fromId(id);
    }

    public final String getLabel() {
        return Strings2.get(180000 + this.id);
    }

    public final String getDisplayName() {
        return this.getLabel();
    }

    public final String getName() {
        return this.getLabel();
    }
}
