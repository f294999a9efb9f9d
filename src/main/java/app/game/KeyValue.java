/*
 * Mutable pair of an int key and any value, printed as key=value.
 */
package app.game;

public final class KeyValue
{
	public int key;
	public Object value;

	@Override
	public String toString()
	{
		return key + "=" + value;
	}
}
