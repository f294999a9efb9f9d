/*
 * Pool that creates new empty ObjectList instances, passing 16 to its base.
 */
package app.game;

public final class ObjectListPool extends ObjectPool2 {
	public ObjectListPool() {
		super(16);
	}

	@Override
	public final Object newObject() {
		return new ObjectList();
	}
}
