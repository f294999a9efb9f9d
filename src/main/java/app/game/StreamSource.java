package app.game;

public final class StreamSource extends InputStreamBase {
    public DecoderStream stream;
    public DecoderStream pendingStream;

    public StreamSource(AudioOptions soundIO, DataReader zipSource) {
        super(soundIO, zipSource);

        // With deferOpen, decoder and format are set up on the first read instead.
        if (soundIO.deferOpen) {
            return;
        }

        this.stream = new DecoderStream(zipSource.read());
        this.setFormat(this.stream.getChannels(), this.stream.getSampleRate());
    }

    @Override
    public final int read(byte[] buffer) {
        if (this.stream == null) {
            // After suspend, the previous stream is handed to the new decoder.
            this.stream = new DecoderStream(this.source.open(), this.pendingStream);

            this.setFormat(this.stream.getChannels(), this.stream.getSampleRate());

            this.pendingStream = null;
        }

        return this.stream.read(buffer, 0, buffer.length);
    }

    @Override
    public final void close() {
        StreamUtils.closeQuietly(this.stream);
        // Clears pendingStream too, so the next read starts fresh.
        this.pendingStream = null;
        this.stream = null;
    }

    @Override
    public final void suspend() {
        StreamUtils.closeQuietly(this.stream);
        // Keeps the closed stream for the next read to resume from.
        this.pendingStream = this.stream;
        this.stream = null;
    }
}
