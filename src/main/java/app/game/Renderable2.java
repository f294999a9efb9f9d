/*
 * Subtype of Renderable that adds no members of its own.
 */
package app.game;

public interface Renderable2 extends Renderable
{
}
