/*
 * Declares no members, so implementing it adds only a type.
 */
package app.game;

public interface Marker7 {
}
