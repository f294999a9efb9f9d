/*
 * Menu component that is its own callback: when run, it asks its MenuManager to open the menu for
 * its slot and item, passing itself and true.
 */
package app.game;

public final class RunnableTask extends BoundComponent implements Runnable {
    public final MenuManager host;
    public final int slot;
    public final HeadshotMenuItem context;

    public RunnableTask(HeadshotMenuItem item, MenuManager menuManager, int slot, NamedEntity entity) {
        // Passes 2 on mobile or headless, else 1.
        super(item,
                item.name,
                Game2.isMobileOrHeadless() ? 2 : 1,
                entity);
        context = item;
        host = menuManager;
        this.slot = slot;
        setCallback(this);
    }

    @Override
    public final void run() {
        host.openMenu(slot, context, this, true);
    }
}
