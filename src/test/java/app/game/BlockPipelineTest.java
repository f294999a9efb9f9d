package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.junit.jupiter.api.Test;

class BlockPipelineTest {

    // Writes bits highest first into a byte array.
    private static final class Bits {
        final byte[] data;
        int position;

        Bits(int size) {
            data = new byte[size];
        }

        /**
         * Bit position p goes to byte p / 8 at mask 0x80 >>> (p % 8); the array starts zeroed, so
         * only one bits need writing.
         */
        void put(int value, int count) {
            for (int i = count - 1; i >= 0; i--, position++) {
                if ((value >>> i & 1) != 0) {
                    data[position >>> 3] |= (byte) (0x80 >>> (position & 7));
                }
            }
        }
    }

    /**
     * One 32-byte MPEG-1 layer I mono frame (32 kbit/s, 44.1 kHz); subband 0 carries 4-bit samples.
     * A checked frame carries a 16-bit checksum after its header: the right one plus wrong.
     */
    static byte[] monoLayerOneFrame(boolean checked, int wrong) {
        Bits frame = new Bits(32);
        // The lowest of these bits is the protection bit, which is cleared when a checksum follows
        // the header.
        frame.put(checked ? 0xFFFE : 0xFFFF, 16);
        // Bitrate index 1 and sample rate 0 mean 32 kbit/s and 44.1 kHz in layer I, and mode 3 is
        // mono, so the frame is floor(12 * 32000 / 44100) * 4 = 32 bytes.
        frame.put(0x10C0, 16);
        if (checked) {
            Crc16Calculator crc = new Crc16Calculator();
            // The checksum covers these 16 header bits and then all 32 subbands' 4-bit
            // allocations, which are the bits written after it.
            crc.updateCrc(0x10C0, 16);
            crc.updateCrc(3, 4);
            for (int i = 1; i < 32; i++) {
                crc.updateCrc(0, 4);
            }
            frame.put(crc.crc + wrong, 16);
        }
        // Allocation 3 gives subband 0 4-bit samples; the other 31 subbands get none, so only
        // subband 0 has a 6-bit scale factor and 12 samples.
        frame.put(3, 4);
        frame.put(0, 31 * 4);
        frame.put(0, 6);
        for (int i = 0; i < 12; i++) {
            frame.put(i % 2 == 0 ? 15 : 0, 4);
        }
        return frame.data;
    }

    /** A pipeline that has decoded the frame whose header was just read into a fresh sink. */
    private static BlockPipeline decoded(BitStream stream, MpegHeader header) {
        BlockPipeline pipeline = new BlockPipeline();
        pipeline.source = stream;
        pipeline.header = header;
        pipeline.bufferA = new Buffer4(0);
        pipeline.sink = new ByteRingBuffer(1);
        pipeline.onEvent();
        return pipeline;
    }

    @Test
    void decodesALayerOneFrameInto384Samples() throws IOException {
        BitStream stream = new BitStream(new ByteArrayInputStream(monoLayerOneFrame(false, 0)));
        MpegHeader header = stream.readFrame();
        assertEquals(1, header.stage);
        assertEquals(3, header.mode());
        assertEquals(44100, header.sampleRate());
        assertEquals(32, header.frameSize);

        BlockPipeline pipeline = decoded(stream, header);

        byte[] pcm = pipeline.sink.getBuffer();
        // 12 samples in each of 32 subbands make 384, at two bytes each.
        assertEquals(384 * 2, pipeline.sink.resetOffsets());
        boolean sound = false;
        for (int i = 0; i < 384 * 2; i++) {
            sound |= pcm[i] != 0;
        }
        assertTrue(sound);
        stream.closeFrame();
        assertNull(stream.readFrame());
    }

    @Test
    void decodesAFrameOnlyWhenItsChecksumMatches() throws IOException {
        for (int wrong = 0; wrong < 2; wrong++) {
            BitStream stream = new BitStream(new ByteArrayInputStream(monoLayerOneFrame(true, wrong)));
            // With wrong set to 1 the checksum is off by one, and the pipeline writes nothing.
            assertEquals(wrong == 0 ? 384 * 2 : 0, decoded(stream, stream.readFrame()).sink.resetOffsets());
        }
    }

    @Test
    void skipsBytesUntilAFrameHeaderAndReadsItsChecksum() throws IOException {
        byte[] frame = monoLayerOneFrame(false, 0);
        frame[1] = (byte) 0xFE; // protection bit clear: a 16-bit CRC follows the header
        frame[4] = 0x12;
        frame[5] = 0x34;
        // The lone 0xFF and the two zero bytes before the frame are no header, so readFrame has to
        // skip them to reach it.
        byte[] data = new byte[3 + frame.length];
        data[0] = (byte) 0xFF;
        System.arraycopy(frame, 0, data, 3, frame.length);

        MpegHeader header = new BitStream(new ByteArrayInputStream(data)).readFrame();
        assertEquals(0x1234, header.checksum);
        assertEquals(32, header.blockTotal);
    }
}
