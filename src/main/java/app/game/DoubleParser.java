/*
 * Turns a field's string value into a boxed double through one shared instance; the field argument
 * itself is never read.
 */
package app.game;

import java.lang.reflect.Field;

public final class DoubleParser implements FieldLookup
{
	public static final DoubleParser INSTANCE = new DoubleParser();

	@Override
	public Object findFieldValue(final String value, final Field field)
	{
		try
		{
			return Double.parseDouble(value);
		}
		catch (Exception e)
		{
			// A null or malformed value, such as "abc", fails in parseDouble and comes back
			// wrapped in GameException.
			throw new GameException(e);
		}
	}
}
