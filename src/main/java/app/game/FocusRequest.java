package app.game;

/** Puts the keyboard focus on a confirm dialog's confirm button once the dialog is shown. */
public final class FocusRequest implements Runnable {
    public final ConfirmDialog dialog;

    public FocusRequest(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        FocusManager.requestFocus(this.dialog.confirmButton);
    }
}
