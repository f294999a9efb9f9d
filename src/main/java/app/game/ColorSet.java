/*
 * Holds colors for four button states; the copying constructor gives each non-null color its own
 * new Color, so edits never carry between sets, and null entries stay null.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;

public final class ColorSet {

  public Color normal, pressed, hover, disabled;

  public ColorSet() {
  }

  public ColorSet(Console it, Color test, TransformListener testc, TransformListener test2, TransformListener test3) {
    normal = test;
  }

  public ColorSet(ColorSet it) {
    if (it.normal != null)
      normal = new Color(it.normal);
    if (it.pressed != null)
      pressed = new Color(it.pressed);
    if (it.hover != null)
      hover = new Color(it.hover);
    if (it.disabled != null)
      disabled = new Color(it.disabled);
  }
}
