/*
 * Keyboard-driven stack of popup menu pages: each child is one page, either a plain menu or a
 * scroll pane wrapping one, and pageIndex with selectedIndex marks the focused item. The static
 * helpers create a manager, open page 0 for a layer, place it, clamp it to the console and show
 * it. show sets the console's menuOpen flag and onHide clears it. Up and down move focus between
 * buttons, A runs the selected button and can descend a page, and B steps back a page or closes.
 */
package app.game;

public final class MenuManager2 extends MenuManager {

	public int selectedIndex = 0;
	public int pageIndex = 0;
	public boolean inputEnabled = true;
	
	public MenuManager2(Widget owner) {
		super(owner);
    	setName("menumanager");
	}

	/**
	 * Only this helper returns the manager and passes true to openMenu; the menu keeps the place
	 * openMenu gave it, apart from clamping.
	 */
	public static MenuManager2 showAtDefault(ConditionalLayer group, Widget owner) {
		MenuManager2 manager = new MenuManager2(owner);
		Widget menu = manager.openMenu(0, group, owner, true);
		if (menu != null) {
			clampToScreen(menu);
		}
		manager.show();
		return manager;
	}

	public static void showOnScreen(ConditionalLayer tool, Widget owner) {
		MenuManager2 manager = new MenuManager2(owner);
		Widget menu = manager.openMenu(0, tool, owner, false);
		if (menu != null) {
			// Puts the menu's right edge at the owner's left x, level with the owner's screen y.
			menu.setLocation(owner.x - menu.width, owner.getScreenY());
			clampToScreen(menu);
		}
		manager.show();
	}

	public static void showAt(ConditionalLayer tool, Widget owner, int x, int y) {
		MenuManager2 manager = new MenuManager2(owner);
		Widget menu = manager.openMenu(0, tool, owner, false);
		if (menu != null) {
			menu.setLocation(x, y);
			clampToScreen(menu);
		}
		manager.show();
	}

	public static void showAboveAnchor(ConditionalLayer tool, Button anchor, ItemSlot13 slot) {
		MenuManager2 manager = new MenuManager2(anchor);
		Widget menu = manager.openMenu(0, tool, anchor, false);
		if (menu != null) {
			// Centers the menu over the slot 3 units above it; slot x 100, width 40 and menu width
			// 60 give x 100 + 20 - 30 = 90.
			menu.setLocation(slot.x + slot.width / 2 - menu.width / 2, slot.y - menu.height - 3);
			clampToScreen(menu);
		}
		manager.show();
	}

	/**
	 * Each dimension becomes min(max(console, preferred), current), so this never enlarges a menu.
	 * The position is then held between 0 and console size minus menu size: console width 800 and
	 * a menu 200 wide at x 700 moves to x 600, and a menu wider than the console goes to 0.
	 */
	public static void clampToScreen(Widget menu) {
		// adjust the size
		menu.setSize(Math.min(Math.max(((Widget) Console.instance).width, menu.getPreferredWidth()), menu.width),
				Math.min(Math.max(Console.instance.height, menu.getPreferredHeight()), menu.height));

		// reposition in screen
		menu.setLocation(Math.max(0, Math.min(((Widget) Console.instance).width - menu.width, menu.x)),
				Math.max(0, Math.min(Console.instance.height - menu.height, menu.y)));
	}

	@Override
	public final void onHide() {
		super.onHide();
		Console.instance.menuOpen = false;
	}
	
