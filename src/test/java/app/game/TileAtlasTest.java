/*
 * Checks TileAtlas as a Vorbis-style Huffman codebook. Codewords are assigned from the entry
 * lengths, and readIndex and decodeNext read entries from a BitReader. A zero-length entry is
 * skipped, the end of the packet reads as -1, and an overfull set of lengths is refused.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class TileAtlasTest {

    /**
     * Sets the buffer and length directly, so reading starts at the lowest bit of the first byte.
     */
    private static BitReader reader(byte... bytes) {
        BitReader reader = new BitReader();
        reader.buffer = bytes;
        reader.streamLength = bytes.length;
        return reader;
    }

    @Test
    void entriesAreReadByTheCodewordsTheSpecAssignsToTheirLengths() {
        // The Vorbis spec's example: lengths 2 4 4 4 4 2 3 3 give the codewords 00 0100 0101 0110
        // 0111 10 110 111.
        TileAtlas book = new TileAtlas(1, new int[] {2, 4, 4, 4, 4, 2, 3, 3}, new float[8]);
        // 10 00 111 0100, packed from the lowest bit up.
        BitReader in = reader((byte) 0x71, (byte) 0x01);

        assertEquals(5, book.readIndex(in));
        assertEquals(0, book.readIndex(in));
        assertEquals(7, book.readIndex(in));
        // The bits left after 10, 00 and 111 are 0100, the codeword of entry 1.
        assertEquals(1, book.decodeNext(in));
    }

    @Test
    void anUnusedEntryGetsNoCodewordAndTheEndOfThePacketReadsAsMinusOne() {
        TileAtlas book = new TileAtlas(2, new int[] {1, 0, 1}, new float[] {1, 2, 3, 4, 5, 6});
        BitReader in = reader((byte) 0x02);

        // Lengths 1, 0, 1 give codeword 0 to the first entry and codeword 1 to the third; 0x02
        // holds a 0 bit, then a 1 bit, read from the lowest up.
        assertEquals(0, book.readIndex(in), "codeword 0");
        assertEquals(2, book.readIndex(in), "codeword 1 goes to the third entry");
        in.streamLength = 0;
        assertEquals(-1, book.readIndex(in));
    }

    @Test
    void moreCodewordsThanALengthHoldsAreRefused() {
        // Three entries of length 1 would need three one-bit codewords, but only two exist.
        assertThrows(IllegalArgumentException.class, () -> new TileAtlas(1, new int[] {1, 1, 1}, new float[3]));
    }
}
