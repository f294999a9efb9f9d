/*
 * Declares an empty abstract base type with no members of its own.
 */
package app.game;

public abstract class AbstractMarker {
}
