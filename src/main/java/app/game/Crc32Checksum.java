package app.game;

/**
 * CRC-32 (polynomial 0x04C11DB7, most significant bit first) computed over two byte ranges and stored little-endian in the first buffer.
 */
public final class Crc32Checksum {
    public static int[] crcTable = new int[256];

    static {
        final int crc32Polynomial = 0x04c11db7;
        int[] table;
        // Entry i is i placed in the top byte and run through eight shift steps. For example,
        // entry 1 ends up equal to the polynomial 0x04C11DB7.
        for (int index = (table = crcTable).length - 1; index >= 0; --index) {
            int crc = index << 24;
            for (int bit = 0; bit < 8; ++bit) {
                if ((crc & (1 << 31)) != 0) {
                    crc = (crc << 1) ^ crc32Polynomial;
                } else {
                    crc <<= 1;
                }
            }
            table[index] = crc | ~0xFFFFFFFF;
        }
    }

    /**
     * Start of the first range within {@link #buffer}; the stored fields are addressed relative to it.
     */
    public int offset;

    /**
     * Bytes of the first range; also receives the computed checksum.
     */
    public byte[] buffer;

    /**
     * Number of bytes of the first range.
     */
    public int firstLength;

    public byte[] secondBytes;

    public int secondOffset;
    public int secondLength;

    /**
     * Reads the 4-byte little-endian value at {@code offset + 14} in the buffer.
     */
    public final int readStoredChecksum() {
        return (buffer[offset + 14] & 0xFF) |
               (((buffer[offset + 15] & 0xFF) << 8) |
               (((buffer[offset + 16] & 0xFF) << 16) |
               ((buffer[offset + 17] & 0xFF) << 24)));
    }

    /**
     * Computes the CRC over {@code firstLength} bytes of the buffer from {@code offset}, followed by {@code secondLength} bytes of {@code secondBytes} from
     * {@code secondOffset}, and writes it as a 32-bit little-endian value at {@code offset + 22}.
     */
    public final void writeChecksum() {
        // The initial value is 0 and there is no final XOR, so an empty input stores 0.
        int crc = 0;

        for (int i = 0; i < firstLength; ++i) {
            int shifted = crc << 8;
            int index = (crc >>> 24) & 0xFF;
            // The top byte of crc combined with the next input byte selects the table entry. The &
            // 0xFF stops a negative byte from sign-extending.
            crc = shifted ^ crcTable[index ^ (buffer[offset + i] & 0xFF)];
        }
        // The second range continues from the first range's CRC, so the result equals hashing both
        // ranges as one stream.
        for (int i = 0; i < secondLength; ++i) {
            int shifted = crc << 8;
            int index = (crc >>> 24) & 0xFF;
            crc = shifted ^ crcTable[index ^ (secondBytes[secondOffset + i] & 0xFF)];
        }

        // The CRC is stored low byte first at offset+22..25. readStoredChecksum reads
        // offset+14..17, which is a separate field.
        buffer[offset + 22] = (byte) crc;
        buffer[offset + 23] = (byte) (crc >>> 8);
        buffer[offset + 24] = (byte) (crc >>> 16);
        buffer[offset + 25] = (byte) (crc >>> 24);
    }
}
