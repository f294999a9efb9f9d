/*
 * Runnable that calls join on the owner's client with 0, true and four false flags.
 */
package app.game;

public final class JoinRunnable implements Runnable
{
	public final HudManager owner;

	public JoinRunnable (HudManager owner) { this.owner = owner; }

	@Override public final void run() { owner.client.join(0, true, false, false, false, false); }
}
