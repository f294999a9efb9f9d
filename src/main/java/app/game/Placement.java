/*
 * Holds layout data for an element owned by a StyleHolder: label, visibility, sizes, bounds and a
 * frame index. Its hook methods do nothing here, and withSize returns this unchanged.
 */
package app.game;

import java.util.ArrayList;

public class Placement {

	public final StyleHolder owner;

	public boolean sameOwner;

	public String label;

	public boolean visible;

	public int bodySize;

	public int tailSize;

	public int offsetX;

	public short minX;

	public short minY;

	public short maxX;

	public short footSize;

	public int frameIndex;

	public Placement(final StyleHolder w) {
		super();
		this.owner = w;
	}

	public void onResize(final int w, final int h) {
		// EMPTY
	}

	public void onChildrenChanged(final int w, final int h, final ArrayList list) {
		// EMPTY
	}

	public void onEvent(final ButtonFrames v) {
		// EMPTY
	}

	public void onReset() {
		// EMPTY
	}

	public Placement withSize(final int w, final int h) {
		return this;
	}

	/** Same-owner.
	 *
	 * @param t Instance.
	 * @return {@code True} / {@code false}&#46;
	 */
	public boolean isSameOwner(final Placement t) {
		// Also stores the result in sameOwner: true for the same instance or when both share one
		// owner object, false for null.
		this.sameOwner = this == t || (t != null && this.owner == t.owner);
		return this.sameOwner;
	}

	/** Total size.
	 *
	 * @return Total size.
	 */
	public final int getTotalSize() {
		// Adds the three sizes, widening the short footSize to int; for example, body 10, tail 4
		// and foot 2 give 16.
		return bodySize + tailSize + footSize;
	}
}
