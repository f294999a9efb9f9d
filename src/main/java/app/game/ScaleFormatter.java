/*
 * Combo box that shows each model value followed by "x", so the value 2 is shown as "2x".
 */
package app.game;

public final class ScaleFormatter extends ComboBoxWidget {
	public ScaleFormatter(StringModel s3) {
		super(s3);
	}

	@Override
	public final String itemText(int idx) {
		StringBuilder sb = new StringBuilder();
		sb.append(this.getModel().valueAt(idx)).append("x");
		return sb.toString();
	}
}
