package app.game;

public abstract class VectorUtil {

	/**
	 * Creates a new Vec3 by copying the values of another Vec3
	 * @param base - not read
	 * @param source - the vector which will be copied
	 * @return vector with the same values as source
	 */
	public static Vec3 copyVector(Vec3 base, Vec3 source) {
		// Always allocates a new vector, so the result is never the same object as source.
		return new Vec3(source);
	}

}
