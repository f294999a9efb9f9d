/*
 * VariantSet with fixed code 98, zero random delay and isSpecial always true, built from the given
 * direction cycle.
 */
package app.game;

public final class FixedGroup extends VariantSet {
	@Override
	public final int randomDelay() {
		return 0;
	}

	@Override
	public final boolean isSpecial() {
		return true;
	}

	public FixedGroup(Direction... cycle) {
		super((byte) 98, (byte) 0, cycle);
	}
}
