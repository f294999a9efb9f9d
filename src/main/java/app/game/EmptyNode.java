/*
 * ImageGrid subclass that adds no fields or methods of its own.
 */
package app.game;

public final class EmptyNode extends ImageGrid {
}
