/*
 * Resolves a name to the constant of the enum type declared by the given field, using
 * Enum.valueOf; a field type that is not an enum, or an unknown name, surfaces as a GameException.
 */
package app.game;

import java.lang.reflect.Field;

public final class ReflectEnumParser implements FieldLookup {
    public static final ReflectEnumParser INSTANCE = new ReflectEnumParser();

    public ReflectEnumParser() {

    }

    @Override
    public final Object findFieldValue(String fieldName, Field field) {
        final Class type = field.getType();
        try {
            return Enum.valueOf(type, fieldName);
        }
        catch(Exception ex) {
            throw new GameException(ex);
        }
    }
}
