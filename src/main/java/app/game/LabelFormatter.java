/*
 * A spinner for a bounded integer setting whose suffix pairs the current value with a percent sign
 * through TextUtil.appendPair.
 */
package app.game;

public final class LabelFormatter extends NumericSpinner {

	public LabelFormatter (BoundedIntSetting setting) {
		super(setting);
	}

	@Override
	public final String getSuffix () {
		StringBuilder sb = new StringBuilder();
		return TextUtil.appendPair(sb, value, "%");
	}
}
