/*
 * compareTo returns the other key minus this one at the first differing field. A key with kind 3
 * sorts before kind 1: other 1 minus this 3 gives -2.
 */
package app.game;

/** Comparable key that orders by kind, then weight, then index, each descending. */
public final class SortKey implements Comparable {
	public final byte kind;
	public final float weight;
	public final int index;

	public SortKey(byte k, float c, int idx) {
		this.kind = k;
		this.weight = c;
		this.index = idx;
	}

	@Override
	public int compareTo(Object o) {
		var other = (SortKey) o;
		byte otherKind;
		float otherWeight;
		int otherIndex;
		int res;
		if ((otherKind = other.kind) != kind) {
			res = otherKind - kind;
		} else if ((otherWeight = other.weight) != weight) {
			// Float.compare keeps the same reversed order for weights without subtracting floats.
			res = Float.compare(otherWeight, weight);
		} else if ((otherIndex = other.index) != index) {
			res = otherIndex - index;
		} else {
			res = 0;
		}
		return res;
	}
}
