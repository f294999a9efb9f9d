/*
 * Reads length signed shorts into values, starting at buffer position i minus source.baseOffset,
 * e.g. 1000 - 800 = 200.
 */
package app.game;

import java.nio.ByteBuffer;

public final class IntArrayReader {
    public int[] values;

    public IntArrayReader(FontTableReader fontTableBuilder, int i, int length, ByteBuffer buffer) {
        super();
        this.values = new int[length];
        buffer.position(i - fontTableBuilder.source.baseOffset);
        int i3 = 0;
        while (i3 < length) {
            this.values[i3] = buffer.getShort();
            ++i3;
        }
    }
}
