package app.game;

// Sets the hover flag when the popup is visible or the list has its first state bit set
public final class SettingsApplier implements Runnable {
    public final ComboBoxWidget target;

    public SettingsApplier(ComboBoxWidget target) {
        this.target = target;
    }

    @Override
    public final void run() {
        // The casts need target to also be a FlaggedWidget and a ListHolder, or run throws.
        FlagSet flags = ((FlaggedWidget) target).flags;
        FlagKey key = FlagKeys.HOVER_EVENT;
        // Only bit 0 of the list state counts toward hover.
        boolean active = target.popup.visible || (((ComboBoxBase) target).list.state.bits & 1) != 0;
        flags.setFlag(key, active);
    }
}
