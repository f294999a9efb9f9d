/*
 * Abstract base declaring reset plus four operations on decoders, readers and buffers; each
 * subclass supplies all five.
 */
package app.game;

public abstract class Strategy {

    /**
     * Index 0 holds a FloorCodec and index 1 an Impl2; the array is not final.
     */
    public static Strategy[] IMPLEMENTATIONS = new Strategy[] {
        new FloorCodec(), new Impl2()
    };

    public abstract void reset();
    public abstract int computeInto(AudioPacketDecoder handle, Object a, Object b,
            float[] out);
    public abstract Object evaluate(Ctx params,
            BitReader rng);
    public abstract Object apply(AudioPacketDecoder handle,
            Object source, Object recipe);
    public abstract Object transform(SampleBuffers params,
            RectBounds canvas, Object content);

}
