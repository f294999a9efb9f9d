/*
 * Callback that returns a value for a named reflected field.
 */
package app.game;

import java.lang.reflect.Field;

public interface FieldLookup {
    public Object findFieldValue(String name, Field field);
}
