package app.game;

public final class LeaveMatchTask implements Runnable {
	public final ChannelMenu session;

	public LeaveMatchTask(ChannelMenu session) {
		this.session = session;
	}

	@Override
	public final void run() {
		final ChannelMenu com = session;
		HudManager.instance.toggleList(false, com.menuType, false, null, null);
		// Entry 1 is a choice: channels are numbered from 2 and the last entry sends 0.
		Game2.session.selectEntry(com.menuType, (byte) 1);
	}
}
