/*
 * Resource subclass carrying an enabled flag that starts as true.
 */
package app.game;

public final class EnabledHolder extends Resource {
	public boolean enabled;

	public EnabledHolder() {
		super();
		this.enabled = true;
	}
}
