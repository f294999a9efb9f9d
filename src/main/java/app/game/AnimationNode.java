/*
 * Decodes a packet holding a level short, a mode byte and a list of groups, then passes all three
 * to the HUD status bar. read() consumes the buffer in wire order and must run before apply().
 * apply() does nothing when no status bar exists.
 */
package app.game;

import java.nio.ByteBuffer;

public final class AnimationNode extends PacketReader {

    public short level;
    public byte mode;
    public SortableEntry[] groups;

    public AnimationNode(final CompressedSession st, final ByteBuffer sb) {
        super(st, sb);
    }

    @Override
    public final void read() {
        this.level = this.readShort();
        this.mode = this.readByte();
        this.groups = new SortableEntry[this.readCount()];
        for (int i = 0; i < this.groups.length; ++i) {
            final int id = this.readInt();
            final TournamentFormat options = TournamentFormat.of(this.readByte());
            final int start = this.readInt();
            final int length = this.readInt();
            // The slot count is an unsigned byte, so 0xC8 gives 200 slots rather than a negative
            // size.
            final Slot[] array = new Slot[this.readByte() & 0xFF];
            for (int j = 0; j < array.length; ++j) {
                array[j] = this.readSlot();
            }
            this.groups[i] = new SortableEntry(id, options, start, length, array);
        }
    }

    @Override
    public final void apply() {
        final Report statusBar;
        if ((statusBar = ((Controller4) this.getSession()).session.hud.statusBar) != null) {
            statusBar.update(this.level, this.mode, this.groups);
        }
    }
}
