/*
 * Handles an incoming request by opening a FailureNotice overlay on the HUD manager for the given
 * type and name.
 */
package app.game;

public final class JoinRequestTask implements Runnable {

    public final HudManager owner;
    public final byte type;
    public final String name;


    public JoinRequestTask(HudManager owner, byte type, String name) {
        this.owner = owner;
        this.type = type;
        this.name = name;
    }

    @Override
    public final void run() {
        // Only one overlay can be open at a time; while one is showing, the request is answered
        // with ResultCode.BUSY for its type instead.
        if (this.owner.chatOverlay != null) {
            Game2.session.sendCommand(this.type, ResultCode.BUSY.code);
        } else {
            this.owner.chatOverlay = new FailureNotice(this.owner, this.type, this.name);
            this.owner.addComponent(this.owner.chatOverlay);
        }
    }
}
