/*
 * Panel that is not focusable itself and moves a child to the last position when that child gains
 * focus. layoutChildren fits each child inside the inner bounds.
 */
package app.game;

public abstract class ReorderablePanel extends Widget {

	public ReorderablePanel() {
		setFocusable(false);
	}

	@Override
	public final void onChildFocus(final Widget c) {
		moveChild(c);
	}


	/** Move-child.
	 *
	 * @param c Component.
	 */
	public final void moveChild(final Widget c) {
		// Nothing moves when the panel has no canvas, the child is null, the child belongs to
		// another parent, or the child is already last.
		if (canvas != null && c != null) {
			if (c.parent == this) {
				int from, to;
				from = indexOf(c);

				// For example, with 4 children and the focused one at index 1, it is removed and
				// inserted at index 3, the end.
				if (from >= 0 && from < (to = childCount() - 1)) {
					final CopyOnWriteStack<Widget> list;
					if ((list = children) == null)
						throw new IndexOutOfBoundsException();
					final int size;
					if (to < 0 || to >= (size = list.size))
						throw new IndexOutOfBoundsException("to");
					if (from < 0 || from >= size)
						throw new IndexOutOfBoundsException("from");
					final Widget moved = list.removeAt(from);
					children.insertAt(to, moved);
				}
			} // if
		} // if
	} // moveChild()

	/** {@inheritDoc} */
	@Override
	public void layoutChildren()
	{
		int top, bottom, left, right;
		Widget child;
		final int OL, RL;
		OL = innerTop();
		RL = innerLeft();
		right = innerRight();
		bottom = innerBottom();
		final int BH;
		// Inner width and height, clamped so they are never negative.
		BH = Math.max(0, right - RL);
		left = Math.max(0, bottom - OL);
		final int count = childCount();

		for (top = 0; top < count; top++) {
			child = childAt(top);
			// Each size is capped at the child's current size, so layout can shrink a child but
			// never grow it past its present width or height.
			child.setSize(Math.min(Math.max(BH, child.prefWidth()), child.width), Math.min(Math.max(left, child.prefHeight()), child.height));
			// Clamps the child into the inner area; a child wider or taller than the area is
			// pinned to the left or top edge.
			child.setPosition(Math.max(RL, Math
					.min(right - child.width, child.x)), Math.max(OL, Math
							.min(bottom - child.height, child.y)));
		} // for
	}


}
