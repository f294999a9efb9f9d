/*
 * An empty interface with no members, carried by types as a marker.
 */
package app.game;

public interface Marker8 {
}
