package app.game;

import java.io.File;
import java.lang.reflect.Field;

public final class FileFactory2 implements FieldLookup {
    public static final FileFactory2 INSTANCE = new FileFactory2();

    @Override
    public final Object findFieldValue(String value, Field field) {
        // The field is ignored, and the string becomes a path exactly as given.
        return new File(value);
    }
}
