/*
 * Holds a Color; the copy constructor gives the copy its own Color instance, so edits to one do
 * not change the other.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public final class ColorHolder2 {
    public Color color;

    public ColorHolder2() {
    }

    public ColorHolder2(BitmapFont font, Color color) {
        this.color = color;
    }

    public ColorHolder2(ColorHolder2 other) {
        // Throws NullPointerException for a null source before anything is copied.
        other.getClass();
        if (other.color != null) {
            this.color = new Color(other.color);
        }
    }
}
