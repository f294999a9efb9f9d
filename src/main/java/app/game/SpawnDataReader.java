/*
 * Reads a packet of item stacks for one window and applies it to the session. read decodes a
 * window id, a compact flag and a counted list of fixed 12-byte entries. apply then either
 * replaces that window with a new registry of the entries or adds each entry to the existing
 * window. read must run before apply.
 */
package app.game;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public final class SpawnDataReader extends PacketReader
{
    public ItemSource spawnType;
    public ItemStack[] entries;
    public boolean compact;

    public SpawnDataReader(final CompressedSession session, final ByteBuffer byteBuffer) {
        super(session, byteBuffer);
    }

    @Override
    public final void read() {
        this.spawnType = ItemSource.fromId(this.readShort());
        this.compact = (this.readFlag() == 1);
        final int count = this.readCount();
        // each entry occupies 12 bytes in the buffer
        if (count < 0 || count > this.data.remaining() / 12) {
            throw new BufferUnderflowException();
        }
        this.entries = new ItemStack[count];
        int i = 0;
        while (i < this.entries.length) {
            final int header = this.data.getInt();
            final short first = this.data.getShort();
            final short second = this.data.getShort();
            // one unused byte per entry
            this.data.get();
            this.entries[i] = new ItemStack(header, first, second, this.data.get(), this.data.get(), ItemSource.fromId(this.data.get()));
            ++i;
        }
    }

    @Override
    public final void apply() {
        if (this.compact) {
            this.getSession().windows[this.spawnType.index] = new ObjectRegistry(this.entries);
        }
        else {
            for (ItemStack stack : entries) {
                this.getSession().getWindow(this.spawnType).add(stack);
            }
        }
    }
}
