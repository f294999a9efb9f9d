/*
 * Holds one shared map from short keys to objects, reached through SHARED.
 */
package app.game;

public final class ServiceHolder2 {
   public static final ServiceHolder2 SHARED = new ServiceHolder2();
   public ShortObjectMap store = new ShortObjectMap();
}
