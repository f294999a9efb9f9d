/*
 * Audio input stream over a ChunkedStream built from the data source's bytes. Opening is put off
 * until the first read when the engine is disabled or after suspend. suspend closes the current
 * stream but keeps it as pendingStream, which the next read hands to the new ChunkedStream; close
 * drops both.
 */
package app.game;

public final class StreamSource extends InputStreamBase {
    public ChunkedStream stream;
    public ChunkedStream pendingStream;

    public StreamSource(AudioEngine soundIO, DataReader zipSource) {
        super(soundIO, zipSource);

        // Without a device, decoder and format are set up on the first read instead.
        if (soundIO.disabled) {
            return;
        }

        this.stream = new ChunkedStream(zipSource.read());
        this.setFormat(this.stream.getChannels(), this.stream.getSampleRate());
    }

    @Override
    public final int read(byte[] buffer) {
        if (this.stream == null) {
            // The format is set again each time a stream is created here.
            this.stream = new ChunkedStream(this.source.read(), this.pendingStream);

            this.setFormat(this.stream.getChannels(), this.stream.getSampleRate());

            // Cleared so the suspended stream is passed on only once.
            this.pendingStream = null;
        }

        return this.stream.read(buffer, 0, buffer.length);
    }

    @Override
    public final void close() {
        StreamUtils.closeQuietly(this.stream);
        this.pendingStream = null;
        this.stream = null;
    }

    @Override
    public final void suspend() {
        StreamUtils.closeQuietly(this.stream);
        this.pendingStream = this.stream;
        this.stream = null;
    }
}
