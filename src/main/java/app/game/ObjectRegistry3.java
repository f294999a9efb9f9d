/*
 * Holds one shared HashMap cache, reached through the static instance.
 */
package app.game;

import java.util.HashMap;

public final class ObjectRegistry3 {
   public static ObjectRegistry3 instance = new ObjectRegistry3();
   public HashMap cache = new HashMap();
}
