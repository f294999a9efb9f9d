/*
 * Marker interface over the raw Iterable that adds no members.
 */
package app.game;

public interface ElementIterable extends Iterable {
}
