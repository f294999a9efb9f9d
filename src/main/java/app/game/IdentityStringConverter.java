package app.game;

import java.lang.reflect.Field;

/** A String property takes its text as it is. */
public final class IdentityStringConverter implements FieldLookup
{
	public static final IdentityStringConverter INSTANCE = new IdentityStringConverter();

	@Override
	public Object findFieldValue(final String value, final Field field)
	{
		return value;
	}
}
