/*
 * Runtime-retained annotation giving a member a key, plus an optional transformer class and
 * default value.
 */
package app.game;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PropertyMapping {
   String key();

   Class propertyTransformer() default FieldLookup.class;

   String defaultValue() default "DO_NOT_OVERWRITE_INITIALIZATION_VALUE";
}
