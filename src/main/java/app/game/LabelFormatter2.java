package app.game;

public final class LabelFormatter2 extends ComboBoxWidget
{
	public LabelFormatter2(StringModel model)
	{
		super(model);
	}

	@Override
	public final String itemText(int value)
	{
		// Each item shows the zoom value followed by x, e.g. 1.25x.
		return this.getModel().valueAt(value) + "x";
	}
}
