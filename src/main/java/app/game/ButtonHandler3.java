package app.game;

public final class ButtonHandler3 implements IntHandler {
    public final ConfirmDialog5 dialog;

    public ButtonHandler3(ConfirmDialog5 screen) {
        dialog = screen;
    }

    @Override
    public final void accept(int keyCode) {
        // 66 is the Enter key code
        if (keyCode == 66) {
            // Enter runs the same listeners as clicking the confirm button.
            dialog.confirmButton.click();
        }
    }
}
