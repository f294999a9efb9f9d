/*
 * Combo box list variant with role listbox and type name comboboxlistbox, which builds its items
 * as ComboListLabel views.
 */
package app.game;

public final class ComboListBoxWidget extends ComboBase
{

	public ComboListBoxWidget()
	{
		setRole("listbox");
	}

	@Override
	public final String getTypeName()
	{
		return "comboboxlistbox";
	}


	@Override
	public final Identifiable createItemView()
	{
		return new ComboListLabel();
	}


}
