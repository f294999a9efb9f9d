/*
 * Callback that takes a single int value and returns nothing.
 */
package app.game;

public interface IntHandler {
    void accept(int value);
}
