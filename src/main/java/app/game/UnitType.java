package app.game;

/** The kind of a unit definition, by its code in the data (see ItemDefinitions). */
public enum UnitType {
    NONE(0),
    SECONDARY(1),
    PRIMARY(2);

    /** ItemDefinitions reads every code it does not know as SECONDARY. */
    public static final UnitType DEFAULT = SECONDARY;
    public static final ByteObjectMap BY_CODE = new ByteObjectMap();
    public final byte code;
    /** The place of the kind's icon among the atlas' type icons (RomViewFactory): its code. */
    public final byte index;

    UnitType(int code) {
        this.code = (byte) code;
        this.index = this.code;
    }

    static {
        for (UnitType type : values()) {
            BY_CODE.put(type.code, type);
        }
    }
}
