/*
 * Two display choices, INLINE and BLOCK, with ordinals 0 and 1.
 */
package app.game;

public enum DisplayMode {
   INLINE,
   BLOCK;
}
