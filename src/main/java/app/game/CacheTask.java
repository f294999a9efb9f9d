package app.game;

/**
 * Runs on the main queue after the storage overview's expansion button (StorageDialog.notifyOpened)
 * has taken the PC frame's "+" tab away: the frame's tabs are laid out again without it.
 */
public final class CacheTask implements Runnable {
    public final PcFrame owner;

    public CacheTask(PcFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.tabbedPane.refreshLayout();
    }
}
