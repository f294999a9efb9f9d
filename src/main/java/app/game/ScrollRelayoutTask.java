/*
 * Lays out the owner's scroll view again, then sets its scroll offset back to the vertical
 * scrollbar's value.
 */
package app.game;

public final class ScrollRelayoutTask implements Runnable {

    public final ScrollWindow owner;

    public ScrollRelayoutTask(ScrollWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.scrollView.layout();
        this.owner.scrollView.setScrollY(this.owner.scrollView.vScrollbar.value);
    }
}
