/*
 * Converts field text to an InetAddress. Blank or whitespace-only text gives null; anything else
 * goes through InetAddress.getByName, which may do a DNS lookup. Any failure is rethrown as
 * GameException.
 */
package app.game;

import java.lang.reflect.Field;
import java.net.InetAddress;

public final class InetAddressConverter implements FieldLookup {
   public static final InetAddressConverter INSTANCE = new InetAddressConverter();

   @Override
   public Object findFieldValue(String value, Field field) {
      if (value.trim().isEmpty()) {
         return null;
      } else {
         try {
            return InetAddress.getByName(value);
         } catch (Exception e) {
            throw new GameException(e);
         }
      }
   }
}
