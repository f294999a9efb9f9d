package app.game;

/**
 * A unit's mode: normal, alert (TileMap toggles a unit between the two) or under command (set by
 * EntitySpawnPacket). The code is the mode's byte from the server.
 */
public enum Mode {
    NORMAL(0),
    ALERT(1),
    COMMANDED(2);

    public static final ByteObjectMap BY_CODE = new ByteObjectMap();
    public final byte code;

    Mode(int code) {
        this.code = (byte) code;
    }

    /** Null for a code that has no constant. */
    public static Mode fromCode(byte code) {
        return (Mode) BY_CODE.getValue(code);
    }

    static {
        for (Mode mode : values()) {
            BY_CODE.put(mode.code, mode);
        }
    }
}
