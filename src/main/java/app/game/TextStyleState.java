package app.game;

import com.badlogic.gdx.graphics.Color;

/**
 * State for building mutated text.
 */
public final class TextStyleState implements Resettable {

	/** Message buffer */
	public ObjectList characters = new ObjectList();

	/** Positioning of characters in buffer */
	public VertexArray state = new VertexArray();

	/** State of next character */
	public final Color tint = new Color();
	public float offsetX = 0F;
	public float offsetY = 0F;
	public float timer = 0F;

	@Override
	public final void reset() {
		// Clears characters, positions and timer; tint and offsets carry over to the next use.
		characters.clear();
		state.size = 0;
		timer = 0F;
	}

	/**
	 * String representation of this class.
	 */
	@Override
	public final String toString() {
		// Sized for one char per glyph plus room for the suffix.
		StringBuilder b = new StringBuilder(characters.size + 32);

		ObjectList characters = this.characters;
		int size = characters.size;
		for (int i = 0; i < size; i++) {
			// Each glyph code is cast to a single char.
			b.append((char) ((PagedGlyphMetrics) characters.get(i)).glyphCode);
		}
		b.append(", ");
		b.append('#');
		b.append(tint);
		b.append(", ");
		b.append(offsetX);
		b.append(", ");
		b.append(offsetY);
		b.append(", ");
		b.append(timer);
		return b.toString();
	}
}
