package app.game;

/**
 * The kind of place a map is, and the
 * platform's display flags the settings screen reads; start-up sets the flags, both are off
 * until then.
 */
public enum Environment {
    INSIDE,
    UNDERGROUND,
    UNDERWATER,
    SECRET_BASE;

    /** The platform syncs buffer swaps itself, so the Mac v-sync row is not shown. */
    public static boolean hasNativeVsync;

    /** Shows the settings screen's extra tab (the language row). */
    public static boolean extraTabEnabled;
}
