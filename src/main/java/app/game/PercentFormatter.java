/*
 * Combo box whose item text shows each Float model value as a truncated percent, so 0.375 yields
 * 37 paired with "%".
 */
package app.game;

public final class PercentFormatter extends ComboBoxWidget {
	public PercentFormatter(StringModel loaderVector3) {
		super(loaderVector3);
	}

	@Override
	public final String itemText(int n) {
		float s = (Float) this.getModel().valueAt(n);
		StringBuilder result = new StringBuilder();
		return TextUtil.appendPair(result, (int) (s * 100), "%");
	}
}
