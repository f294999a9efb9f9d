package app.game;

/** The OK button of a message dialog (ConfirmDialog8): closes it, then runs its onConfirm if set. */
public final class EntityUpdateTask implements Runnable {
    public final ConfirmDialog8 dialog;
    public final Console console;

    public EntityUpdateTask(ConfirmDialog8 dialog, Console console) {
        this.dialog = dialog;
        this.console = console;
    }

    @Override
    public void run() {
        this.console.closeWindow(this.dialog);
        if (this.console.dialogWindow == this.dialog) {
            this.console.dialogWindow = null;
        }
        if (this.dialog.onConfirm != null) {
            this.dialog.onConfirm.run();
        }
    }
}
