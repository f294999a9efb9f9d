package app.game;

/**
 * Sequence of characters.
 */
public interface TextLike extends CharSequence, TileRule {
}
