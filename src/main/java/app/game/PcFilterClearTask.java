/*
 * When run, resets the owning PcFrame's search state: deactivates the close button, clears
 * active2, drops the search dialog, empties components, then reapplies filters.
 */
package app.game;

public final class PcFilterClearTask implements Runnable {
    public final PcFrame owner;

    public PcFilterClearTask(PcFrame u) {
        this.owner = u;
    }

    @Override
    public final void run() {
        this.owner.closeButton.setActive(false);
        this.owner.active2 = false;
        this.owner.searchDialog = null;
        this.owner.components.clear();
        this.owner.applyFilters();
    }
}
