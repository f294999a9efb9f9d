/*
 * Runnable that acts on a MenuManager's last menu. An enabled Runnable widget there is run. If the
 * last menu is the manager itself, nothing happens. Otherwise the manager's trailing children are
 * trimmed.
 */
package app.game;

public final class ChainCleaner implements Runnable {
    public final MenuManager head;

    public ChainCleaner(MenuManager head) {
        this.head = head;
    }

    @Override
    public void run() {
        Widget current = this.head.lastMenu;
        MenuManager stop = this.head;
        // An enabled Runnable last menu (a submenu button) opens its submenu, and nothing else runs.
        if ((current instanceof Runnable) && current.enabled) {
            ((Runnable) current).run();
        } else if (current == stop) {
        } else {
            int limit = -1;
            // Walks up the parent chain to the nearest MenuPopup, whose slot becomes the number of
            // children to keep. A null start or a chain with no MenuPopup leaves limit at -1, so
            // nothing is removed.
            while (current != null) {
                if (current instanceof MenuPopup) {
                    limit = ((MenuPopup) current).slot;
                    break;
                }
                current = current.parent;
            }
            if (limit != -1) {
                Widget container = stop;
                // Removes from the end, so children below the slot survive. With slot 2 and five
                // children, three are removed.
                while (container.childCount() > limit) {
                    container.removeChildAt(container.childCount() - 1);
                }
            }
        }
    }
}
