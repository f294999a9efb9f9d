/*
 * Adapts a CallbackTarget to Runnable, so that running it calls the target's onCallback.
 */
package app.game;

public final class CallbackRunnable2 implements Runnable {
    public final CallbackTarget callback;

    public CallbackRunnable2(CallbackTarget callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.onCallback();
    }
}
