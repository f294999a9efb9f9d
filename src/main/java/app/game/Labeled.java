/*
 * Requires a string value and a way to refresh state, on top of TaskPoster.
 */
package app.game;

public interface Labeled
extends TaskPoster {
    public String getValue();

    public void refreshState();
}
