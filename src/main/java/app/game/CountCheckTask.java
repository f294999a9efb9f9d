package app.game;

import java.util.List;

public final class CountCheckTask implements Runnable {
	public final PlayerContext owner;

	public CountCheckTask(final PlayerContext session) {
		super();
		this.owner = session;
	}

	@Override
	public final void run() {
		final RegionEntryList entries = Game2.session.regionEntries[this.owner.player.region];
		int count;
		if (entries == null) {
			count = 0;
		} else {
			final RegionEntry[] snapshot;
			// Copies under the list's own lock so the count comes from one consistent snapshot.
			synchronized (entries) {
				final List list = entries.getEntries();
				snapshot = (RegionEntry[]) list.toArray(new RegionEntry[0]);
			}
			count = snapshot.length;
		}
		// A missing or empty region list shows the message and leaves the phase unchanged.
		if (count < 1) {
			MessageBox.instance.show(-1, Strings2.get(270315));
			return;
		}
		GameSession2.phase = 2;
	}
}
