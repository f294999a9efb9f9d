package app.game;

public final class EdgeStyleSet {
	public Host left;
	public Host right;
	public Host top;
	public Host bottom;
	public Host corner;
	public Host center;

	public EdgeStyleSet() {
	}

	/**
	 * This constructor leaves corner null; only the copy constructor sets it.
	 */
	public EdgeStyleSet(Host left, Host right, Host top, Host bottom, Host center) {
		this.left = left;
		this.right = right;
		this.top = top;
		this.bottom = bottom;
		this.center = center;
	}

	/**
	 * Shallow copy: both sets share the same Host objects.
	 */
	public EdgeStyleSet(EdgeStyleSet other) {
		this.left = other.left;
		this.corner = other.corner;
		this.right = other.right;
		this.top = other.top;
		this.bottom = other.bottom;
		this.center = other.center;
	}
}
