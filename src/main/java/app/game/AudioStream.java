/*
 * Streams 16-bit PCM samples to an OpenAL source through a fixed ring of queued buffers.
 * writeSamples converts the shorts to little-endian bytes. On the first call after construction or
 * dispose, it takes a source from the AudioEngine, generates the buffers if needed, primes the
 * queue and starts playback. After that, each chunk waits for a processed buffer, refills it and
 * requeues it. dispose returns the source to the engine's pool and deletes the buffers, so a later
 * write sets everything up again; the advance and resume hooks do nothing.
 */
package app.game;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.openal.AL10;

public final class AudioStream implements ResumableStage
{
    /**
     * Size in bytes of each queued chunk and the capacity of byteBuffer; bufferCount buffers of
     * this size are cycled.
     */
    public final int bufferSize;
    public final int bufferCount;
    /**
     * Applied only when a source is first set up, so a change takes effect after the next dispose
     * and write.
     */
    public float pitch;
    public final AudioEngine device;
    /**
     * -1 means no source is held; writeSamples acquires one and dispose gives it back to the
     * engine.
     */
    public int sourceId;
    public IntBuffer buffers;
    public final ByteBuffer byteBuffer;
    public int sampleRate;
    public int format;
    public boolean playing;
    public float bufferDelay;
    public byte[] pcmBytes;
    
    public AudioStream(final AudioEngine device, final int sampleRate, final boolean mono, final int bufferSize, final int bufferCount) {
        this.sourceId = -1;
        this.pitch = 1.0f;
        this.device = device;
        final int channels = mono ? 1 : 2;
        this.bufferSize = bufferSize;
        this.bufferCount = bufferCount;
        // Format code chosen by channel count and passed to every alBufferData call.
        this.format = ((channels > 1) ? 4355 : 4353);
        this.sampleRate = sampleRate;
        // Seconds of audio in one full buffer: bytes to 16-bit samples to frames to seconds. For
        // 4096 bytes, stereo, 44100 Hz this is 4096 / 2 / 2 / 44100 ≈ 0.0232 s, which becomes a 23
        // ms sleep while waiting.
        this.bufferDelay = bufferSize / 2.0f / channels / sampleRate;
        this.byteBuffer = BufferUtils.createByteBuffer(bufferSize);
    }
    
    @Override
    public final void writeSamples(final int numSamples, final short[] samples) {
        // pcmBytes is reused across calls and only grows; only the first numSamples * 2 bytes are
        // ever sent.
        if (this.pcmBytes == null || this.pcmBytes.length < numSamples * 2) {
            this.pcmBytes = new byte[numSamples * 2];
        }
        int offset = 0;
        final int end = Math.min(offset + numSamples, samples.length);
        int byteIndex = 0;
        // Each short becomes two bytes, low byte first (little-endian).
        for (offset = 0; offset < end; ++offset) {
            final short sample = samples[offset];
            this.pcmBytes[byteIndex++] = (byte)(sample & 0xFF);
            this.pcmBytes[byteIndex++] = (byte)(sample >> 8 & 0xFF);
        }
        final byte[] data = this.pcmBytes;
        offset = 0;
        int remaining = numSamples * 2;
        if (remaining < 0) {
            throw new IllegalArgumentException("length cannot be < 0.");
        }
        // First write after construction or dispose: set up the source and prime the queue.
        if (this.sourceId == -1) {
            this.sourceId = this.device.acquireSource(true);
            // With no free source the samples are dropped and the call returns without playing.
            if (this.sourceId == -1) {
                return;
            }
            // Buffers survive between sources and are generated again only after dispose deletes
            // them.
            if (this.buffers == null) {
                this.buffers = BufferUtils.createIntBuffer(this.bufferCount);
                AL10.alGenBuffers(this.buffers);
                if (AL10.alGetError() != 0) {
                    throw new GameRuntimeException("Unabe to allocate audio buffers.");
                }
            }
            AL10.alSourcei(this.sourceId, 4103, 0);
            AL10.alSourcef(this.sourceId, AL10.AL_PITCH, this.pitch);
            int queued = 0;
            // Every buffer is filled and queued, and once the data runs out the later buffers are
            // queued empty. For bufferSize 4096, bufferCount 3 and 3000 samples (6000 bytes), the
            // chunks are 4096, 1904 and 0 bytes, which leaves nothing for the loop below.
            for (int index = 0; index < this.bufferCount; ++index) {
                final int bufferId = this.buffers.get(index);
                final int written = Math.min(this.bufferSize, remaining);
                this.byteBuffer.clear();
                this.byteBuffer.put(data, offset, written).flip();
                AL10.alBufferData(bufferId, this.format, this.byteBuffer, this.sampleRate);
                AL10.alSourceQueueBuffers(this.sourceId, bufferId);
                remaining -= written;
                offset += written;
                ++queued;
            }
            this.byteBuffer.clear().flip();
            while (queued < this.bufferCount) {
                final int bufferId = this.buffers.get(queued);
                AL10.alBufferData(bufferId, this.format, this.byteBuffer, this.sampleRate);
                AL10.alSourceQueueBuffers(this.sourceId, bufferId);
                ++queued;
            }
            AL10.alSourcePlay(this.sourceId);
            this.playing = true;
        }
        // Steady state: each chunk of up to bufferSize bytes reuses a buffer the source has
        // finished with.
        while (remaining > 0) {
            final int written = Math.min(this.bufferSize, remaining);
            int bufferId = 0;
            // wait until the source has a processed buffer that can be refilled
            while (AL10.alGetSourcei(this.sourceId, 4118) <= 0 || (bufferId = AL10.alSourceUnqueueBuffers(this.sourceId)) == 40963) {
                try {
                    // Sleeps about one buffer's play time between polls; interrupts are swallowed
                    // and the wait goes on.
                    Thread.sleep((long)(this.bufferDelay * 1000.0f));
                }
                catch (InterruptedException ex) {}
            }
            this.byteBuffer.clear();
            this.byteBuffer.put(data, offset, written).flip();
            AL10.alBufferData(bufferId, this.format, this.byteBuffer, this.sampleRate);
            AL10.alSourceQueueBuffers(this.sourceId, bufferId);
            // Restarts the source if it has left the playing state, such as when every queued
            // buffer finished before new data arrived.
            if (!this.playing || AL10.alGetSourcei(this.sourceId, 4112) != 4114) {
                AL10.alSourcePlay(this.sourceId);
                this.playing = true;
            }
            remaining -= written;
            offset += written;
        }
    }
    
    @Override
    public final void dispose() {
        if (this.buffers == null) {
            return;
        }
        // Returning the source means stopping it, resetting it with alSourcei, unlinking it from
        // both sound-id maps and adding it to the pool. When the engine is disabled, only the
        // local id is cleared.
        if (this.sourceId != -1) {
            final AudioEngine engine = this.device;
            if (!engine.disabled) {
                AL10.alSourceStop(this.sourceId);
                AL10.alSourcei(this.sourceId, 4105, 0);
                final Long soundId = engine.sourceIds.remove(this.sourceId);
                if (soundId != null) {
                    engine.sourcesById.remove(soundId);
                }
                engine.pool.add(this.sourceId);
            }
            this.sourceId = -1;
        }
        // Deleting and nulling the buffers makes the next writeSamples generate a new set.
        AL10.alDeleteBuffers(this.buffers);
        this.buffers = null;
    }
    
    @Override
    public final void advance() {
    }
    
    @Override
    public final void resume() {
    }
}
