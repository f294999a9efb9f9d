package app.game;

import java.util.HashMap;

/**
 * The game server's answer to a character deletion (ResultPacket): WITH_ID carries the deleted
 * character's id; any other code is shown as its result message. A code the table lacks reads as
 * UNKNOWN.
 */
public enum ResultKind {
    // Forced choice: the tree names no number for the deletion's success code.
    WITH_ID(1),
    UNKNOWN(-1);

    public static final HashMap<Integer, ResultKind> BY_CODE = new HashMap<>();

    public final int code;

    ResultKind(int code) {
        this.code = code;
    }

    static {
        BY_CODE.put(WITH_ID.code, WITH_ID);
    }
}
