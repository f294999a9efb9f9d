package app.game;

import java.text.NumberFormat;

/** A number in the locale's number format followed by a suffix, e.g. (1200, " pts"). */
public final class NumberText {
    public static String format(int value, String suffix) {
        return NumberFormat.getInstance().format(value) + suffix;
    }
}
