package app.game;

import java.util.Iterator;

public final class ItemCollection implements Iterable {
   public IntObjectHashMap items = new IntObjectHashMap();
   public boolean modified = false;


   public final Iterator iterator() {
      IntObjectHashMap map;
      (map = this.items).getClass();
      return new ChunkIterable(map).iterator();
   }
}
