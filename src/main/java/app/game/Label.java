/*
 * Annotation kept at runtime, holding a single string readable through reflection.
 */
package app.game;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Label {
    String value();
}
