/*
 * read() decodes the packet into an entry array, and apply() later merges those entries into the
 * session guild's map, keyed by sequence. When the leading flag is set, apply() clears the map
 * before merging. The map object is also its own monitor, so every change synchronizes on it, and
 * pending is raised after each change. apply() returns at once when the session has no guild.
 */
package app.game;

import java.nio.ByteBuffer;

// Reads a list of entries and stores them in the session's slot manager.
public final class EntryListSection extends PacketReader {

    public boolean singleEntry;
    public QueueEntry[] entries;

    public EntryListSection(CompressedSession gameSession, ByteBuffer src) {
        super(gameSession, src);
    }

    @Override
    public final void read() {
        int i = 0;
        PlayerGuild manager;
        if ((manager = this.getSession().session) != null) {
            int value = manager.data.enemyType;
        }
        this.singleEntry = this.readCount() == 1;
        this.entries = new QueueEntry[this.readCount()];
        QueueEntry[] QueueEntrys;

        // Arguments evaluate left to right, so each entry is read as varint, click-state byte,
        // varint and slot, followed by an urgency flag that is a count equal to 1.
        while (i < (QueueEntrys = this.entries).length) {
            (QueueEntrys[i] = new QueueEntry(this.readVarInt(), ClickState.fromByte(this.readByte()), this.readVarInt())).setItem(this.readSlot());
            this.entries[i].urgent = this.readCount() == 1;
            ++i;
        }
    }

    @Override
    public final void apply() {
        PlayerGuild manager;
        if ((manager = this.getSession().session) == null) {
            return;
        }

        // Clearing before the loop makes a set flag mean "replace the contents" rather than "add
        // to them".
        if (this.singleEntry) {
            synchronized (manager.lock) {
                manager.lock.clear();
            }
            manager.pending = true;
        }

        QueueEntry[] QueueEntrys;
        for (int length = (QueueEntrys = this.entries).length, i = 0; i < length; ++i) {
            QueueEntry entry = QueueEntrys[i];
            synchronized (manager.lock) {
                manager.lock.put(entry.sequence, entry);
            }
            manager.pending = true;
        }

        this.getSession().closeWindows();
    }
}
