/*
 * Checks that StreamProcessor turns MPEG-1 audio frames, built bit by bit in memory and read
 * through BitStream, into two-byte samples in a ByteRingBuffer. Each test reads a header with
 * readFrame, hands the stream and header to process, and reads the byte count back with
 * resetOffsets. The tests call closeFrame before each later readFrame.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.junit.jupiter.api.Test;

class StreamProcessorTest {

    // Writes bits highest first into a byte array.
    private static final class Bits {
        final byte[] data;
        int position;

        Bits(int size) {
            data = new byte[size];
        }

        /**
         * Appends the low count bits of value, highest first, at the current bit position. Bits
         * are only ORed in, so each bit must be written once. For put(4, 4) at position 40, the
         * single 1 lands at position 41 as 0x40 in byte 5.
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
     * One 104-byte MPEG-1 layer II mono frame at 32 kbit/s and 44.1 kHz (allocation table B.2c, 8
     * subbands): subband 0 carries 15-step samples under one scale factor, the others nothing.
     */
    private static byte[] monoLayerTwoFrame() {
        Bits frame = new Bits(104);
        // Sync word for MPEG-1 layer II with the protection bit set, so no CRC follows; 0x10 picks
        // bitrate index 1 and sample rate index 0, and 0xC0 selects single-channel mode.
        frame.put(0xFFFD, 16);
        frame.put(0x10, 8);
        frame.put(0xC0, 8);
        // Allocation 4 for subband 0; the 22 zero bits after it are the allocations of subband 1
        // (4 bits) and subbands 2 to 7 (3 bits each).
        frame.put(4, 4);
        frame.put(0, 4 + 6 * 3);
        // Selection 2 sends one scale factor for all three parts of the frame.
        frame.put(2, 2);
        frame.put(3, 6);
        // 36 four-bit samples, 12 groups of three, alternating 14 and 0 so the output cannot be
        // all zero.
        for (int i = 0; i < 36; i++) {
            frame.put(i % 2 == 0 ? 14 : 0, 4);
        }
        return frame.data;
    }

    @Test
    void decodesALayerTwoFrameInto1152Samples() throws IOException {
        BitStream stream = new BitStream(new ByteArrayInputStream(monoLayerTwoFrame()));
        MpegHeader header = stream.readFrame();
        assertEquals(2, header.stage);
        assertEquals(8, header.blockTotal);
        // 144 * 32000 / 44100 is 104.49, truncated to 104 with no padding.
        assertEquals(104, header.frameSize);

        StreamProcessor processor = new StreamProcessor();
        ByteRingBuffer output = new ByteRingBuffer(1);
        processor.setOutput(output);
        processor.process(stream, header);

        // 1152 samples at two bytes each.
        assertEquals(1152 * 2, output.resetOffsets());
        boolean sound = false;
        for (int i = 0; i < 1152 * 2; i++) {
            sound |= output.getBuffer()[i] != 0;
        }
        assertTrue(sound);
        stream.closeFrame();
        // The frame used all 104 bytes, so nothing is left to read.
        assertNull(stream.readFrame());
    }

    /** As monoLayerTwoFrame, but subband 0 takes 3-step samples: one 5-bit code for each three. */
    private static byte[] groupedLayerTwoFrame(int code) {
        Bits frame = new Bits(104);
        frame.put(0xFFFD, 16);
        frame.put(0x10, 8);
        frame.put(0xC0, 8);
        // Allocation 1 selects 3-step samples; the 12 five-bit codes then carry all 36 samples.
        frame.put(1, 4);
        frame.put(0, 4 + 6 * 3);
        frame.put(2, 2);
        frame.put(3, 6);
        for (int i = 0; i < 12; i++) {
            frame.put(code, 5);
        }
        return frame.data;
    }

    private static boolean decodesToSound(byte[] frame) throws IOException {
        BitStream stream = new BitStream(new ByteArrayInputStream(frame));
        StreamProcessor processor = new StreamProcessor();
        ByteRingBuffer output = new ByteRingBuffer(1);
        processor.setOutput(output);
        processor.process(stream, stream.readFrame());
        int length = output.resetOffsets();
        for (int i = 0; i < length; i++) {
            if (output.getBuffer()[i] != 0) {
                return true;
            }
        }
        return false;
    }

    @Test
    void eachFrameIsCheckedAgainstItsOwnChecksum() throws IOException {
        byte[] frames = new byte[64];
        for (int f = 0; f < 2; f++) {
            // Two identical 32-byte frames back to back; one processor and one output buffer serve
            // both.
            System.arraycopy(BlockPipelineTest.monoLayerOneFrame(true, 0), 0, frames, 32 * f, 32);
        }
        BitStream stream = new BitStream(new ByteArrayInputStream(frames));
        StreamProcessor processor = new StreamProcessor();
        ByteRingBuffer output = new ByteRingBuffer(1);
        processor.setOutput(output);
        for (int f = 0; f < 2; f++) {
            processor.process(stream, stream.readFrame());
            stream.closeFrame();
            assertEquals(384 * 2, output.resetOffsets(), "frame " + f);
        }
    }

    @Test
    void threeStepSamplesShareOneCodeWhoseMiddleLevelsAreSilence() throws IOException {
        // 13 is 1 + 1 * 3 + 1 * 9: all three samples at the middle level, which is silence.
        assertFalse(decodesToSound(groupedLayerTwoFrame(13)));
        // 12 is 0 + 1 * 3 + 1 * 9, putting the first sample at the lowest level; 22 is 1 + 1 * 3 +
        // 2 * 9, putting the third at the highest.
        assertTrue(decodesToSound(groupedLayerTwoFrame(12)));
        assertTrue(decodesToSound(groupedLayerTwoFrame(22)));
    }

    @Test
    void layerThreeFramesAreDecodedOneAfterAnother() throws IOException {
        // Two silent MPEG-1 layer III mono frames at 128 kbit/s and 44.1 kHz: 417 bytes each, with
        // all side information zero.
        byte[] data = new byte[417 * 2];
        // Each header marks MPEG-1 layer III without CRC, bitrate index 9, 44.1 kHz, mono; 144 *
        // 128000 / 44100 is 417.96, hence the 417-byte stride.
        for (int at = 0; at < data.length; at += 417) {
            data[at] = (byte) 0xFF;
            data[at + 1] = (byte) 0xFB;
            data[at + 2] = (byte) 0x90;
            data[at + 3] = (byte) 0xC0;
        }
        BitStream stream = new BitStream(new ByteArrayInputStream(data));
        StreamProcessor processor = new StreamProcessor();
        ByteRingBuffer output = new ByteRingBuffer(1);
        processor.setOutput(output);

        for (int frame = 0; frame < 2; frame++) {
            MpegHeader header = stream.readFrame();
            assertEquals(3, header.stage);
            processor.process(stream, header);
            stream.closeFrame();
            assertEquals(1152 * 2, output.resetOffsets(), "frame " + frame);
        }
        assertNull(stream.readFrame());
    }
}
