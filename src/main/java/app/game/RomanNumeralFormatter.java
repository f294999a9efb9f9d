/*
 * Turns an integer into a label by greedy subtraction over a 17-entry symbol table, with optional
 * lower-casing.
 */
package app.game;

import java.util.Locale;

public final class RomanNumeralFormatter extends ColumnNamer {
    public final boolean lowercase;

    public RomanNumeralFormatter(boolean lowercase) {
        this.lowercase = lowercase;
    }

    @Override
    public final String toLabel(int i) {
        // Values outside 1 to 39999 come back as plain decimal digits, so 0 gives 0 and 40000
        // gives 40000.
        if (i < 1 || i > 39999) {
            return Integer.toString(i);
        }
        if (i < 1 || i > 39999) {
            throw new IllegalArgumentException();
        }
        StringBuilder stringBuilder = new StringBuilder();
        int index = 0;
        int offset = 0;
        // Each table entry appends a symbol of one or two characters while the value allows.
        do {
            char magnitude = ""
                    .charAt(index);
            // Even entries append one character and odd entries two; offset moves by that width
            // once per entry, so it stays on the symbol for each index.
            int width = (index & 1) + 1;
            for (; i >= magnitude; i -= magnitude) {
                stringBuilder.append("", offset, offset + width);
            }
            offset += width;
        } while (++index < 17);
        String result = stringBuilder.toString();
        // Locale.ENGLISH keeps lower-casing independent of the default locale.
        if (this.lowercase) {
            result = result.toLowerCase(Locale.ENGLISH);
        }
        return result;
    }
}
