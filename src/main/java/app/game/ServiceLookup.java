/*
 * Fetches the raw value for key from the source and passes it through the converter with both
 * class arguments.
 */
package app.game;

public abstract class ServiceLookup {

	public static Object lookup(ValueConverter converter, PropertySource source, String key, Class<?> type, Class<?> valueType) {
		return converter.convert(type, valueType, source.get(key));
	}
}
