/*
 * Groups six TransformListener slots for the sides, corner and center of a styled area. A set can
 * be created empty, from five values, or by copying another set.
 */
package app.game;

public final class EdgeStyleSet {
	public TransformListener left;
	public TransformListener right;
	public TransformListener top;
	public TransformListener bottom;
	public TransformListener corner;
	public TransformListener center;

	public EdgeStyleSet() {
	}

	/**
	 * The corner slot is not among the parameters and stays null.
	 */
	public EdgeStyleSet(TransformListener left, TransformListener right, TransformListener top, TransformListener bottom, TransformListener center) {
		this.left = left;
		this.right = right;
		this.top = top;
		this.bottom = bottom;
		this.center = center;
	}

	/**
	 * Shallow copy: both sets share the same TransformListener objects.
	 */
	public EdgeStyleSet(EdgeStyleSet other) {
		this.left = other.left;
		// Unlike the five-argument constructor, this copy carries the corner slot across.
		this.corner = other.corner;
		this.right = other.right;
		this.top = other.top;
		this.bottom = other.bottom;
		this.center = other.center;
	}
}
