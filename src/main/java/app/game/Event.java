/*
 * Passes 211 to its BufferedPacketHandler base and decodes nothing, leaving the session and buffer
 * untouched.
 */
package app.game;

import java.nio.ByteBuffer;

public final class Event extends BufferedPacketHandler {

    public Event() {
        super(211);
    }

    @Override
    public final void decode(CompressedSession w, ByteBuffer bb) { }

}
