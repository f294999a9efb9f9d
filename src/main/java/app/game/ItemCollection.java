/*
 * Lets an item collection be iterated as NodeHolder values.
 */
package app.game;

import java.util.Iterator;

public final class ItemCollection implements Iterable<NodeHolder> {
   public Cache2 items = new Cache2();
   public boolean modified = false;


   public final Iterator<NodeHolder> iterator() {
      Cache2 map;
      (map = this.items).getClass();
      return new ChunkIterable(map).iterator();
   }
}
