/*
 * Runnable that later calls select on the ScrollWidget with the byte captured at construction.
 */
package app.game;

public final class DelayedCall implements Runnable {
    public final ScrollWidget target;
    public final byte arg;

    public DelayedCall(ScrollWidget target, byte arg) {
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        target.select(arg);
    }
}
