package app.game;

/**
 * The kind of session the server reports in record 0xff (KindReader).
 */
public enum SessionKind {
    // Codes are not in the tree: 0 for the default, 1 for the inactive session.
    DEFAULT(0),
    INACTIVE(1);

    public static final SessionKind[] VALUES = values();

    public final int code;

    SessionKind(int code) {
        this.code = code;
    }
}
