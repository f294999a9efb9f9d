/*
 * Serializes a set of shorts as the type byte, a short count and then each value; isEncrypted
 * reports true only when the set is empty.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ShortListPacket extends Message {
    public ShortSet shorts;

    public ShortListPacket(ShortSet shorts) {
        super((byte)0);
        this.shorts = shorts;
    }

    @Override
    public final boolean isEncrypted() {
        return this.shorts.isEmpty();
    }

    @Override
    public final void write(ByteBuffer buffer) {
        buffer.put(this.type);
        buffer.putShort((short)this.shorts.size);
        short[] values;
        int length = (values = this.shorts.toArray()).length;

        for(int i = 0; i < length; ++i) {
            buffer.putShort(values[i]);
        }

    }
}
