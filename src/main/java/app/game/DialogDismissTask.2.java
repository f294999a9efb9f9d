package app.game;

public final class DialogDismissTask implements Runnable {
    public final Runnable task;
    public final ConfirmDialog dialog;

    public DialogDismissTask(ConfirmDialog cd, Runnable runnable) {
        this.dialog = cd;
        this.task = runnable;
    }

    @Override
    public final void run() {
        // The task runs first; if it throws, the dialog is not removed. A dialog without a parent
        // is left alone.
        this.task.run();
        Widget parent = ((Widget) this.dialog).parent;
        if (parent != null) {
            parent.removeComponent(this.dialog);
        }
    }
}
