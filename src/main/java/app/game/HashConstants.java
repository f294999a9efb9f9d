package app.game;

/** The values that the primitive hash tables store in a slot that holds no entry. */
public final class HashConstants {
    public static final byte NO_ENTRY_BYTE = 0;
    public static final int defaultIntNoEntry = 0;
}
