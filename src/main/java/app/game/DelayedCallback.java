/*
 * Runnable that, when run, selects the page at the stored index on the stored pager.
 */
package app.game;

public final class DelayedCallback implements Runnable {

    public final int index;
    public final Pager pager;

    public DelayedCallback(Pager paging, int index) {
        this.pager = paging;
        this.index = index;
    }

    @Override
    public final void run() {
        this.pager.onPageSelected(this.index);
    }
}
