package app.game;

/** Board rules 164 to 167 of slot 3: a fixed weight, like ConstantParameter, with two flags. */
public final class FlaggedRateRule extends Command {

	public final boolean firstFlag;
	public final float floatValue;
	public final boolean secondFlag;

	public FlaggedRateRule(boolean firstFlag, float rate, boolean secondFlag) {
		this.firstFlag = firstFlag;
		this.floatValue = rate;
		this.secondFlag = secondFlag;
	}

	// The rate is taken as the tile's weight, as ConstantParameter's 0.16/0.18 beside it.
	@Override
	public final float getWeight() {
		return floatValue;
	}
}
