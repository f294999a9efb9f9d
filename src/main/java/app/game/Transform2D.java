/*
 * Holds the top two rows of an affine 3x3 matrix as six public floats. The bottom row is fixed at
 * 0, 0, 1 and is never stored.
 */
package app.game;

import java.io.Serializable;

/**
 * Affine 2D transform stored as the top two rows of a 3x3 matrix.
 */
public final class Transform2D implements Serializable {

	/**
	 * A fixed serial id keeps serialized forms of this class readable.
	 */
	private static final long serialVersionUID = 1524569123485049187L;

	/**
	 * The field defaults make a new instance the identity transform.
	 */
	public float scaleX = 1F;
	public float skewX = 0F;
	public float translateX = 0F;

	public float skewY = 0F;
	public float scaleY = 1F;
	public float translateY = 0F;

	@Override
	public final String toString() {
		// The third row is printed as constant text, because it is not stored.
		return TextBuilders.newBuilder("[").append(scaleX).append("|").append(skewX).append("|").append(translateX).append("]").append('\n')
				.append("[").append(skewY).append("|").append(scaleY).append("|").append(translateY).append("]").append('\n')
				.append("[0.0").append("|").append("0.0").append("|").append("1.0").append("]").toString();
	}

	/**
	 * Copies all six stored values from the given transform.
	 */
	public final void set(Transform2D sMat) {
		scaleX = sMat.scaleX;
		skewX = sMat.skewX;
		translateX = sMat.translateX;
		skewY = sMat.skewY;
		scaleY = sMat.scaleY;
		translateY = sMat.translateY;
	}

	/**
	 * Field initializers run first, so the identity values are then overwritten by the copied
	 * ones.
	 */
	public Transform2D(Transform2D sMat) {
		set(sMat);
	}

	public Transform2D() {

	}
}
