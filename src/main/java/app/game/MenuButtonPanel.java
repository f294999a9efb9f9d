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

    public final void addHandler(Runnable action) {
        this.addCallback(action);
    }

    public final void setClickAction(Runnable action) {
        this.addCallback(action);
    }
}
