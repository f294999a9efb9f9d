/*
 * Handles spinner text for a square size. Every x is stripped from typed text, and the number
 * entered becomes a side length through its square root.
 */
package app.game;

public final class SquareSizeParser extends NumericSpinner {
    public SquareSizeParser(final BoundedIntSetting value) {
        super(value);
    }

    @Override
    public final String getSuffix() {
        return TextUtil.appendPair(new StringBuilder(), this.value, "x");
    }

    @Override
    public final boolean commitText(final String text) {
        try {
            // For example, "64x" becomes 64 and then 8, while "10" gives 3.16, rounded to 3.
            // Negative input gives NaN, which Math.round turns into 0.
            this.setValue((int)Math.round(Math.sqrt(Integer.parseInt(text.replaceAll("x", "")))));
            return true;
        }
        catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public final String formatValue(final String text) {
        return super.formatValue(text.replaceAll("x", ""));
    }
}
