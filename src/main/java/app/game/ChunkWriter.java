/*
 * Collects bytes written through the DataOutputStream methods while a CRC32 tracks them, then
 * emits them as a framed chunk of length, bytes and checksum. The buffer and checksum are reset
 * after each chunk, so one writer can build several chunks in turn.
 */
package app.game;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;

public final class ChunkWriter extends DataOutputStream {

    public final ByteArrayOutputStream buffer;
    public final CRC32 crc;

    public ChunkWriter(int initialCapacity) {
        this(new ByteArrayOutputStream(initialCapacity), new CRC32());
    }
    
    public ChunkWriter(ByteArrayOutputStream buffer, CRC32 crc) {
        super(new CheckedOutputStream(buffer, crc));
        this.buffer = buffer;
        this.crc = crc;
    }

    public final void writeChunk(DataOutputStream out) {
        try {
            flush();
            
            // The length leaves out the first four buffered bytes, while the CRC covers all of
            // them: writing 4 + 10 bytes gives a length of 10.
            out.writeInt(buffer.size() - 4);
            buffer.writeTo(out);
            out.writeInt((int) crc.getValue());
            
            // reset for reuse
            buffer.reset();
            crc.reset();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // rethrows any throwable unchanged, without declaring or wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
