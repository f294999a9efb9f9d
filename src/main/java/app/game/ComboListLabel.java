/*
 * A combo-box list label that handles mouse events of type 5 by sending a click selection event to
 * its items and consuming the event. It ignores all other events.
 */
package app.game;

public final class ComboListLabel extends ListBoxWidget
{
	@Override
	public final String getTypeName()
	{
		return "comboboxlistboxlabel";
	}
	
	@Override
	public final boolean handleMouse(InputEvent mouseTracker)
	{
		if (mouseTracker.type == 5)
		{
			ListenerArrays.dispatchEvent(items, SelectionEvent.MOUSE_CLICK);
			return true;
		}
		
		return false;
	}
}
