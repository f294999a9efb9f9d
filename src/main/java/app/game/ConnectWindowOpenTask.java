/*
 * Runnable that opens a ConnectWindow on the HUD for a slot, name and token. If the HUD already
 * has an overlay, it instead sends the BUSY result code for that slot through the session.
 */
package app.game;

public final class ConnectWindowOpenTask implements Runnable {
    public final HudManager owner;
    public final byte slot;
    public final String name;
    public final String token;

    public ConnectWindowOpenTask(HudManager owner, byte slot, String name, String token) {
        this.owner = owner;
        this.slot = slot;
        this.name = name;
        this.token = token;
    }

    @Override
    public final void run() {
        if (this.owner.chatOverlay != null) {
            Game2.session.sendCommand(this.slot, ResultCode.BUSY.code);
        } else {
            // The window is stored before it is added, so a later run sees the overlay and answers
            // BUSY.
            this.owner.chatOverlay = new ConnectWindow(this.owner, this.slot, this.name, this.token);
            this.owner.addComponent(this.owner.chatOverlay);
        }

    }
}
