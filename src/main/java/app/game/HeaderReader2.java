/*
 * Advances the given buffer past one short and keeps nothing it reads.
 */
package app.game;

import java.nio.ByteBuffer;

public final class HeaderReader2 {
    public HeaderReader2(ByteBuffer buf) {
        buf.getShort();
    }
}
