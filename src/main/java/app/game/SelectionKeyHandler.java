/*
 * Key filter that drives a SelectionScreen's states. Left and right move the cursor in state 1
 * once no intro animation remains. A moves state 1 to 2 and state 2 to 3 while the cursor is not
 * negative, and B returns state 2 to 1.
 */
package app.game;

public final class SelectionKeyHandler extends AcceptFilter
{
	public final SelectionScreen menu;
	
	public SelectionKeyHandler(SelectionScreen menu)
	{
		this.menu = menu;
	}
	
	@Override
	public final boolean accepts(int key1, boolean pressed)
	{
		SelectionScreen ref = this.menu;
		// State 4 refuses every key; in any other state every key, releases included, is accepted.
		if (ref.state == 4)
		{
			return false;
		}
		if (!pressed)
		{
			return true;
		}
		if (key1 == KeyBindings.keyLeft)
		{
			if (ref.state == 1 && ref.introAnim == null)
			{
				ref.moveCursor(ref.cursor - 1);
			}
		}
		else if (key1 == KeyBindings.keyRight)
		{
			if (ref.state == 1 && ref.introAnim == null)
			{
				ref.moveCursor(ref.cursor + 1);
			}
		}
		else if (key1 == KeyBindings.keyA)
		{
			if (ref.state == 1)
			{
				int selection;
				if ((selection = ref.cursor) > -1)
				{
					// The timer is reset before each forward state change.
					ref.timer = 0f;
					ref.state = 2;
					ref.beginTarget(selection);
				}
			}
			else if (ref.state == 2)
			{
				if (ref.cursor > -1)
				{
					ref.timer = 0f;
					ref.state = 3;
					ref.confirmTarget();
				}
			}
		}
		else if (key1 == KeyBindings.keyB)
		{
			if (ref.state == 2)
			{
				// Going back sets the timer to a large value rather than resetting it.
				ref.timer = 99999f;
				ref.state = 1;
			}
		}
		return true;
	}
}
