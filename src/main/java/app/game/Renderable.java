/*
 * Marker interface that adds no members to Tag2.
 */
package app.game;

public interface Renderable extends Tag2 {
}
