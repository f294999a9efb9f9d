package app.game;

import com.badlogic.gdx.graphics.Color;

/**
 * Base that gives each instance its own opaque black background colour.
 */
public abstract class ColoredBase {
  public final Color background = new Color(0.0F, 0.0F, 0.0F, 1.0F);
}
