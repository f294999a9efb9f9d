/*
 * Counts the members grouped under the owner's region. If there is at least one, it sets the
 * session phase to 2. If there are none, or the region has no group, it shows a console message
 * and leaves the phase alone.
 */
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
		final ByteArrayItemList entries = Game2.session.memberGroups[this.owner.region.id];
		int count;
		if (entries == null) {
			count = 0;
		} else {
			final Member[] snapshot;
			// The copy is taken under the list's own lock, so the count comes from one consistent
			// snapshot.
			synchronized (entries) {
				final List list = entries.getItems();
				snapshot = (Member[]) list.toArray(new Member[0]);
			}
			count = snapshot.length;
		}
		if (count < 1) {
			Console.instance.show(-1, Strings2.get(270315));
			return;
		}
		GameSession2.phase = 2;
	}
}
