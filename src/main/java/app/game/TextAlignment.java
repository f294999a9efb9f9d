/*
 * Horizontal text alignment modes: left, right, centered or justified.
 */
package app.game;

public enum TextAlignment {
  LEFT,
  RIGHT,
  CENTER,
      JUSTIFY;

}
