/*
 * Rejects a pending confirmation. It removes and disposes the dialog, then sends the stored reason
 * to the session with the REJECT result code.
 */
package app.game;

public final class RejectTask implements Runnable {

    public final HudManager owner;
    public final byte reason;
    public final ConfirmDialog6 view;

    public RejectTask(ConfirmDialog6 view, HudManager owner, byte reason) {
        this.view = view;
        this.owner = owner;
        this.reason = reason;
    }

    @Override
    public final void run() {
        this.owner.removeComponent(this.view);
        this.view.dispose();
        // The reason byte is the one captured at construction, not read back from the dialog.
        Game2.session.sendCommand(this.reason, ResultCode.REJECT.code);
    }
}
