package app.game;

// Sets the hover flag when the popup is visible or the list has its first state bit set
public final class SettingsApplier implements Runnable {
    public final ComboBoxWidget target;

    public SettingsApplier(ComboBoxWidget target) {
        this.target = target;
    }

    @Override
    public final void run() {
        TimedFlagMap flags = target.state;
        InternedName key = TextWidget.HOVER_EVENT;
        // The hover of the list button counts toward the combo box's hover.
        boolean active = target.popup.visible || ((ComboBoxBase) target).list.state.canEnter(Widget.HOVER);
        flags.setFlag(key, active);
    }
}
