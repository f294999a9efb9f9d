package app.game;

import java.nio.ByteBuffer;

/**
 * Packet reader for a keyed value table.
 *
 * <p>Reads a byte count, then for each: a short key and an int value.
 * On {@code applyData}, stores the arrays on {@code Game2.session} and passes them to
 * the hotkey bar to restore its slots.</p>
 */
public final class KeyValueTable extends PacketReader {

    /** Stored from {@code readFields}. */
    public short[] keys;
    /**
     * values[i] belongs to keys[i]. Both arrays always have the same length.
     */
    public int[] values;

    public KeyValueTable(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    /** {@inheritDoc} Reads keys and values arrays from the buffer. */
    @Override
    public final void read() {
        // Pairs are read interleaved, a short key then an int value. A count of zero leaves both
        // arrays empty.
        int count = readCount();
        this.keys = new short[count];
        this.values = new int[count];

        for (int i = 0; i < count; ++i) {
            this.keys[i] = readShort();
            this.values[i] = readInt();
        }
    }

    /** {@inheritDoc} Stores the arrays on {@code Game2.session} and restores hotkey slots. */
    @Override
    public final void apply() {
        // The session and the hotkey bar receive these same array references.
        Game2.session.shortData = this.keys;
        Game2.session.intData = this.values;
        Console.instance.hud.hotbar.restoreSlots(this.keys, this.values);
    }
}
