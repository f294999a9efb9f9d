/*
 * Runnable that detaches a GameMenu from its Console, disposes the menu, and then sets the console
 * inactive, in that order.
 */
package app.game;

public final class GameMenuCloseTask implements Runnable {
    public final GameMenu item;
    public final Console group;

    public GameMenuCloseTask(final GameMenu constructedElement, final Console group) {
        this.item = constructedElement;
        this.group = group;
    }

    @Override
    public final void run() {
        this.group.removeChild(this.item);
        this.item.dispose();
        this.group.setActive(false);
    }
}
