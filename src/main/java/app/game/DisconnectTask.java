/*
 * Runnable that closes the HUD list for the menu's type, then disconnects the session channel of
 * that same type.
 */
package app.game;

public final class DisconnectTask implements Runnable {
	public final ChannelMenu session;
	
	public DisconnectTask(ChannelMenu session) {
		super();
		this.session = session;
	}

	@Override
	public final void run() {
		final ChannelMenu com = session;
		HudManager.instance.toggleList(false, com.menuType, false, null, null);
		Game2.session.disconnect(com.menuType, (byte)0);
	}
}
