/*
 * A colored style with an empty default constructor, a copy constructor that defers to the parent,
 * and one that sets normalColor.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public final class ColoredItem extends ColoredStyle {
	public ColoredItem() {
		super();
	}

	public ColoredItem(TransformListener y, TransformListener n, BitmapFont font, Color color) {
		super();
		normalColor = color;
	}

	public ColoredItem(ColoredItem other) {
		super(other);
	}
}
