/*
 * Parses a mesh header from a buffer's current position. It reads four flag bytes, each padded to
 * four bytes, four codes with repeated non-zero codes zeroed, four shifted ints, a fixed-point
 * offset, an extra int and a trimmed 48-byte name.
 */
package app.game;

import java.nio.ByteBuffer;

public final class MeshHeader {
    public int index;
    public byte[] flags = new byte[4];
    public int[] codes = new int[4];
    public int[] shifts = new int[4];
    public Vector3 offset;
    public int extra;
    public String name;
    public MeshHeader( int index, ByteBuffer buffer ) {
        this.index = index;
        buffer.position();

        for (int i = 0; i < 4; ++i) {
            flags[i] = buffer.get();
            // Each flag occupies a four-byte slot, and the other three bytes are skipped.
            buffer.position( buffer.position() + 3 );
        }

        // a non-zero code seen before is cleared
        IntHashSet seen = new IntHashSet();
        for (int i = 0; i < 4; ++i) {
            int code;
            code = buffer.getInt();
            // For example, codes 5, 7, 5, 0 are kept as 5, 7, 0, 0; zero is never treated as a
            // repeat.
            if (code != 0 && seen.contains( code )) {
                code = 0;
            }

            codes[i] = code;
            seen.add( code );
        }

        for (int i = 0; i < 4; ++i) {
            // An arithmetic shift by 4 divides by 16 and rounds down; 0x130 gives 0x13, and -17
            // gives -2.
            shifts[i] = buffer.getInt() >> 4;
        }

        // Each axis reads an unsigned fraction short and then a signed whole short, and adds them;
        // a fraction of 0x4000 with a whole of 2 gives 2.25.
        offset = new Vector3( (buffer.getShort() & '\uffff') / 65536.0F + (float)buffer.getShort(), (buffer.getShort() & '\uffff') / 65536.0F + (float)buffer.getShort(), (buffer.getShort() & '\uffff') / 65536.0F + (float)buffer.getShort() );
        extra = buffer.getInt();
        byte[] nameBytes;
        buffer.get(nameBytes = new byte[48]);
        // The bytes are decoded with the default charset, and trim removes trailing padding such
        // as zero bytes.
        this.name = new String( nameBytes ).trim();
    }
}
