package app.game;

public abstract class TextUtil {
    /** The text followed by the value, e.g. ("/ ", 12) gives "/ 12". */
    public static String concat(String text, Object value) {
        return text + value;
    }

    public static String format(String text, int value) { return concat(text, value); }

    /** The builder's text, the value and the suffix, e.g. ("", 12, " coins") gives "12 coins". */
    public static String concat(StringBuilder sb, Object value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }

    public static StringBuilder obtain(String text) { return TextBuilders.newBuilder(text); }

    public static StringBuilder newBuilder(String text) { return TextBuilders.newBuilder(text); }

    public static StringBuilder builder(String text) { return TextBuilders.newBuilder(text); }

    /**
     * Appends the formatted number and then the separator, and returns the same builder for
     * chaining.
     */
    public static StringBuilder appendPadded(int num, StringBuilder sb, String comma) {
        return
            sb.append(Strings2.formatNumber(num))
                .append(comma);
    }

    // Appends an integer followed by a string to the builder and returns the builder's text
    public static String appendPair(StringBuilder builder, int value, String suffix) {
        // Mutates the caller's builder, so repeated calls keep appending after earlier text.
        return builder.append(value).append(suffix).toString();
    }

    /**
     * A null string part is appended as "null". For example, ("Lv", 5, "!") gives "Lv5!".
     */
    public static StringBuilder joinParts(String title1, int title2, String title3) {
        return new StringBuilder().append(title1).append(title2).append(title3);
    }
}
