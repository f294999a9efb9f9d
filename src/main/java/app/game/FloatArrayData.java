package app.game;

/**
 * Only forwards to the BounceCurve constructors and adds no behaviour.
 */
public final class FloatArrayData extends BounceCurve {
	public FloatArrayData (float[] A, float[] B) {
		super(A, B);
	}
	public FloatArrayData (int length) {
		super(length);
	}
}
