/*
 * A menu button that registers itself as its own click action, so a click calls run, which asks
 * the manager to open the menu at index with this button's action and the button itself.
 */
package app.game;

public final class SubmenuButton extends MenuButtonPanel implements Runnable {
    public final MenuManager manager;
    public final int index;
    public final ConditionalLayer action;

    public SubmenuButton(ConditionalLayer action, MenuManager manager, int index) {
        super(action);
        this.action = action;
        this.manager = manager;
        this.index = index;
        this.setClickAction(this);
    }

    @Override
    public final String getTypeName() {
        return "submenubtn";
    }

    @Override
    public final void run() {
        this.manager.openMenu(this.index, this.action, this, true);
    }
}
