package app.game;

import java.util.HashSet;

/** The shared resources that currently hold GPU data; every change locks on the set. */
public final class ObjectRegistry4 {
   public static final HashSet<Object> registry = new HashSet<>();

   private ObjectRegistry4() {
   }

   public static void register(Object resource) {
      synchronized (registry) {
         registry.add(resource);
      }
   }
}
