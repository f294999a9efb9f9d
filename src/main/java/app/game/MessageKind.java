package app.game;

/**
 * The login server's answer to a world hand-off (ProfileUpdateBlock): WITH_ITEMS is the accepted
 * hand-off, which carries the session id, token and the world's address. FAILED is also set by
 * the client when the game server can't be reached (StartupTask); a code the table lacks reads as
 * UNKNOWN.
 */
public enum MessageKind {
    FAILED(0),
    WITH_ITEMS(1),
    UNKNOWN(-1);

    public static final ByteObjectMap BY_CODE = new ByteObjectMap();

    public final byte code;

    MessageKind(int code) {
        this.code = (byte) code;
    }

    static {
        BY_CODE.put(FAILED.code, FAILED);
        BY_CODE.put(WITH_ITEMS.code, WITH_ITEMS);
    }
}
