/*
 * Each constructor chooses one form. decode writes the form flag first: 1 followed by int id and
 * short flags, which is 7 bytes, or 0 followed by int value, which is 5 bytes.
 */
package app.game;

import java.nio.ByteBuffer;

// Message 76: writes either a plain value or an id with flags.
public final class ValueMessage extends BufferedPacketHandler {
    public boolean m_keyed = false;
    public int value;
    public int id;
    public short flags;

    public ValueMessage(int value) {
        super(76);
        this.value = value;
    }

    public ValueMessage(int id, short flags) {
        super(76);
        this.m_keyed = true;
        this.id = id;
        this.flags = flags;
    }

    @Override
    public final void decode(CompressedSession session, ByteBuffer buffer) {
        buffer.put((byte)(m_keyed ? 1 : 0));
        if (m_keyed) {
            buffer.putInt(id);
            buffer.putShort(flags);
        } else {
            buffer.putInt(value);
        }
    }
}
