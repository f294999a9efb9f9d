package app.game;

import java.util.AbstractCollection;

/** A live view of a ValueMap as a collection; subclasses say what it holds (keys or values). */
public abstract class MapCollection extends AbstractCollection {
   public final ValueMap owner;

   public MapCollection(ValueMap owner, int unused) {
      this.owner = owner;
   }

   public abstract boolean containsValue(Object value);

   public abstract boolean removeValue(Object value);

   @Override
   public final boolean contains(Object value) {
      return this.containsValue(value);
   }

   @Override
   public final boolean remove(Object value) {
      return this.removeValue(value);
   }

   @Override
   public final int size() {
      return this.owner.size();
   }

   @Override
   public final void clear() {
      this.owner.clear();
   }
}
