/*
 * Holds a mutable top and bottom color, each starting as opaque white; the constructors copy
 * components into these owned Color objects with set.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public final class ColorPair3 {
    public Color topColor = new Color(1.0F, 1.0F, 1.0F, 1.0F);
    public Color bottomColor = new Color(1.0F, 1.0F, 1.0F, 1.0F);

    public ColorPair3() {
    }

    public ColorPair3(BitmapFont font, Color top, Color bottom, TransformListener listener) {
        this.topColor.set(top);
        this.bottomColor.set(bottom);
    }

    public ColorPair3(ColorPair3 other) {
        // Throws NullPointerException here when other is null, before any color is copied.
        other.getClass();
        this.topColor.set(other.topColor);
        this.bottomColor.set(other.bottomColor);
    }
}
