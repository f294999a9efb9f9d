package app.game;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The shared registry of cached objects by key (CacheRegistryClearTask empties it). A stand-in: the tree
 * names only its clear, so nothing fills it yet.
 */
public final class CacheRegistry {
   public static final ConcurrentHashMap<Object, Object> entries = new ConcurrentHashMap<>();

   private CacheRegistry() {
   }

   public static void clear() {
      entries.clear();
   }
}
