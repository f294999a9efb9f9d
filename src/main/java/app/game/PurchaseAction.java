/*
 * Buys an item in a chosen count, asking for confirmation first when more than one is bought.
 */
package app.game;

import java.text.NumberFormat;

public final class PurchaseAction implements Listener2
{
	public final String itemName;
	public final ChannelState item;

	public PurchaseAction(final String itemName, final ChannelState item)
	{
		this.itemName = itemName;
		this.item = item;
	}

	@Override
	public final void onIndex(final int itemCashCount)
	{
		// A count of 1 or less buys at once. A larger count shows the count, the name and the
		// total price, such as a bid of 50 times 3 shown as $150.
		if (itemCashCount > 1)
		{
			final String[] item_cost_data = {Integer.toString(itemCashCount), itemName, StringUtil.newBuilder("$").append(NumberFormat.getInstance().format(item.bid * itemCashCount)).toString()};
			Console.instance.showDialog(new ConfirmDialog(Strings2.formatMessage(8039, item_cost_data), new SlotSelectTask(this, itemCashCount), null));
			return;
		}
		Game2.session.buyItem(item.index, (short) itemCashCount);
		return;
	}
	
	@Override
	public final void run()
	{
	}
}
