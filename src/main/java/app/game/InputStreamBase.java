package app.game;

/**
 * A music stream decoded piece by piece from its file: the subclass reads PCM data in the format it sets.
 */
public abstract class InputStreamBase {
    public final AudioEngine audio;
    public final DataReader source;
    public int channels;
    public int sampleRate;

    public InputStreamBase(AudioEngine audio, DataReader source) {
        this.audio = audio;
        this.source = source;
    }

    public final void setFormat(int channels, int sampleRate) {
        this.channels = channels;
        this.sampleRate = sampleRate;
    }

    /** Fills the buffer with PCM data and returns the number of bytes read, or -1 at the end. */
    public abstract int read(byte[] buffer);

    /** Closes the stream so that the next read starts from the beginning. */
    public abstract void close();

    /** Closes the stream so that the next read starts over, handing the old decoder on. */
    public abstract void suspend();
}
