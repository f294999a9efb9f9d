package app.game;

public abstract class ComboBoxBase extends Widget {
	/**
	 * This key is written across the popup's whole subtree whenever focus changes.
	 */
	public static final InternedName KEYBOARD_FOCUS = InternedName.intern("comboboxKeyboardFocus");

	public abstract boolean isPopupOpen();

	public final Button list;

	public final SlotRefreshAction dropdown;

	/**
	 * Casts this to ComboBoxWidget, so every subclass must be one, or construction throws
	 * ClassCastException. It accepts the keyboard focus.
	 */
	public ComboBoxBase () {
		list = new Button(getSkin());
		dropdown = new SlotRefreshAction((ComboBoxWidget) this, (ComboBoxWidget) this);
		list.addListener(new FlushTask((ComboBoxWidget) this));
		addChild(list);
		setTouchable(true);
		setFocusable(true);
	}

	@Override
	public final int getPreferredWidth () {
		return ((ComboBoxWidget) this).popup.getPrefWidth()+list.getPrefWidth();
	}

	@Override
	public final int layoutHeight () {
		return Math.max(((ComboBoxWidget) this).popup.getPrefHeight(), list.getPrefHeight());
	}

	@Override
	public final int getMinHeight () {
		// Popup and button sit side by side, so the minimum height is the larger of the two.
		return Math.max(super.getMinHeight(), Math.max(((ComboBoxWidget) this).popup.getMinHeight(), list.getMinHeight()));
	}

	@Override
	public final int getMinWidth () {
		return Math.max(super.getMinWidth(), ((ComboBoxWidget) this).popup.getMinWidth()+list.getMinWidth());
	}

	/**
	 * Writes the state depth-first to w and every descendant.
	 */
	public static void setFocusRecursive (Widget w, InternedName a, boolean b) {
		w.state.setFlag(a, b);
		for (int i = 0; i<w.getChildCount(); i++)
			setFocusRecursive(w.getChild(i), a, b);
	}

	@Override
	public final void layoutChildren () {
		// The button sits at the right at its preferred width, and the popup fills the space from
		// x to the button's left edge, clamped to 0. For example, with inner right 200, button 30 and x
		// 10, the button is at 170 and the popup is 160 wide.
		int buttonWidth = list.getPrefWidth();
		int buttonHeight = getHeight();
		int x = getInnerX();
		int y = getInnerY();
		list.setPosition(getInnerRight()-buttonWidth, y);
		list.setSize(buttonWidth, buttonHeight);
		((ComboBoxWidget) this).popup.setPosition(x, y);
		((ComboBoxWidget) this).popup.setSize(Math.max(0, list.x-x), buttonHeight);
	}

	@Override
	public final void sizeChanged () {
		super.sizeChanged();
		// layoutDropdown reads the stage, so it runs only while the dropdown is attached.
		if (((Widget) dropdown).canvas!=null)
			layoutDropdown();
	}

	public final void layoutDropdown () {
		int width = dropdown.getMinWidth();
		int height = Widget.fitSize(width, dropdown.getPrefHeight(), dropdown.getMaxHeight());
		int stageHeight = ((Widget) dropdown).parent.getInnerBottom();
		if (getBottom()+height>stageHeight) {
			if (y-height>=((Widget) dropdown).parent.getInnerY()) {
				dropdown.setPosition(x, y-height);
			} else {
				dropdown.setPosition(x, stageHeight-height);
			}
		} else {
			dropdown.setPosition(x, getBottom());
		}
		// The height is clipped so the dropdown ends at the stage's bottom edge.
		height = Math.min(height, stageHeight-dropdown.y);
		dropdown.setSize(this.width, height);
	}

	@Override
	public final void onFocusGained () {
		setFocusRecursive(((ComboBoxWidget) this).popup, KEYBOARD_FOCUS, true);
	}

	@Override
	public final void onFocusLost () {
		setFocusRecursive(((ComboBoxWidget) this).popup, KEYBOARD_FOCUS, false);
	}

}
