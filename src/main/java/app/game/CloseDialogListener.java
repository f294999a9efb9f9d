package app.game;

/** The rename dialog's cancel button: takes the dialog off the widget that shows it. */
public final class CloseDialogListener implements Runnable {
    public final ConfirmDialog9 dialog;
    public final Widget parent;

    public CloseDialogListener(ConfirmDialog9 dialog, Widget parent) {
        this.dialog = dialog;
        this.parent = parent;
    }

    @Override
    public final void run() {
        this.parent.removeComponent(this.dialog);
        this.dialog.dispose();
    }
}
