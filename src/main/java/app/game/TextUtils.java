package app.game;

/** Small text helpers (TWL's TextUtil). */
public final class TextUtils {
    private TextUtils() {
    }

    public static String nullToEmpty(String s) {
        return s != null ? s : "";
    }
}
