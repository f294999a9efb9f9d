/*
 * Button driven by a LinkedToggle model. Selection is read from model.isSuspended and written
 * through model.onFocusChanged, and while selected, render paints the theme's selectedBackground
 * first.
 */
package app.game;

public class ToggleButtonWidget extends Button {
    
    public ToggleButtonWidget() {
        super(new LinkedToggle());
    }
    
    public ToggleButtonWidget(BooleanSetting state) {
        super(new LinkedToggle(state));
    }
    
    public ToggleButtonWidget(String text) {
        // Chains to the no-argument constructor so the model is a fresh LinkedToggle before the
        // text is set.
        this();
        setText(text);
    }

    @Override
    public String getTypeName() {
        return "togglebutton";
    }

    public final boolean isSelected() {
        return model.isSuspended();
    }

    public final boolean isOn() { return isSelected(); }

    public final void setSelected(boolean selected) {
        model.onFocusChanged(selected);
    }

    /** The theme's paint for a selected toggle (selectedBackground), drawn over its background. */
    public Paint selectedBackground;

    @Override
    public void applyThemeBackground(Renderable2 theme) {
        super.applyThemeBackground(theme);
        this.selectedBackground = ((AttributeReader) theme).getPaint("selectedBackground");
    }

    @Override
    public void render(InputEvent2 gui) {
        // Painted before super.render, so whatever that method draws lands on top; skipped while
        // the paint is null, such as before applyThemeBackground has run.
        if (this.selectedBackground != null && this.isSelected()) {
            this.selectedBackground.draw(this.state, this.x, this.y, this.width, this.height);
        }
        super.render(gui);
    }
    
}
