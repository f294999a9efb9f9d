package app.game;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/** An entry of a menu (TWL's MenuElement): it makes the widget that shows it in a menu popup. */
public abstract class NamedComponent {
    /** The text shown for the entry. */
    public String name;
    /** The theme name of the widget made, or null for the entry's default. */
    public String label;

    public NamedComponent() {
    }

    public NamedComponent(String name) {
        this.name = name;
    }

    /** Tells the widgets that show the entry about changes of its properties. */
    public final PropertyChangeSupport changes = new PropertyChangeSupport(this);

    public final void addListener(PropertyChangeListener listener) {
        this.changes.addPropertyChangeListener(listener);
    }

    public final void removeListener(PropertyChangeListener listener) {
        this.changes.removePropertyChangeListener(listener);
    }

    public final void fireChange(Object oldValue, String property, Object newValue) {
        this.changes.firePropertyChange(property, oldValue, newValue);
    }

    public final void firePropertyChange(Object oldValue, String property, Object newValue) {
        this.fireChange(oldValue, property, newValue);
    }

    public final String getLabel() {
        return this.label;
    }

    /**
     * Makes the entry's widget.
     * @param menu the manager of the open menus
     * @param level the nesting level of the popup it goes in
     */
    public abstract Widget createNode(MenuManager menu, int level);
}
