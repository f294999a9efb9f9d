package app.game;

/**
 * An integer spinner (TWL's ValueAdjusterInt): the value in [minValue, maxValue] shown between
 * the decrement and increment buttons, changed by them, by dragging, or by typing a number.
 * With a source (a BoundedIntSetting, say) the value is read from and written back to it.
 */
public class NumericSpinner extends NumberSpinnerEditor {
    public int value;
    public int minValue;
    public int maxValue = 100;
    /** Values at or below this show as a special text in some subclasses. */
    public int limit;
    public ScoreSource source;
    public Runnable[] callbacks;
    private int dragStartValue;

    public NumericSpinner() {
        this.setTheme("valueadjuster");
        this.updateDisplay();
    }

    public NumericSpinner(ScoreSource source) {
        this();
        this.source = source;
        this.minValue = source.getLimit();
        this.maxValue = source.getScore();
        this.clearValue();
    }

    /** Follows the source's changes while on screen (the colour picker's channels follow its area). */
    private final Runnable follow = this::clearValue;

    @Override
    public void onAttach(InputEvent2 gui) {
        super.onAttach(gui);
        if (this.source != null) {
            this.source.postNow(this.follow);
            this.clearValue();
        }
    }

    @Override
    public void onDetach(InputEvent2 gui) {
        if (this.source != null) {
            this.source.postDeferred(this.follow);
        }
        super.onDetach(gui);
    }

    public void setValue(int v) {
        v = Math.max(this.minValue, Math.min(this.maxValue, v));
        if (this.value != v) {
            this.value = v;
            if (this.source != null) {
                this.source.setValue(v);
            }
            this.updateDisplay();
            ListenerArrays.runAll(this.callbacks);
        }
    }

    /** Takes count off the value. */
    public final void consume(int count) {
        this.setValue(this.value - count);
    }

    public final void setMaximum(int max) {
        this.maxValue = max;
        this.setValue(this.value);
    }

    /** Runs the action after each change of the value. */
    public final void setOnChange(Runnable action) {
        this.callbacks = ListenerArrays.appendElement(this.callbacks, action, Runnable.class);
    }

    /** The text shown for the value. */
    @Override
    public String getSuffix() {
        return Integer.toString(this.value);
    }

    @Override
    public void increment() {
        this.setValue(this.value + 1);
    }

    @Override
    public void decrement() {
        this.setValue(this.value - 1);
    }

    /** A drag starts from the current value. */
    @Override
    public void resetValue() {
        this.dragStartValue = this.value;
    }

    /** The drag moved by delta pixels: the whole range spans the widget's width. */
    @Override
    public void moveCaret(int delta) {
        int range = Math.max(1, Math.abs(this.maxValue - this.minValue));
        this.setValue(this.dragStartValue + delta / Math.max(3, this.getWidth() / range));
    }

    /** Escape during a drag puts the value back. */
    @Override
    public void onEscape() {
        this.setValue(this.dragStartValue);
    }

    /** The text the editor starts with. */
    @Override
    public String getDisplayText() {
        return this.getSuffix();
    }

    /** @return false if the text is not a number; the value is kept then */
    @Override
    public boolean commitText(String text) {
        try {
            this.setValue(Integer.parseInt(text));
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** @return an error message for text that is not a number, else null */
    @Override
    public String formatValue(String text) {
        try {
            Integer.parseInt(text);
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
        return ch >= '0' && ch <= '9' || ch == '-';
    }

    /** Takes the value from the source again. */
    @Override
    public void clearValue() {
        if (this.source != null) {
            this.value = this.source.getValue();
            this.updateDisplay();
        }
    }
}
