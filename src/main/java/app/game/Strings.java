/*
 * String joiners; format and prefixed both give the prefix followed by the number, e.g. ("hp", 5)
 * gives "hp5".
 */
package app.game;

public abstract class Strings {
    /**
     * Appends to the caller's builder, so any text already in it is part of the result.
     */
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String concat(String prefix, int value) {
        return prefix + value;
    }

    public static String format(String prefix, int value) { return concat(prefix, value); }

    public static String prefixed(String prefix, int value) { return concat(prefix, value); }
}
