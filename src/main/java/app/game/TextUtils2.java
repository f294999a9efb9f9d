/*
 * Static helpers for concatenating text.
 */
package app.game;

// String format helpers
public abstract class TextUtils2 {

    public static String concat(int n, String suffix) {
        // For example, concat(5, "px") returns "5px".
        return n + suffix;
    }

    public static StringBuilder newBuilder(String text, String suffix) {
        return TextBuilders.newBuilder(text).append(suffix);
    }
}
