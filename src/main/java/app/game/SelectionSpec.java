package app.game;

/**
 * Maps between selection indices and values.
 */
public abstract class SelectionSpec {

	public final String[] labels;

	/**
	 * Constructor method.
	 *
	 * @param labels the labels of all possible selection values
	 */
	public SelectionSpec(String... labels) {
		// Stores the varargs array itself, so a caller passing an array keeps sharing it.
		this.labels = labels;
	}

	/**
	 * Returns the value for the given index.
	 *
	 * @param index the index being retrieved
	 * @return the value
	 */
	public abstract float valueAt(int index);

	/**
	 * Returns the index picked for the given state.
	 *
	 * @param state the state being compared against
	 * @return the matching value index
	 */
	public abstract int pickIndex(float[] state);
}
