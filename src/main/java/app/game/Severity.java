package app.game;

/**
 * The result of a character creation (ConnectResponse): SUCCESS, or a failure whose text the
 * name editor shows.
 */
public enum Severity {
    // Forced choice, the wire codes and text ids being nowhere in the tree: 1 is success, as in the
    // tree's other result bytes; every other code is FAILED, whose text id reads -1.
    SUCCESS(1, -1),
    FAILED(-1, -1);

    public final int code;
    public final int messageId;

    Severity(int code, int messageId) {
        this.code = code;
        this.messageId = messageId;
    }

    public static Severity fromCode(int code) {
        return code == SUCCESS.code ? SUCCESS : FAILED;
    }
}
