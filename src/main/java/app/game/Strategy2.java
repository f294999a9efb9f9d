/*
 * Declares one apply step over a decoder, state and float buffers; the static array holds a shared
 * instance of each of three implementations.
 */
package app.game;

public abstract class Strategy2 {
   public static Strategy2[] strategies = new Strategy2[]{new AccumulatorBatch(), new SparseCompactor(), new TileBlender()};

   public abstract int apply(AudioPacketDecoder decoder, Object state, float[][] buffers, int[] offsets, int count);
}
