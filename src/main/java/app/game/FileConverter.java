/*
 * Turns a string into a File at that path for any field; the Field argument is never consulted,
 * and INSTANCE is shared.
 */
package app.game;

import java.io.File;
import java.lang.reflect.Field;

public final class FileConverter implements FieldLookup {
    public static final FileConverter INSTANCE = new FileConverter();

    @Override
    public final Object findFieldValue(String value, Field field) {
        return new File(value);
    }
}
