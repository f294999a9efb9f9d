/*
 * Holds a per-thread seeded random and a SecureRandom. The integer helpers draw only from the
 * seeded one.
 */
package app.game;

import java.security.SecureRandom;

/**
 * Controlled Random.
 */
public abstract class RandomUtil {

	public static final RandomHolder seededRandom = new RandomHolder(new PerThreadRandom());
	public static final RandomHolder secureRandom = new RandomHolder(new SecureRandom());

	public static volatile long seed = 8682522807148012L;

	/**
	 * The double in [0,1) is scaled by n and truncated, giving 0 to n-1 for a positive n.
	 */
	public static int nextInt(int n) {
		return (int) (seededRandom.random.nextDouble() * n);
	}

	/**
	 * Range Including Max
	 */
	public static int nextIntInRange(int rangeMin, int rangeMax) {
		// For example, 3 to 5 gives 3 plus floor of d times 3, which is 3, 4 or 5.
		return rangeMin + (int) (seededRandom.random.nextDouble() * ((rangeMax - rangeMin) + 1));
	}

}
