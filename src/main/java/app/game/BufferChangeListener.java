/*
 * Keeps a ComboBase's count, scroll offset, selection and dirty flag in step as its source reports
 * inserted rows, finishes loading, or as the scrollbar moves.
 */
package app.game;

public final class BufferChangeListener implements ProgressListener2, Runnable
	{
	public final ComboBase buffer;

	public BufferChangeListener(ComboBase combo_box)
		{
		this.buffer = combo_box;
		}

	public BufferChangeListener(ComboBase combo_box, int mode)
		{
		this(combo_box);
		}

	@Override public final void onProgress(int from, int to)
		{
		final ComboBase buffer = this.buffer;
		final ComboBase itemsBufferHolder1 = buffer;

		// The inclusive range gives the row count, e.g. from 3 to 5 adds 3 rows.
		final int num_added = to - from + 1;
		// the offset check below uses the count from before the insertion
		final int count = buffer.count;
		buffer.count = count + num_added;

		// update offset
		int offset = buffer.offset;
		// The window only scrolls when the insertion is at or before it and the list already
		// filled every visible item slot.
		if (offset >= from && count >= itemsBufferHolder1.items.length)
			itemsBufferHolder1.seek(offset += num_added);

		final int cursor = itemsBufferHolder1.selectedIndex;
		if (cursor >= from)
			{
			// shift the cursor past the inserted rows
			itemsBufferHolder1.setSelected(cursor + num_added, false, SelectionEvent.MODEL_CHANGED);
			}

		// check if rows were affected
		if (from <= itemsBufferHolder1.offset + itemsBufferHolder1.items.length - 1)
			if (to >= offset) buffer.dirty = true;
		}

	/**
	 * Starts over after loading: takes the count from the source, or 0 without one, clears the
	 * selection and scrolls back to the top.
	 */
	@Override public final void onFinished()
		{
		// set new count
		final ComboBase itemsBufferHolder1 = buffer;
		final ValueSource source = itemsBufferHolder1.source;
		itemsBufferHolder1.count = source != null ? source.count() : 0;
		itemsBufferHolder1.setSelected(-1, false, SelectionEvent.MODEL_CHANGED);
		itemsBufferHolder1.seek(0);
		itemsBufferHolder1.dirty = true;
		}

	@Override public final void run()
		{
		final ComboBase itemsBufferHolder1 = buffer;
		// Converts the scrollbar position to an item offset, e.g. value 4 with stride 3 seeks to
		// item 12.
		itemsBufferHolder1.seek((itemsBufferHolder1.scrollbar.value * itemsBufferHolder1.stride));
		}
	}
