/*
 * A cooldown gate. A successful acquire starts a window of timeoutMillis, and later attempts fail
 * until the current time reaches expiresAt. Because expiresAt starts at 0, the first attempt
 * always succeeds.
 */
package app.game;

public final class Limit {

    @Override
    public final String toString() {
        // Shows the remaining milliseconds, which go negative once the window has passed.
        return TextBuilders.newBuilder("MS Left: ")
                .append(this.expiresAt - System.currentTimeMillis())
                .toString();
    }

    public Limit(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    /**
     * Same check as tryAcquire, but the check and the update run under the object lock.
     */
    public final synchronized boolean tryAcquireSync() {
        if (System.currentTimeMillis() < expiresAt) {
            return false;
        } else {
            // With timeoutMillis 500, an acquire at time 1000 sets expiresAt to 1500; a call at
            // 1200 fails, and one at 1500 succeeds.
            expiresAt = System.currentTimeMillis() + (long) timeoutMillis;
            return true;
        }
    }

    public final boolean tryAcquire() {
        if (System.currentTimeMillis() < expiresAt) {
            return false;
        } else {
            expiresAt = System.currentTimeMillis() + (long) timeoutMillis;
            return true;
        }
    }

    /**
     * Not a pure query: a true result also starts a new window.
     */
    public final boolean isReady() { return tryAcquire(); }

    public final boolean ready() { return tryAcquire(); }

    /**
     * Restarts the window at once, whether or not the previous one had ended.
     */
    public final void restart() {
        expiresAt = System.currentTimeMillis() + (long) timeoutMillis;
    }

    public int timeoutMillis;
    public long expiresAt = 0L;
}
