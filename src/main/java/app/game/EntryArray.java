/*
 * Builds one DailySchedule for each entry of a PendingState2, in list order, by turning each
 * entry's FileSection into a buffer.
 */
package app.game;

import java.nio.ByteBuffer;

public final class EntryArray {
	public DailySchedule[] entries;

	public EntryArray(final PendingState2 state){
		this.entries = new DailySchedule[state.entries.size()];
		for (int i = 0; i < this.entries.length; ++i){
			final ByteBuffer entry = ((FileSection) state.entries.get(i)).toBuffer();
			this.entries[i] = new DailySchedule(entry);
		}
	}
}
