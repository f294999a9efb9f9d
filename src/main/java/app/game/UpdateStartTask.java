package app.game;

// ════════════════════════════════════════════════════════════════
// UpdateStartTask — shows the updating status, toggles the panel's
// buttons and hands the work to Core.
// ════════════════════════════════════════════════════════════════
public final class UpdateStartTask implements Runnable {

    public final UpdatePanel panel;

    public UpdateStartTask(UpdatePanel owner) {
        this.panel = owner;
    }

    @Override
    public void run() {
        UpdatePanel panel = this.panel;
        // Cancel is disabled before the work starts. The work runs on the executor, so run returns
        // at once.
        panel.setStatus("Updating... Please wait.", -1f);
        panel.cancel.setEnabled(false);
        panel.confirm.setEnabled(false);
        // Push heavy work onto the thread pool.
        Core.INSTANCE.executor.execute(new UpdateWorkTask(panel));
    }
}
