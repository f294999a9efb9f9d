/*
 * Three constants naming which border edges apply: both, top, bottom.
 */
package app.game;

public enum BorderSide {
   both,
   top,
   bottom
}
