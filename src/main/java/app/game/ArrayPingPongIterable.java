/*
 * Iterates a fixed object array through two reusable PingPongCursor objects instead of allocating
 * a new iterator per loop.
 */
package app.game;

import java.util.Iterator;

public final class ArrayPingPongIterable implements Iterable {

    public final Object[] items;
    public PingPongCursor forwardCursor;
    public PingPongCursor backwardCursor;

    public ArrayPingPongIterable(Object[] items) {
        this.items = items;
    }

    // Alternates between two reusable cursors so that two iterations can be active at once.
    @Override
    public final Iterator iterator() {
        // Both cursors are created together on the first call and share the same array, so later
        // calls only reset state.
        if (this.forwardCursor == null) {
            this.forwardCursor = new PingPongCursor(this.items);
            this.backwardCursor = new PingPongCursor(this.items);
        }
        // The cursor whose forward flag is false gets position 0 and the flag, while the other is
        // marked false. A third call therefore restarts the cursor handed out two calls earlier.
        if (!this.forwardCursor.forward) {
            this.forwardCursor.position = 0;
            this.forwardCursor.forward = true;
            this.backwardCursor.forward = false;
            return this.forwardCursor;
        }
        else {
            this.backwardCursor.position = 0;
            this.backwardCursor.forward = true;
            this.forwardCursor.forward = false;
            return this.backwardCursor;
        }
    }
}
