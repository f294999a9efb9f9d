/*
 * Parses text as a Short with Short.decode, which accepts hex and octal prefixes, and wraps any
 * failure in GameException.
 */
package app.game;

import java.lang.reflect.Field;

public final class ShortParser implements FieldLookup {
   public static final ShortParser INSTANCE = new ShortParser();

   @Override
   public final Object findFieldValue(String text, Field field) {
      try {
         return Short.decode(text);
      } catch (Exception e) {
         throw new GameException(e);
      }
   }
}
