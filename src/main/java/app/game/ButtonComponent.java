/*
 * Menu entry that turns into a clickable button widget; clicking dismisses the menu and, if set,
 * runs an extra action.
 */
package app.game;

public final class ButtonComponent extends NamedComponent {

    /**
     * Optional; when null the button only carries the menu's dismiss handler.
     */
    public Runnable action;

    public ButtonComponent() {
    }

    public ButtonComponent(String label) {
        super(label);
    }

    public ButtonComponent(String label, Runnable action) {
        super(label);
        this.action = action;
    }

    /**
     * The entry's theme (label) falls back to "button" when none was given; the button shows its name.
     */
    @Override
    public final Widget createNode(MenuManager menu, int index) {
        MenuButtonPanel button = new MenuButtonPanel(this);
        String defaultLabel = "button";
        String label = this.label;
        if (label != null) {
            button.setTheme(label);
        } else {
            button.setTheme(defaultLabel);
        }

        // The dismiss handler is registered before the optional action.
        button.addHandler(menu.dismissHandler);
        Runnable action = this.action;
        if (action != null) {
            button.addHandler(action);
        }

        return button;
    }
}
