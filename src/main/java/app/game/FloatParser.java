/*
 * Turns a text value into a Float with Float.parseFloat, ignores the field, and wraps any failure,
 * null input included, in GameException.
 */
package app.game;

import java.lang.reflect.Field;

public final class FloatParser implements FieldLookup
{
	public static final FloatParser INSTANCE = new FloatParser();

	@Override
	public Object findFieldValue(final String value, final Field field)
	{
		try
		{
			return Float.parseFloat(value);
		}
		catch (Exception e)
		{
			throw new GameException(e);
		}
	}
}
