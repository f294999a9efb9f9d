/*
 * Four-method contract: poll and clear, plus the boolean queries justPressed and isDown.
 */
package app.game;

public interface StateHandler {

    boolean justPressed();

    boolean isDown();

    void poll();

    void clear();
}
