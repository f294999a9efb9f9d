/*
 * Fills a frame's button panel with group items for its hover and pressed targets, or shows a text
 * message on the frame's spacer instead. When the frame does not need a refresh, it shows one
 * message and posts a UI event. When no items can be built, it shows a different message.
 */
package app.game;

import java.util.ArrayList;

public final class ActionTask implements Runnable
{
	public final PcFrame session;

	public ActionTask(PcFrame frame)
	{
		session = frame;
	}

	public final void run()
	{
		PcFrame frame;
		// Without a pending refresh, a new UiEvent goes to the global session's event queue and
		// the panel is left untouched.
		if (!(frame = session).needsRefresh)
		{
			frame.spacer.showText(Strings2.get(55));
			Game2.session.events.post(new UiEvent());
			return;
		}
		if (frame.buttonPanel != null)
		{
			ArrayList list = new ArrayList();
			if (session.hoverTarget != null)
			{
				list.add(new GroupItem(session.hoverTarget, true));
			}
			if (session.pressedTarget != null)
			{
				list.add(new GroupItem(session.pressedTarget, true));
			}
			GroupItem[] items;
			// The hover target is added before the pressed target, so with both set the group
			// holds two widgets in that order. With no items, the code falls through to the
			// fallback text.
			if ((items = (GroupItem[]) list.toArray(new GroupItem[0])).length > 0)
			{
				session.buttonPanel.removeAllChildren();
				Panel buttonPanel = session.buttonPanel;
				Panel panel = buttonPanel;
				buttonPanel.getClass();
				buttonPanel.setVerticalGroup(new ParallelGroup(panel).addWidgets(items));
				Panel buttonPanel1 = session.buttonPanel;
				Panel panel2 = buttonPanel1;
				buttonPanel1.getClass();
				// The horizontal layout puts a gap on each side of the items.
				buttonPanel1.setHorizontalGroup(new ProportionalGroup(panel2).addGap().addWidgets(items).addGap());
				return;
			}
		}
		session.spacer.showText(Strings2.get(3004));
	}
}
