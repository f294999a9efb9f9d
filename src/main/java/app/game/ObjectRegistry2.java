/*
 * A HashMap of Nickname entries keyed by int, iterated over its values, with a locked flag.
 */
package app.game;

import java.util.HashMap;
import java.util.Iterator;

public final class ObjectRegistry2 implements Iterable {
   public HashMap<Integer, Nickname> entries = new HashMap<>();
   public boolean locked = false;

   @Override
   public final Iterator iterator() {
      return this.entries.values().iterator();
   }
}
