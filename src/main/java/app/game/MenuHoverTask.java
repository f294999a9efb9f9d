package app.game;

/**
 * Runs when the pointer has rested on a menu entry: a submenu button opens its submenu, any
 * other entry closes the submenus deeper than its own popup.
 */
public final class MenuHoverTask implements Runnable {
    public final MenuManager menus;

    public MenuHoverTask(MenuManager menus) {
        this.menus = menus;
    }

    @Override
    public void run() {
        Widget hovered = this.menus.lastMenu;
        if (hovered instanceof SubmenuButton && hovered.enabled) {
            ((SubmenuButton) hovered).run();
        } else if (hovered != null && hovered != this.menus) {
            for (Widget w = hovered; w != null; w = w.parent) {
                if (w instanceof MenuPopup) {
                    int keep = ((MenuPopup) w).slot;
                    while (this.menus.getChildCount() > keep) {
                        this.menus.removeChildAt(this.menus.getChildCount() - 1);
                    }
                    return;
                }
            }
        }
    }
}
