/*
 * Declares a single reset operation for implementing types to provide.
 */
package app.game;

public interface Resettable {

    void reset();
}
