/*
 * A single no-argument callback; implementers do their work in onCallback.
 */
package app.game;

public interface CallbackTarget {
    void onCallback();
}
