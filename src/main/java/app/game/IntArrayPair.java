/*
 * Pairs a keys array with a values array, storing both references as given.
 */
package app.game;

public final class IntArrayPair
{
	public int[] keys;
	public int[] values;

	public IntArrayPair(int[] keys, int[] values)
	{
		this.keys = keys;
		this.values = values;
	}
}
