/*
 * Declares no methods; it only tags the types that implement it.
 */
package app.game;

public interface Marker10 {
}
