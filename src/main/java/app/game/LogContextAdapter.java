/*
 * Context map that stores nothing: writes are ignored and both reads return null.
 */
package app.game;

import java.util.Map;

public final class LogContextAdapter
  implements ContextMap
{
  public final void put(String key, String value) {}
  
  public final String get(String key)
  {
    return null;
  }
  
  public final void remove(String key) {}
  
  public final Map getCopyOfContextMap()
  {
    return null;
  }
}
