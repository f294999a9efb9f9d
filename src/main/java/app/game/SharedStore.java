/*
 * Holds one static INSTANCE whose public store field is a ShortObjectMap.
 */
package app.game;

public final class SharedStore
{
  public static final SharedStore INSTANCE = new SharedStore();
  public ShortObjectMap store = new ShortObjectMap();
}
