/*
 * Runnable that closes a Report with both flags set, but only when it has a current entry or
 * pending items.
 */
package app.game;

public final class CloseTask implements Runnable
{
    public final Report target;
    
    public CloseTask(final Report report) {
        this.target = report;
    }
    
    @Override
    public final void run() {
        final Report report = this.target;
        if (report.current != null || report.pendingCount > 0) {
            report.close(true, true);
        }
    }
}
