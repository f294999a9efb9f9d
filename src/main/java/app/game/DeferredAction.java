/*
 * Runnable that closes a confirmation dialog and then sends the session a command carrying `code`
 * with `ResultCode.BLOCK`.
 */
package app.game;

public final class DeferredAction implements Runnable {
    public final ConfirmDialog6 dialog;
    public final HudManager hud;
    public final byte code;

    public DeferredAction(ConfirmDialog6 dialog, HudManager hud, byte code) {
        this.dialog = dialog;
        this.hud = hud;
        this.code = code;
    }

    @Override
    public final void run() {
        // The dialog is removed from the HUD before it is disposed, and only then is the command
        // sent.
        this.hud.removeComponent(this.dialog);
        this.dialog.dispose();
        Game2.session.sendCommand(this.code, ResultCode.BLOCK.code);
    }
}
