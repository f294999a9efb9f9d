/*
 * Header record with a flags byte plus mode and extra bytes. The buffer constructor reads four
 * bytes, keeping the second and third and skipping the first and last.
 */
package app.game;

import java.nio.ByteBuffer;

public final class HeaderData {

    public byte mode;
    public byte extra;
    public byte flags;

    public HeaderData(byte value, ByteBuffer buf) {
        flags = value;
        buf.get();
        mode = buf.get();
        extra = buf.get();
        buf.get();
    }

    public HeaderData(byte value) {
        flags = value;
    }
}
