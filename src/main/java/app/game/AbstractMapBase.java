/*
 * Abstract ValueSource subclass that adds only a no-argument constructor.
 */
package app.game;

public abstract class AbstractMapBase extends ValueSource {
	public AbstractMapBase() {
	}
}
