/*
 * Enumerates the four wrap modes as constants with no fields or methods.
 */
package app.game;

public enum WrapMode {
   SCALE,
   CLAMP,
   REPEAT,
   MIRROR
}
