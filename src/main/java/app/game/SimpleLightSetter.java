/*
 * Writes the world transform of position into slot index of c.
 */
package app.game;

public final class SimpleLightSetter extends NonGlobalRule {
	@Override
	public final void set(Context c, int index, Context2 position, Attributes attributes) {
		c.set(index, position.worldTransform);
	}
}
