package app.game;

import com.badlogic.gdx.math.Interpolation;

/**
 * Adds no behaviour. Both constructors pass straight through to libGDX's Interpolation.BounceOut.
 */
public final class FloatArrayBuffer extends Interpolation.BounceOut {
   public FloatArrayBuffer(float[] capacity, float[] data) {
      super(capacity, data);
   }

   public FloatArrayBuffer(int length) {
      super(length);
   }
}
