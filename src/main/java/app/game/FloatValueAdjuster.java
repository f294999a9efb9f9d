/*
 * Edits the float held by a ChildRef model: the arrow steps, drags and typed text all pass through
 * setValue, which clamps to the model's range, and the listener added in the constructor keeps the
 * display in step with the model. A drag works from the value saved by resetValue, which onEscape
 * puts back.
 */
package app.game;

/** A spinner over one colour channel of a ColorSelector (TWL's ValueAdjusterFloat over a ChildRef). */
public final class FloatValueAdjuster extends NumberSpinnerEditor {
    public final ChildRef model;
    public float stepSize = 1f;
    private float dragStartValue;

    public FloatValueAdjuster(ChildRef model) {
        this.setTheme("valueadjuster");
        this.model = model;
        // The listener also fires for changes that setValue itself makes, so no method here
        // refreshes the display after a change.
        model.addListener(this::updateDisplay);
        this.updateDisplay();
    }

    /**
     * With min 0, max 1 and value 1.5, Math.min gives 1 and Math.max keeps it, so the model gets
     * 1.
     */
    public final void setValue(float value) {
        this.model.setValue(Math.max(this.model.getMinValue(), Math.min(this.model.getMaxValue(), value)));
    }

    @Override
    public String getSuffix() {
        return String.format("%.2f", this.model.getValue());
    }

    @Override
    public void increment() {
        this.setValue(this.model.getValue() + this.stepSize);
    }

    @Override
    public void decrement() {
        this.setValue(this.model.getValue() - this.stepSize);
    }

    @Override
    public void resetValue() {
        // Saves the value that moveCaret offsets from and that onEscape restores.
        this.dragStartValue = this.model.getValue();
    }

    /** The drag moved by delta pixels: the whole range spans the widget's width. */
    @Override
    public void moveCaret(int delta) {
        float range = this.model.getMaxValue() - this.model.getMinValue();
        // With range 1, width 200 and delta 50, the value moves 50 * 1 / 200 = 0.25 from the
        // start; Math.max avoids dividing by a zero width.
        this.setValue(this.dragStartValue + delta * range / Math.max(1, this.getWidth()));
    }

    @Override
    public void onEscape() {
        this.setValue(this.dragStartValue);
    }

    @Override
    public String getDisplayText() {
        return Float.toString(this.model.getValue());
    }

    @Override
    public boolean commitText(String text) {
        try {
            this.setValue(Float.parseFloat(text));
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public String formatValue(String text) {
        try {
            Float.parseFloat(text);
            // null means the text parses; otherwise the exception text is returned.
            return null;
        } catch (NumberFormatException e) {
            return e.toString();
        }
    }

    @Override
    public void flushEdit() {
    }

    @Override
    public boolean acceptsChar(char ch) {
        return ch >= '0' && ch <= '9' || ch == '-' || ch == '.';
    }

    @Override
    public void clearValue() {
        this.updateDisplay();
    }
}