	@Override
	public final boolean handleBaseKey(InputEvent evt) {

		// Solid-type events get base handling only while input is enabled, but the navigation keys
		// below are always processed.
		if (inputEnabled && TypeFlags.isSolidType(evt.type)) {
			super.handleBaseKey(evt);
		}

		// Only presses are read as navigation; other solid-type events are swallowed further down.
		if (TypeFlags.isSolidType(evt.type) && evt.isPressed()) {
			int keyCode = evt.keyCode;

			// Handle keyboard events
			if (KeyBindings.matches(keyCode, KeyBindings.keyUp)) {
				selectPrevious();
				return true;
			}
			if (KeyBindings.matches(keyCode, KeyBindings.keyDown)) {
				selectNext();
				return true;
			}
			if (KeyBindings.matches(keyCode, KeyBindings.keyA)) {
				// Nothing runs when the page has no menu or the selection is past its last item.
				Widget menu = getItemMenuAt(pageIndex);
				if (menu == null) {
					return true;
				}
				int count = menu.childCount();

				if (selectedIndex >= count) {
					return true;
				}

				Widget item = menu.getChild(selectedIndex);
				if (item instanceof Button) {
					// Runs every update listener of the button's model; a page past the current
					// one afterwards means a deeper menu is now open.
					ListenerArrays.runAll(((Button) item).model.updateListeners);
					// Running an item that leaves a deeper page open moves to that page and resets
					// the selection to its first item.
					if (childCount() > pageIndex + 1) {
						pageIndex++;
						selectedIndex = 0;
						menu = getItemMenuAt(pageIndex);
						if (menu == null) {
							return true;
						}
						count = menu.childCount();
						if (selectedIndex < count) {
							FocusManager.requestFocus(menu.getChild(selectedIndex));
						}
						
						// A scroll pane page is scrolled to offset 0 so the new first item is
						// visible.
						if (getChild(pageIndex) instanceof ScrollPane) {
							ScrollPane pane = (ScrollPane) getChild(pageIndex);
							pane.scrollToVisible(0, 60, 100);
						}
					}
				}
				return true;
			}
			if (KeyBindings.matches(keyCode, KeyBindings.keyB)) {
				// Back on the first page runs onClose if one is set, and closes the manager
				// otherwise.
				if (pageIndex == 0) {
					if (onClose != null) {
						onClose.run();
					} else {
						dismiss();
					}
					return true;
				}

				// drop the deeper menus
				while (childCount() > pageIndex) {
					removeChild(childCount() - 1);
				}
				pageIndex--;
				selectedIndex = 0;
				{
					Widget menu = getItemMenuAt(pageIndex);
					if (menu == null) {
						return true;
					}
					int count = menu.childCount();
					if (selectedIndex < count) {
						FocusManager.requestFocus(menu.getChild(selectedIndex));
					}
				}
				return true;
			}
		}
		// Remaining solid-type events, such as releases or unbound keys, are consumed; other types
		// go to the base handler.
		if (TypeFlags.isSolidType(evt.type)) {
			return true;
		}
		return super.handleBaseKey(evt);
	}

	/**
	 * Gives the page itself or, for a scroll pane, the first child of its first child; null when
	 * the page or either level is missing.
	 */
	public final Widget getItemMenuAt(int index) {
		if (childCount() <= index) {return null;}
		
		Widget result = getChild(index);
		
		if (result instanceof ScrollPane) {
			int count = result.childCount();
			if (count < 1) { return null; }
				
			result = result.getChild(0);
			count = result.childCount();
			if (count < 1) { return null; }
			
			result = result.getChild(0);
		}
		
		return result;
	}
	
	@Override
	public final boolean show() {
		if (super.show()) {
			Console.instance.menuOpen = true;
			return true;
		}
		return false;
	}

	/**
	 * Steps forward while a later item exists, skipping non-button items by recursing, and
	 * recursion stops at the last item whatever its type. A scroll pane page is scrolled to the
	 * index times the item's height, so index 3 with items 20 high gives 60.
	 */
	public final void selectNext() {
		Widget menu = getItemMenuAt(pageIndex);
		if (menu == null) {return;}
		int count;
		if ((count = menu.childCount()) > (selectedIndex + 1)) {
			selectedIndex += 1;
			Widget item = menu.getChild(selectedIndex);
			if (item instanceof Button) {
				FocusManager.requestFocus(item);
			} else {
				selectNext();
			}
			if (getChild(pageIndex) instanceof ScrollPane) {
				ScrollPane pane = (ScrollPane) getChild(pageIndex);
				pane.scrollToVisible(selectedIndex * item.height, 60, 100);
			}
		}
	}

	/**
	 * Mirrors selectNext toward index 0; recursion stops at index 0 even when that item is not a
	 * button.
	 */
	public final void selectPrevious() {
		if (selectedIndex != 0) {
			Widget menu;
			if ((menu = getItemMenuAt(pageIndex)) == null) {return;}
			selectedIndex -= 1;

			Widget componentAt = menu.getChild(selectedIndex);
			if (componentAt instanceof Button) {
				FocusManager.requestFocus(componentAt);
			} else {
				selectPrevious();
			}
			
			if (getChild(pageIndex) instanceof ScrollPane) {
				ScrollPane pane = (ScrollPane) getChild(pageIndex);
				pane.scrollToVisible(selectedIndex * componentAt.height, 60, 100);
			}
		}
	}
}
