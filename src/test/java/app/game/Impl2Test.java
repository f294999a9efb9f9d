/*
 * Tests the floor decoder end to end, using the Vorbis-style bit layout. Each test calls Impl2 in
 * the same order: evaluate parses setup bits into info, transform pairs that with the buffers and
 * their codebooks into a look, apply reads one packet's posts, and computeInto writes the curve
 * into a spectrum. The Bits helper builds every bitstream and hands it over as a BitReader.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class Impl2Test {

    /** Packs values least significant bit first, as a Vorbis packet holds them. */
    private static final class Bits {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        /**
         * Bits that have not yet filled a byte, placed from bit 0 upward.
         */
        int acc;
        /**
         * Number of bits held in acc, always 0 to 7 between calls.
         */
        int count;

        Bits put(int value, int bits) {
            for (int i = 0; i < bits; i++) {
                // Takes the value's bits from the lowest upward, so put(5, 3) adds 1, 0, 1 in that
                // order.
                acc |= ((value >>> i) & 1) << count;
                if (++count == 8) {
                    out.write(acc);
                    acc = 0;
                    count = 0;
                }
            }
            return this;
        }

        /** A codeword is read from its top bit down. */
        Bits codeword(int word, int length) {
            // Unlike put, this sends the highest bit first, so codeword(10, 5) adds 0, 1, 0, 1, 0.
            for (int b = length - 1; b >= 0; b--) {
                put((word >>> b) & 1, 1);
            }
            return this;
        }

        BitReader reader() {
            // Flushes a partly filled last byte; its unused high bits stay zero.
            if (count > 0) {
                out.write(acc);
            }
            // Eight zero bytes of padding follow the data, while streamLength still counts only
            // the written bytes.
            byte[] data = Arrays.copyOf(out.toByteArray(), out.size() + 8);
            BitReader reader = new BitReader();
            reader.buffer = data;
            reader.streamLength = out.size();
            return reader;
        }
    }

    @Test
    void aPacketsPostsBecomeTheCurveMultipliedIntoTheSpectrum() {
        Ctx ctx = new Ctx();
        ctx.tableCount = 1;
        // One partition of class 0: two posts, each coded with book 0; multiplier 2; x range 128.
        BitReader setup = new Bits().put(1, 5).put(0, 4).put(1, 3).put(0, 2).put(1, 8)
                .put(1, 2).put(7, 4).put(32, 7).put(96, 7).reader();
        Impl2 floor = new Impl2();
        Object info = floor.evaluate(ctx, setup);
        assertNotNull(info);

        SampleBuffers buffers = new SampleBuffers();
        buffers.stream = ctx;
        int[] lengths = new int[32];
        // All 32 lengths are 5, matching the 5-bit codewords written into the packet below.
        Arrays.fill(lengths, 5);
        buffers.channelsList = new TileAtlas[] {new TileAtlas(1, lengths, new float[32])};
        Object look = floor.transform(buffers, new RectBounds(), info);

        AudioPacketDecoder decoder = new AudioPacketDecoder(buffers);
        // A block of 256 samples gives the 128-entry spectrum used below.
        decoder.blockSize = 256;
        // Both ends at 40; the post at 32 is 10 (= +5 over the line), the one at 96 is 7 (= -4).
        decoder.bitReader = new Bits().put(1, 1).put(40, 7).put(40, 7).codeword(10, 5).codeword(7, 5).reader();
        int[] posts = (int[]) floor.apply(decoder, look, null);
        assertEquals(45, posts[2]);
        assertEquals(38, posts[3]);

        float[] spectrum = new float[128];
        Arrays.fill(spectrum, 1.0F);
        assertEquals(1, floor.computeInto(decoder, look, posts, spectrum));
        // Each value is indexed by post value times the multiplier 2: 40 gives 80, 45 gives 90 and
        // 38 gives 76.
        assertEquals(Impl2.FROM_DB[80], spectrum[0]);
        assertEquals(Impl2.FROM_DB[90], spectrum[32]);
        assertEquals(Impl2.FROM_DB[76], spectrum[96]);
        // The last segment runs from 38 at x 96 to 40 at x 128, so at 127 the line is still 39,
        // giving 79.
        assertEquals(Impl2.FROM_DB[79], spectrum[127]);
    }

    @Test
    void aChannelWithoutFloorIsSilent() {
        Ctx ctx = new Ctx();
        ctx.tableCount = 1;
        Impl2 floor = new Impl2();
        // Zero partitions, a multiplier field of 0, and the same 7 for the range field.
        Object info = floor.evaluate(ctx, new Bits().put(0, 5).put(0, 2).put(7, 4).reader());
        SampleBuffers buffers = new SampleBuffers();
        buffers.stream = ctx;
        Object look = floor.transform(buffers, new RectBounds(), info);
        AudioPacketDecoder decoder = new AudioPacketDecoder(buffers);
        decoder.blockSize = 64;
        // A single 0 bit marks this channel's floor as absent, so apply returns null.
        decoder.bitReader = new Bits().put(0, 1).reader();
        assertNull(floor.apply(decoder, look, null));

        float[] spectrum = new float[32];
        Arrays.fill(spectrum, 3.0F);
        // With no posts, computeInto returns 0 and overwrites the spectrum's 3.0 values with zero.
        assertEquals(0, floor.computeInto(decoder, look, null, spectrum));
        assertEquals(0.0F, spectrum[31]);
    }
}
