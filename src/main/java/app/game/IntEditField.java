/*
 * An edit field holding integer text; its validator rewrites the text whenever it stops parsing or
 * leaves the allowed range.
 */
package app.game;

/**
 * 整数输入框。输入时校验内容，并将数值限制在int范围内。
 */
public final class IntEditField extends Widget2 {
    public final int intValue;

    public IntEditField() {
        this(0);
    }

    public IntEditField(int value) {
        this.setName("editfield");
        this.setValue(value);
        this.intValue = MathUtil3.clampInt(value, Integer.MIN_VALUE, Integer.MAX_VALUE);
        this.setValidator(given -> this.clampInput(Integer.MIN_VALUE, Integer.MAX_VALUE, given));
    }

    private void clampInput(int min, int max, int given) {
        int value = this.intValue;

        try {
            // Empty text or a lone minus sign counts as 0, so a user can clear the field or start
            // typing a negative number.
            if (!this.editable.toString().isEmpty() && !"-".equals(this.editable.toString())) {
                value = Integer.parseInt(this.editable.toString());
            } else {
                value = 0;
            }
        }
        catch (NumberFormatException e) {
            // Text that does not parse, such as "12a" or a number beyond int range, is replaced by
            // intValue, and value stays intValue.
            this.setText(value + "", false);
        }

        if (value < min) {
            this.setText(Integer.toString(min), false);
        } else {
            // A value inside min..max returns early and leaves the typed text as it is.
            if (value <= max) {
                return;
            }
            this.setText(Integer.toString(max), false);
            min = max;
        }
        this.setText(Integer.toString(min), false);
    }

    public final void setValue(int value) {
        this.setText(Integer.toString(value), false);
    }
}
