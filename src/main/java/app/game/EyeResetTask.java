/*
 * Sends a session request for the eyes body slot with the arguments 0, 1 and true.
 */
package app.game;

public final class EyeResetTask implements Runnable {
    @Override
    public final void run() {
        Game2.session.sendRequest(BodySlot.EYES.index, 0, (short) 1, true);
    }
}
