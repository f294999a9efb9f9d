/*
 * Frame decoder built with a zero argument whose decodeFrame ignores both the session and the
 * buffer.
 */
package app.game;

import java.nio.ByteBuffer;

public final class NoOpPacketReader extends ByteBufferReader {
    public NoOpPacketReader() {
        super(0);
    }

    @Override
    public final void decodeFrame(ZlibSession zlibSession, ByteBuffer byteBuffer) {
    }
}
