/*
 * A packet reader for one short: read takes it from the buffer and apply stores it as the
 * session's shortProperty, so read must run first.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ShortProperty extends PacketReader {
    public short value;

    public ShortProperty(final CompressedSession server, final ByteBuffer buffer) {
        super(server, buffer);
    }

    @Override
    public void read() {
        this.value = this.readShort();
    }

    @Override
    public void apply() {
        this.getSession().shortProperty = this.value;
    }
}
