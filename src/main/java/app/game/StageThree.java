package app.game;

import java.io.IOException;
import java.io.InputStream;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.JavaLayerException;
import javazoom.jl.decoder.LayerIIIDecoder;
import javazoom.jl.decoder.OutputBuffer;

/**
 * Decodes a layer III frame with jlayer's layer III decoder, through the channels' synthesis
 * filters. Layer III data can start in earlier frames, so every frame the stream delivers is
 * handed on whole (header, checksum and data) to one jlayer bit stream that keeps that reserve.
 */
public final class StageThree implements Callback2 {
    public final BitStream context;
    public final Buffer4 bufferA;
    public final Buffer4 bufferB;
    public final ByteRingBuffer output;
    private final FrameFeed feed = new FrameFeed();
    private final OutputBuffer pcm;
    private Bitstream frames;
    private LayerIIIDecoder decoder;

    public StageThree(BitStream context, MpegHeader header, Buffer4 bufferA, Buffer4 bufferB, ByteRingBuffer output) {
        this.context = context;
        this.bufferA = bufferA;
        this.bufferB = bufferB;
        this.output = output;
        this.pcm = new OutputBuffer(output.capacity, false);
    }

    @Override
    public final void onEvent() {
        MpegHeader current = this.context.current;
        int word = current.word;
        this.feed.add(new byte[]{(byte) (word >>> 24), (byte) (word >>> 16), (byte) (word >>> 8), (byte) word});
        if (current.decodeState != null) {
            this.feed.add(new byte[]{(byte) (current.checksum >>> 8), (byte) current.checksum});
        }
        this.feed.add(this.context.frameData());
        try {
            if (this.frames == null) {
                this.frames = new Bitstream(this.feed);
            }
            Header header = this.frames.readFrame();
            if (header == null) {
                return;
            }
            if (this.decoder == null) {
                this.decoder = new LayerIIIDecoder(this.frames, header, this.bufferA.filter,
                        this.bufferB != null ? this.bufferB.filter : null, this.pcm, 0);
            }
            this.decoder.decodeFrame();
            this.frames.closeFrame();
        } catch (JavaLayerException e) {
            throw new GameRuntimeException("Error decoding a layer III frame.", e);
        }
        // The PCM comes interleaved as the output expects it; it goes after what is there.
        int length = this.pcm.reset();
        System.arraycopy(this.pcm.getBuffer(), 0, this.output.buffer, this.output.offsets[0], length);
        for (int i = 0; i < this.output.capacity; ++i) {
            this.output.offsets[i] += length;
        }
    }

    /** The bytes of the frames handed on and not yet read; reading past them meets the end. */
    private static final class FrameFeed extends InputStream {
        private byte[] data = new byte[4096];
        private int start;
        private int end;

        void add(byte[] bytes) {
            if (this.end + bytes.length > this.data.length) {
                byte[] grown = new byte[Math.max(this.data.length, (this.end - this.start + bytes.length) * 2)];
                System.arraycopy(this.data, this.start, grown, 0, this.end - this.start);
                this.end -= this.start;
                this.start = 0;
                this.data = grown;
            }
            System.arraycopy(bytes, 0, this.data, this.end, bytes.length);
            this.end += bytes.length;
        }

        @Override
        public int read() {
            return this.start < this.end ? this.data[this.start++] & 0xFF : -1;
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            if (len == 0) {
                return 0;
            }
            if (this.start >= this.end) {
                return -1;
            }
            int count = Math.min(len, this.end - this.start);
            System.arraycopy(this.data, this.start, b, off, count);
            this.start += count;
            return count;
        }

        @Override
        public int available() {
            return this.end - this.start;
        }
    }
}
