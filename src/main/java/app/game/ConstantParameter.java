/*
 * Command that always returns fixed values: the priority is intValue whatever urgent is, the
 * weight is floatValue, and a visit does nothing.
 */
package app.game;

public final class ConstantParameter extends Command {

	public int intValue;
	public float floatValue;

	public ConstantParameter(int first, float second) {
		intValue = first;
		floatValue = second;
	}

	@Override
	public final void onVisit(ActiveEntry entry, BoardPiece contents) {
	}

	@Override
	public final int getPriority(boolean urgent) {
		return intValue;
	}

	@Override
	public final float getWeight() {
		return floatValue;
	}
}
