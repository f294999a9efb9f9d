/*
 * Turns a config string into a Boolean. "true" or "false" in any case, or "1" or "0", are
 * accepted, and anything else, null included, throws GameException. The Field argument is ignored.
 */
package app.game;

import java.lang.reflect.Field;

public final class BooleanParser implements FieldLookup {
   public static final BooleanParser INSTANCE = new BooleanParser();

   @Override
   public final Object findFieldValue(String value, Field field) {
      Boolean result;
      if (!"true".equalsIgnoreCase(value) && !"1".equals(value)) {
         if (!"false".equalsIgnoreCase(value) && !"0".equals(value)) {
            throw new GameException(StringUtil.concat("Invalid boolean string: ", value));
         }

         result = Boolean.FALSE;
      } else {
         result = Boolean.TRUE;
      }

      return result;
   }
}
