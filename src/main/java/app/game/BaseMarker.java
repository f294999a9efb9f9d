/*
 * Abstract base type with no fields or behavior of its own.
 */
package app.game;

public abstract class BaseMarker {
	public BaseMarker() {
	}
}
