package app.game;

public abstract class VectorUtil {

	/**
	 * Creates a new Vector3 by copying the values of another Vector3
	 * @param base - not read
	 * @param source - the vector which will be copied
	 * @return vector with the same values as source
	 */
	public static Vector3 copyVector(Vector3 base, Vector3 source) {
		// Always allocates a new vector, so the result is never the same object as source.
		return new Vector3(source);
	}

}
