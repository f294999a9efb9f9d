/*
 * Immutable length value that pairs an amount with an integer unit code; unit 6 is the auto value,
 * which must have amount 0 and prints as its suffix alone.
 */
package app.game;

public final class Dimension {
	public final float amount;
	public final int unit;
	public static final Dimension ZERO = new Dimension(0.0f, 1);
	public static final Dimension AUTO = new Dimension(0.0f, 6);

	@Override
	public final String toString() {
		int u = this.unit;
		if (u == 6)
			return LengthUnit.unitSuffix(u);
		return new StringBuilder().append(this.amount).append(LengthUnit.unitSuffix(this.unit))
				.toString();
	}

	@Override
	public final boolean equals(Object o) {
		if (o instanceof Dimension) {
			Dimension other = (Dimension) o;
			return this.amount == other.amount && this.unit == other.unit;
		}
		return false;
	}

	@Override
	public final int hashCode() {
		int h = 3;
		// Adding 0.0f turns -0.0f into +0.0f, so the two zeros, which equals treats as equal, also
		// hash alike.
		h = 17 * h + Float.floatToIntBits(this.amount + 0.0f);
		h = 17 * h + RegionTable.hashOf(this.unit);
		return h;
	}

	public Dimension(float value, int unit) {
		this.amount = value;
		this.unit = unit;
		// Unit code 0 is rejected as though the unit were null.
		if (unit == 0)
			throw new NullPointerException("unit");
		if (unit == 6 && value != 0.0f)
			throw new IllegalArgumentException("value must be 0 for Unit.AUTO");
	}
}
