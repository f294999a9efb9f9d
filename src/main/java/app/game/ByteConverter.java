/*
 * Parses field text into a Byte with Byte.decode, accepting forms like "0x1F", "-5" or octal
 * "017"; out-of-range text such as "200" is rethrown as GameException.
 */
package app.game;

import java.lang.reflect.Field;

public final class ByteConverter implements FieldLookup {
   public static final ByteConverter BYTE_CONVERTER = new ByteConverter();

   @Override
   public final Object findFieldValue(String text, Field field) {
      Object result = null;

      try {
         byte value = Byte.decode(text).byteValue();
         result = Byte.valueOf(value);
      } catch (Exception e) {
         throw new GameException(e);
      }

      return result;
   }
}
