package app.game;

/**
 * A guild member's rank, from the lowest to the leader, and MISSING for no rank (a member being
 * removed). The code is the rank's byte on the wire and index its row in the guild's rank tables;
 * both equal the ordinal. A higher priority sorts first. The tree holds no default rank names, so
 * labelKey is -1.
 */
public enum ClickState {
    MEMBER,
    STAFF,
    MODERATOR,
    OFFICER,
    COUNCIL,
    LEADER,
    MISSING;

    /** The ranks a member can hold. */
    public static final ClickState[] ALL = {MEMBER, STAFF, MODERATOR, OFFICER, COUNCIL, LEADER};

    public final byte code = (byte) ordinal();
    public final int index = ordinal();
    public final int priority = ordinal();
    public final int labelKey = -1;

    /** Null for a code that is no rank. */
    public static ClickState fromByte(byte code) {
        return code >= 0 && code < ALL.length ? ALL[code] : null;
    }

    public static ClickState of(byte index) { return fromByte(index); }
}
