package app.game;

import java.lang.reflect.Field;

/** A Class property names the class, which is loaded by that name. */
public final class ClassLoaderResolver implements FieldLookup
{
	public static final ClassLoaderResolver INSTANCE = new ClassLoaderResolver();

	@Override
	public Object findFieldValue(final String value, final Field field)
	{
		try
		{
			return Class.forName(value);
		}
		catch (Exception e)
		{
			throw new GameException(e);
		}
	}
}
