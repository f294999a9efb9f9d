/*
 * Callback that draws a tile rule into a destination rectangle, reading from source offset
 * `srcX`/`srcY`.
 */
package app.game;

public interface DrawCallback {
    void draw(TileRule rule, int x, int y, int width, int height, int srcX, int srcY);
}
