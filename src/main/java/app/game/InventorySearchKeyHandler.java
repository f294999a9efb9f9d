/*
 * Key handler for the inventory screen: key codes 66 and 111 show the selected details, and any
 * other key selects the first page.
 */
package app.game;

public final class InventorySearchKeyHandler implements IntHandler
{
	public final InventoryScreen handler;

	public InventorySearchKeyHandler(InventoryScreen handler)
	{
		this.handler = handler;
	}

	@Override
	public final void accept(int keyCode)
	{
		if(keyCode != 66 && keyCode != 111)
		{
			this.handler.selectFirstPage();
		}
		else
		{
			this.handler.showSelectedDetails();
		}
	}
}
