/*
 * Message whose payload is one kind byte; write emits the type byte then the kind byte, two bytes
 * in all.
 */
package app.game;

import java.nio.ByteBuffer;

public abstract class ByteEffect extends Message {
    public byte kind;

    public ByteEffect(byte type, byte kind) {
        super(type);
        this.kind = kind;
    }

    @Override
    public int getLength() {
        return kind;
    }

    @Override
    public final void write(ByteBuffer buffer) {
        buffer.put(type);
        buffer.put(kind);
    }
}
