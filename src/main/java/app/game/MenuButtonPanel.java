package app.game;

/** The button that shows a menu entry (TWL's Menu button): its caption is the entry's name. */
public class MenuButtonPanel extends Button {
    public final NamedComponent entry;

    public MenuButtonPanel(NamedComponent entry) {
        this.entry = entry;
        if (entry.name != null) {
            this.setText(entry.name);
        }
    }

    @Override
    public String getTypeName() {
        return "menubutton";
    }

    /** An entry's label (NamedComponent.label, ButtonComponent's "button" by default) names its theme, not its text. */
    @Override
    public final void setLabel(String theme) {
        this.setTheme(theme);
    }

    public final void addHandler(Runnable action) {
        this.addCallback(action);
    }

    public final void setClickAction(Runnable action) {
        this.addCallback(action);
    }
}
