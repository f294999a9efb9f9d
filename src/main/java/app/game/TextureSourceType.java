/*
 * Enum with exactly two constants, Pixmap and Custom, and no fields or methods beyond its
 * constructor.
 */
package app.game;

public enum TextureSourceType {
   Pixmap,
   Custom;

   private TextureSourceType() {
   }
}
