package app.game;

public class ToggleButtonWidget extends Button {
    
    public ToggleButtonWidget() {
        super(new LinkedToggle());
    }
    
    public ToggleButtonWidget(BooleanSetting state) {
        super(new LinkedToggle(state));
    }
    
    public ToggleButtonWidget(String text) {
        this();
        setText(text);
    }

    @Override
    public String getTypeName() {
        return "togglebutton";
    }

    /**
     * Selection is read from the toggle's suspended flag and written through onFocusChanged, not
     * from a field of its own.
     */
    public final boolean isSelected() {
        return model.isSuspended();
    }

    public final boolean isOn() { return isSelected(); }

    public final void setSelected(boolean selected) {
        model.onFocusChanged(selected);
    }
    
}
