/*
 * Declares one operation, close, which each implementer supplies.
 */
package app.game;

public interface SessionHandle {
    void close();
}
