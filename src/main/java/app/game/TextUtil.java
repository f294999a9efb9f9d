package app.game;

public abstract class TextUtil {
    /**
     * Appends the formatted number and then the separator, and returns the same builder for
     * chaining.
     */
    public static StringBuilder appendPadded(int num, StringBuilder sb, String comma) {
        return
            sb.append(Strings2.formatNumber(num))
                .append(comma);
    }
}
