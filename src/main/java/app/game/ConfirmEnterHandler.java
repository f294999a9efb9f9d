/*
 * Clicks the dialog's confirm button when the Enter key code arrives; every other key code is
 * ignored.
 */
package app.game;

public final class ConfirmEnterHandler implements IntHandler {
    public final ConfirmDialog5 dialog;

    public ConfirmEnterHandler(ConfirmDialog5 screen) {
        dialog = screen;
    }

    @Override
    public final void accept(int keyCode) {
        // 66 is the Enter key code
        if (keyCode == 66) {
            dialog.confirmButton.click();
        }
    }
}
