/*
 * Static helpers that join two or three strings, or an int and a string, and that create builders
 * through TextBuilders.
 */
package app.game;

public abstract class StringUtil {

    public static String concat(String prefix, String suffix) {
        return prefix + suffix;
    }

    public static String concat(int value, String suffix) {
        // The int is written in decimal, so 7 and "px" give "7px".
        return value + suffix;
    }

    public static StringBuilder newBuilder(String text) { return TextBuilders.newBuilder(text); }

    public static StringBuilder concat(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }
}
