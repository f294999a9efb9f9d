/*
 * Callback type that receives one result as an untyped Object.
 */
package app.game;

public interface ResultCallback {
	public void accept(final Object result);
}
