package app.game;

/**
 * The kinds of chat line. The code is the kind's byte on the wire; priority is its bit in
 * GameSession2.chatFlags (bit = 1 << priority, none from 16 on). Relay lines of the kind with
 * ordinal 8 carry only their text (PacketReader2). broadcast kinds come from the server and are
 * shown as sent; logged kinds show their language tag in the chat log. The tree holds no label
 * ids for the kinds, so labelKey is -1 and the label shows as its fallback.
 */
public enum MessageType2 {
    NORMAL(0, true, false, true),
    WHISPER(1, true, false, true),
    GUILD(2, true, false, true),
    SHOUT(3, true, false, true),
    CHANNEL(4, false, false, true),
    GLOBAL(5, false, false, true),
    TRADE(6, false, false, true),
    BATTLE(7, true, true, false),
    SYSTEM_ANNOUNCEMENTS(8, true, true, false),
    GAME_NOTIFICATIONS(9, true, true, false);

    public static final MessageType2[] VALUES = values();
    public static final ByteObjectMap BY_CODE = new ByteObjectMap();

    public final byte code;
    public final int priority;
    public final short bit;
    public final boolean defaultOn;
    public final boolean broadcast;
    public final boolean logged;
    public final int labelKey = -1;

    MessageType2(int code, boolean defaultOn, boolean broadcast, boolean logged) {
        this.code = (byte) code;
        this.priority = code;
        this.bit = (short) (code < 16 ? 1 << code : 0);
        this.defaultOn = defaultOn;
        this.broadcast = broadcast;
        this.logged = logged;
    }

    static {
        for (MessageType2 type : VALUES) {
            BY_CODE.put(type.code, type);
        }
    }
}
