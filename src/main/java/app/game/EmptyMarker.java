/*
 * Declares no members; implementing it only tags a type with it.
 */
package app.game;

public interface EmptyMarker {
}
