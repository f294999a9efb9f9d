package app.game;

public final class FloatPoint extends PowerCurve {

	/**
	 * Constructor method.
	 *
	 * @param x2 the x-coordinate of the second control-point
	 * @param y2 the y-coordinate of the second control-point
	 */
	public FloatPoint(float x2, float y2) {
		// Passes the second control point straight to the PowerCurve constructor.
		super(x2, y2);
	}
}
