/*
 * Pool that creates a new StyleState each time it needs another object.
 */
package app.game;

public final class StyleStateFactory extends ObjectPool2 {
	@Override
	public final Object newObject() {
		return new StyleState();
	}
}
