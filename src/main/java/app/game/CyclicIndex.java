package app.game;

/**
 * Virtualizes unbounded indices
 */
public abstract class CyclicIndex {

	/**
	 *
	 * @param maxVal the maximum index value
	 * @param minVal the minimum index value
	 * @param index the unbounded index
	 * @param start the first index value
	 * @return an index in the runtime virtual array
	 */
	public static int wrapIndex(int maxVal, int minVal, int index, int start) {
		// E.g. max 10, min 2, index 19, start 2: 19 % 8 + 2 = 5.
		return (index % (maxVal - minVal)) + start;
	}
}
