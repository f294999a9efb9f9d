/*
 * Three error-handling modes, each with an int code equal to its ordinal; VALUES caches values()
 * so lookups skip a fresh array copy.
 */
package app.game;

public enum ErrorMode {
    IGNORE(0),
    THROW(1),
    PROFILE(2);

    public static final ErrorMode[] VALUES;
    public int code;

    private ErrorMode(final int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }

    static {
        VALUES = values();
    }
}
