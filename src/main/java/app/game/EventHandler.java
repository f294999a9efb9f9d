/*
 * Callback that takes an int code and a value, and returns a boolean.
 */
package app.game;

public interface EventHandler {
   boolean handle(int code, Object value);
}
