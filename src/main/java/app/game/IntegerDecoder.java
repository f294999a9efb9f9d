/*
 * Ignores the Field and parses the string with Integer.decode, accepting decimal, 0x, # and
 * leading-zero octal forms.
 */
package app.game;

import java.lang.reflect.Field;

public final class IntegerDecoder implements FieldLookup {
    public static final IntegerDecoder INSTANCE = new IntegerDecoder();

    @Override
    public final Object findFieldValue(String value, Field field) {
        try {
            return Integer.decode(value);
        } catch (Exception throwable) {
            throw new GameException(throwable);
        }
    }
}
