package app.game;

/**
 * Pairs a settings title with a toggle, exposed as a two-widget array for the caller's layout.
 */
public final class SettingsToggleRow {

    public ToggleSwitch toggle;

    public TextLabel2 titleLabel;

    public Widget[] widgets;

    /**
     * The title text is looked up by id.
     */
    public SettingsToggleRow(int textId) {
        build(Strings2.getString(textId));
    }

    public SettingsToggleRow(String title) {
        build(title);
    }

    public final void setToggled(boolean toggled) {
        toggle.model.setChecked(toggled);
    }

    public final boolean isToggled() {
        return toggle.model.isChecked();
    }

    public final void setToggleEnabled(boolean enabled) {
        toggle.setEnabled(enabled);
    }

    public final Widget[] getWidgets() {
        return widgets;
    }

    /**
     * The tooltip goes on the title label, not the switch, with a delay of 100.
     */
    public final void setTooltip(String tooltip) {
        Widget label = this.titleLabel;
        label.tooltipDelay = 100;
        label.tooltip = tooltip;
        label.updateTooltip();
    }

    // Title label followed by a row holding the toggle
    public final void build(String title) {
        // Each call builds a new label and toggle. Widgets handed out earlier keep the old ones.
        TextLabel2 label = new TextLabel2();
        label.setLabelText(title);
        titleLabel = label;
        label.setStyle("label-settings-title");
        toggle = new ToggleSwitch();
        WidgetRow row = new WidgetRow(new Widget[]{toggle});
        widgets = new Widget[]{titleLabel, row};
    }
}
