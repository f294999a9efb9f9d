/*
 * Empty interface with no members, usable only as a type tag.
 */
package app.game;

public interface Marker4 {
}
