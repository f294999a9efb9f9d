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
		// Each item shows the formatter's output followed by x.
		return AtlasBuilder2.formatter.format(value) + "x";
	}
}
