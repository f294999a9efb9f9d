/*
 * Declares reading a short, mapping one short to another, and a size.
 */
package app.game;

public interface ShortIndexed {
    short readShort();
    short mapShort(short key);

    int size();
}
