package app.game;

/**
 * A row of a controller's key-binding tab: the action's title and the SlotButton that binds one
 * of the controller's inputs to the action's key.
 */
public final class KeyBindingRow {
    public final String title;
    public final DeviceSlot device;
    public final KeyAction action;
    public SlotButton slotButton;
    public Panel row;

    /**
     * The title text is looked up by id.
     */
    public KeyBindingRow(int titleKey, DeviceSlot device, KeyAction action) {
        this(Strings2.titleFor(titleKey), device, action);
    }

    public KeyBindingRow(String title, DeviceSlot device, KeyAction action) {
        this.title = title;
        this.device = device;
        this.action = action;
    }

    /** Builds the row: the title label followed by a new button for the action's current key. */
    public final SlotButton createSlotButton() {
        slotButton = new SlotButton(device, action.key());
        TextLabel2 label = new TextLabel2(title);
        label.setStyle("label-settings-title");
        row = new LabelValuePanel(label, slotButton);
        return slotButton;
    }

    public final Widget getComponent() {
        return row;
    }
}
