/*
 * Places a rectangle on a page using shelf packing. Each TileLayer page holds CounterBlock rows,
 * where limit is the row's top, step its height and count the next free x. Existing pages are
 * tried in order; if none fits, a new page is opened with the rectangle at the margin corner. The
 * chosen position is written into bounds and the page is returned.
 */
package app.game;

public final class ShelfPacker implements PaintFactory
{
	@Override
	public final PreviewRenderer create(final PagePacker packRequest, final Bounds bounds) {
		final int n;
		final int n2 = (n = 2 * packRequest.margin);
		final int n3 = packRequest.width - n;
		final int n4 = packRequest.height - n2;
		// Sizes are padded by one margin. With margin 2, a 30 by 20 rectangle needs 32 by 22
		// inside a usable area that is 4 smaller than the page in each direction.
		final int n5 = (int)bounds.width + packRequest.margin;
		final int n6 = (int)bounds.height + packRequest.margin;
		for (int i = 0, size = packRequest.pages.size; i < size; ++i) {
			final TileLayer tileLayer = (TileLayer)packRequest.pages.get(i);
			while (true) {
				CounterBlock counterBlock = null;
				final int n7 = tileLayer.tiles.size - 1;
				for (int j = 0; j < n7; ++j) {
					final CounterBlock counterBlock2;
					// Among all rows but the last, picks the shortest one that is tall enough and
					// has room to the right and below. Comparisons are strict, so an exact fit is
					// rejected.
					if ((counterBlock2 = (CounterBlock)tileLayer.tiles.get(j)).count + n5 < n3 && counterBlock2.limit + n6 < n4 && n6 <= counterBlock2.step && (counterBlock == null || counterBlock2.step < counterBlock.step)) {
						counterBlock = counterBlock2;
					}
				}
				CounterBlock counterBlock3 = counterBlock;
				if (counterBlock == null) {
					final CounterBlock counterBlock4 = (CounterBlock)tileLayer.tiles.peek();
					if (counterBlock4.limit + n6 >= n4) {
						break;
					}
					if (counterBlock4.count + n5 < n3) {
						// The last row is still open, so it grows to the tallest rectangle placed
						// on it.
						counterBlock4.step = Math.max(counterBlock4.step, n6);
						counterBlock3 = counterBlock4;
					}
					else {
						counterBlock3 = counterBlock;
						// A new row starts directly below the last one, at its top plus its
						// height, and only if it also fits above the usable bottom.
						if (counterBlock4.limit + counterBlock4.step + n6 < n4) {
							(counterBlock3 = new CounterBlock()).limit = counterBlock4.limit + counterBlock4.step;
							counterBlock3.step = n6;
							tileLayer.tiles.add(counterBlock3);
						}
					}
				}
				if (counterBlock3 == null) {
					break;
				}
				bounds.x = counterBlock3.count;
				bounds.y = counterBlock3.limit;
				counterBlock3.count += n5;
				return tileLayer;
			}
		}
		final TileLayer tileLayer2 = new TileLayer(packRequest);
		packRequest.pages.add(tileLayer2);
		final CounterBlock counterBlock5 = new CounterBlock();
		counterBlock5.count = n5 + packRequest.margin;
		counterBlock5.limit = packRequest.margin;
		counterBlock5.step = n6;
		tileLayer2.tiles.add(counterBlock5);
		bounds.x = packRequest.margin;
		bounds.y = packRequest.margin;
		return tileLayer2;
	}
}
