/*
 * One settings entry: a styled title label plus a LabelValuePanel holding a single toggle button.
 * build() creates both widgets once, and getChildren() exposes them for a parent layout to place.
 * The other methods forward to the toggle or the title label.
 */
package app.game;

public final class SettingsRow {

    public ToggleButtonWidget toggle;

    public TextLabel2 titleLabel;

    public Widget[] widgets;

    /**
     * Looks up the title by string id.
     */
    public SettingsRow(int textId) {
        build(Strings2.getString(textId));
    }

    public SettingsRow(String title) {
        build(title);
    }

    /**
     * Sets the toggle's selected state; whether the toggle can be clicked is set by
     * setToggleEnabled.
     */
    public final void setEnabled(boolean toggled) {
        toggle.setSelected(toggled);
    }

    public final boolean isEnabled() {
        return toggle.isSelected();
    }

    public final void setToggleEnabled(boolean enabled) {
        toggle.setEnabled(enabled);
    }

    /**
     * Shows or hides the whole row: the title label and the row holding the toggle.
     */
    public final void setVisible(boolean visible) {
        for (Widget widget : widgets) {
            widget.setVisible(visible);
        }
    }

    /**
     * Returns the internal array, title first and toggle row second.
     */
    public final Widget[] getChildren() {
        return widgets;
    }

    /**
     * The text becomes the title label's tooltip, shown after a delay of 100, not the title
     * itself.
     */
    public final void setText(String tooltip) {
        Widget label = this.titleLabel;
        label.tooltipDelay = 100;
        label.tooltip = tooltip;
        label.updateTooltip();
    }

    // Title label followed by a row holding the toggle
    public final void build(String title) {
        TextLabel2 label = new TextLabel2();
        label.setText(title);
        titleLabel = label;
        label.setStyle("label-settings-title");
        toggle = new ToggleButtonWidget();
        LabelValuePanel row = new LabelValuePanel(new Widget[]{toggle});
        widgets = new Widget[]{titleLabel, row};
    }
}
