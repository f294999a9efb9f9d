/*
 * Abstract TextWriter base; subclasses implement fill to write into a ByteBuffer.
 */
package app.game;

import java.nio.ByteBuffer;

public abstract class BufferWriter2 extends TextWriter {
    public BufferWriter2(int i) {
        super(i);
    }

    public abstract void fill(ByteBuffer byteBuffer);
}
