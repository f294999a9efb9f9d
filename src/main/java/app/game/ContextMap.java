package app.game;

import java.util.Map;

public interface ContextMap
{
  /**
   * Put a key into the Mapped Context and set its value
   * @param key   the mapped context variable name.
   * @param value the value of the mapped context name.
   */
  void put(String key, String value);

  /**
   * Get the value for the supplied key.
   * @param key the mapped context variable name.
   * @return String value.
   */
  String get(String key);

  /**
   * Removes the entry for key.
   */
  void remove(String key);
  /**
   * Returns the entries as a raw Map, so no key or value types are fixed.
   */
  Map getCopyOfContextMap();
}
