/*
 * Helpers: hashLong folds a long's halves by XOR, and ceilToInt rounds floats up.
 */
package app.game;

public abstract class NumUtil {
	public static int hashLong(long l) {
		return (int) (l ^ (l >>> 32));
	}

	public static int ceilToInt(float f) {
		final int i = (int) f;
		return ((f - i) > 0 ? i + 1 : i);
	}
}
