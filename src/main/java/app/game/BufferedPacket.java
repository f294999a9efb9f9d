/*
 * Read-loop task whose read and apply steps do nothing; it only hands its session and buffer to
 * the parent constructor.
 */
package app.game;

import java.nio.ByteBuffer;

public final class BufferedPacket extends ReadLoopTask {
    public BufferedPacket(ZlibSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
    }

    @Override
    public final void apply() {
    }
}
