/*
 * Runnable that tells the target's session to send a command for the target's slot, with byte
 * argument 0.
 */
package app.game;

public final class SaveTask implements Runnable {
    public final ScriptMessage target;

    public SaveTask(ScriptMessage target) {
        this.target = target;
    }

    @Override
    public final void run() {
        this.target.getSession().sendCommand(this.target.slot, (byte)0);
    }
}
