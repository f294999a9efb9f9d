package app.game;

/**
 * The last samples of a FloatCounter in a ring: index is the next slot to write, size how many
 * slots hold a sample, mean the average once every slot does.
 */
public final class SampleBuffer {
    public final float[] samples;
    public int size;
    public int index;
    public float mean;

    public SampleBuffer(int capacity) {
        this.samples = new float[capacity];
    }
}
