package app.game;

import com.badlogic.gdx.math.Interpolation;

/**
 * Only forwards to the constructors of libGDX's Interpolation.BounceOut and adds no behaviour.
 */
public final class FloatArrayData extends Interpolation.BounceOut {
	public FloatArrayData (float[] A, float[] B) {
		super(A, B);
	}
	public FloatArrayData (int length) {
		super(length);
	}
}
