/*
 * Carries one mutable color, white by default, set from a tint or copied from another settings
 * object.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public final class ColorSettings {
	public Color color = new Color(1, 1, 1, 1);

	public ColorSettings() {
	}

	public ColorSettings(BitmapFont font, Color tint, TransformListener host) {
		color.set(tint);
	}

	public ColorSettings(ColorSettings other) {
		// When the other color is null, this object keeps its own new white color rather than
		// taking null.
		if (other.color != null) {
			this.color = new Color(other.color);
		}
	}
}
