/*
 * A view that can be told to close itself.
 */
package app.game;

public interface ClosableView {
    void close();
}
