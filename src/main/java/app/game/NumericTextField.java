/*
 * Integer spinner field that parses typed text with the default locale's number format. It can
 * show a text label instead of the number for chosen values. commitText and formatValue normalize
 * input the same way: commitText stores the parsed int, while formatValue only reports whether
 * parsing succeeds. getSuffix prefers a label for the current value and otherwise formats the
 * number for the locale.
 */
package app.game;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;

public final class NumericTextField extends NumericSpinner {
    /**
     * Raw map from boxed int value to label. It stays null until the first option is added.
     */
    public HashMap labels;

    public NumericTextField(BoundedIntSetting setting) {
        super(setting);
    }

    public final void addOption(int value, String label) {
        if (this.labels == null) {
            this.labels = new HashMap();
        }
        this.labels.put(value, label);
        // Redisplays at once, so a label for the current value appears immediately.
        this.updateDisplay();
    }

    public final void setValueLabel(int value, String label) { addOption(value, label); }

    public final void refreshText() { updateDisplay(); }

    /**
     * Takes the bounds from the new model, then clears the value.
     */
    public final void setModel(BoundedIntSetting model) {
        this.source = model;
        this.minValue = model.minValue;
        this.maxValue = model.maxValue;
        this.clearValue();
    }

    @Override
    public final String getDisplayText() {
        // Calls the parent's suffix, not the labelled version overridden below.
        return super.getSuffix();
    }

    @Override
    public final boolean commitText(String string) {
        try {
            // Spaces become non-breaking spaces, the grouping character some locale formats use.
            string = string.replace(' ', '\u00A0');

            NumberFormat numberFormat;
            if ((numberFormat = NumberFormat.getNumberInstance()) instanceof DecimalFormat) {
                // The decimal separator is turned into the grouping separator. In a dot-decimal
                // locale, "1.5" becomes "1,5" and parses as 15, so no fractional part reaches
                // intValue.
                string = string.replace(((DecimalFormat) numberFormat).getDecimalFormatSymbols().getDecimalSeparator(), ((DecimalFormat) numberFormat).getDecimalFormatSymbols().getGroupingSeparator());
            }

            Number number = numberFormat.parse(string);
            if (number == null) {
                throw new NumberFormatException();
            }

            // intValue drops any fraction and narrows values outside the int range.
            int value = number.intValue();
            setValue(value);
            return true;
        }
        catch (Exception e) {
            // On any failure an error text is shown only when a session exists. The result is
            // false either way, and the value is left unchanged.
            Controller4 handler;
            if ((handler = Game2.session) != null) {
                handler.showError(Strings2.get(5896));
                return false;
            }
            return false;
        }
    }

    @Override
    public final String formatValue(String string) {
        // Validation only: null means the text parses and "Error" means it does not. The parsed
        // number is thrown away.
        try {
            string = string.replace(' ', '\u00A0');

            NumberFormat numberFormat;
            if ((numberFormat = NumberFormat.getNumberInstance()) instanceof DecimalFormat) {
                string = string.replace(((DecimalFormat) numberFormat).getDecimalFormatSymbols().getDecimalSeparator(), ((DecimalFormat) numberFormat).getDecimalFormatSymbols().getGroupingSeparator());
            }

            Number number = numberFormat.parse(string);
            if (number == null) {
                return "Error";
            }

            number.intValue();
            return null;
        }
        catch (Exception e) {
            return "Error";
        }
    }

    @Override
    public final String getSuffix() {
        HashMap labels;
        String label;
        // The int value is autoboxed for the lookup, matching the keys stored by addOption.
        if ((labels = this.labels) != null && ((label = (String) labels.get(this.value)) != null))
            return label;
        return NumberFormat.getNumberInstance().format(this.value);
    }
}
