/*
 * Records when a shared resource was last used and which objects hold it; subclasses define
 * onExpired. The holder set is created on the first add and dropped again when the last holder is
 * removed.
 */
package app.game;

import java.util.HashSet;

public abstract class Lease {
    public long lastUsed;
    public HashSet holders;

    public Lease() {
        // The constructor stamps the time through getFrameTime(), whereas renew reads the
        // frameTime field directly.
        lastUsed = FrameClock.getFrameTime();
        holders = null;
    }

    public final void renew() {
        lastUsed = FrameClock.frameTime;
    }

    public long getLastUsed() {
        return lastUsed;
    }

    public abstract void onExpired();

    public final void addHolder( Object holder ) {
        if (holders == null) {
            holders = new HashSet();
        }

        holders.add(holder);
    }

    public final void removeHolder( Object holder ) {
        if (holders == null) {
            return;
        }

        holders.remove(holder);
        // Removing the last holder sets the field back to null, so hasHolders has to check for
        // both null and empty.
        if (holders.isEmpty()) {
            holders = null;
        }

    }

    public boolean hasHolders() {
        return holders != null && !holders.isEmpty();
    }
}
