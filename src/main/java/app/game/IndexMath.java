/*
 * Maps value to base + (value - offset) / step, truncated; (25, 5, 10, 3) gives 5.
 */
package app.game;

public abstract class IndexMath
{
	public static int computeIndex(int value, int offset, int step, int base)
	{
		return base + (value - offset) / step;
	}
}
