/*
 * Turns a field's text value into a single char, through one shared instance that holds no state.
 */
package app.game;

import java.lang.reflect.Field;

/**
 * CharFieldLookup class.
 */
public final class CharFieldLookup implements FieldLookup {

  /**
   * The singleton.
   */
  public static final CharFieldLookup INSTANCE;

  static {
    INSTANCE = new CharFieldLookup();
  }

  @Override
  public final Object findFieldValue(final String source, final Field field) {
    try {
      final char[] charArray;
      // An empty string fails at index 0 and a null source fails at toCharArray; both surface as a
      // GameException wrapping the cause.
      if((charArray = source.toCharArray()).length > 1) {
        throw new GameException("To many characters in the value");
      }
      return charArray[0];
    } catch(Exception ex) {
      throw new GameException(ex);
    }
  }

}
