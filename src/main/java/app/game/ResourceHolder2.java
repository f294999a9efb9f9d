/*
 * Shared singleton holding a short-keyed object pool.
 */
package app.game;

public final class ResourceHolder2 {
   public static ResourceHolder2 instance = new ResourceHolder2();
   public ShortObjectMap pool = new ShortObjectMap();

}
