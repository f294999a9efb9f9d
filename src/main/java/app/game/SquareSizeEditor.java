/*
 * Spinner over a bounded integer setting that shows its value with an "x" suffix and takes typed
 * text as an area.
 */
package app.game;

public final class SquareSizeEditor extends NumericSpinner {
    public SquareSizeEditor(BoundedIntSetting setting) {
        super(setting);
    }

    @Override
    public final String getDisplayText() {
        StringBuilder builder;
        return ((builder = new StringBuilder()).append(this.value).append("x")).toString();
    }

    @Override
    public final boolean commitText(String text) {
        try {
            // Strips every "x" and takes the rounded square root: "16x" sets 4, "10" sets 3.
            this.setValue((int) Math.round(Math.sqrt((double)Integer.parseInt(text.replaceAll("x", "")))));
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public final String formatValue(String text) {
        return super.formatValue(text.replaceAll("x", ""));
    }
}
