/*
 * Parses strings to Long via Long.decode, so hex and octal prefixes are accepted, and wraps
 * failures in GameException.
 */
package app.game;

import java.lang.reflect.Field;

public final class LongParser implements FieldLookup {

	public static final LongParser INSTANCE = new LongParser();

	@Override
	public final Object findFieldValue(String value, Field field) {
		try {
			return Long.decode(value);
		} catch (Exception e) {
			throw new GameException(e);
		}
	}
}
