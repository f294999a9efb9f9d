package app.game;

/**
 * Adds no behaviour. Both constructors pass straight through to BounceCurve.
 */
public final class FloatArrayBuffer extends BounceCurve {
   public FloatArrayBuffer(float[] capacity, float[] data) {
      super(capacity, data);
   }

   public FloatArrayBuffer(int length) {
      super(length);
   }
}
