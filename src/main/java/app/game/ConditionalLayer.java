package app.game;

import java.util.ArrayList;

/**
 * A menu (TWL's Menu): an ordered list of entries shown in a popup, itself an entry that opens
 * as a submenu. While a popup of a menu is open, the widget it opened from has MENU_OPEN set.
 */
public class ConditionalLayer extends NamedComponent {
    public static final InternedName MENU_OPEN = InternedName.intern("hasOpenMenus");

    public final ArrayList<NamedComponent> items = new ArrayList<>();

    public ConditionalLayer() {
    }

    public ConditionalLayer(String name) {
        super(name);
    }

    public final void add(NamedComponent entry) {
        this.items.add(entry);
    }

    /** Adds an entry that runs the action when chosen. */
    public final void addItem(String text, Runnable action) {
        this.items.add(new ButtonComponent(text, action));
    }

    public final void addEntry(String text, Runnable action) {
        this.addItem(text, action);
    }

    public final void addLabel(String text, Runnable action) {
        this.addItem(text, action);
    }

    public final void addInfo(String text, Runnable action) {
        this.addItem(text, action);
    }

    /** As an entry of another menu: a button that opens this menu as a submenu. */
    @Override
    public Widget createNode(MenuManager menu, int level) {
        SubmenuButton button = new SubmenuButton(this, menu, level);
        button.setTheme(this.label != null ? this.label : "submenu");
        return button;
    }

    /** The popup for this menu at a nesting level: its entries one below the other. */
    public Widget create(MenuManager menu, int level, Widget opener) {
        MenuPopup popup = new MenuPopup(opener, level, this);
        ParallelGroup h = popup.createParallelGroup();
        ProportionalGroup v = popup.createSequentialGroup();
        for (NamedComponent entry : this.items) {
            Widget w = entry.createNode(menu, level);
            h.addWidget(w);
            v.addWidget(w);
        }
        popup.setHorizontalGroup(h);
        popup.setVerticalGroup(v);
        return popup;
    }
}
