package app.game;

/**
 * An open hash of object keys (HashBase) under the names its reverse iterators read: the key slots
 * as elements, FREE as EMPTY and REMOVED as DELETED.
 */
public abstract class SentinelList extends HashBase {
   public static final Object EMPTY = FREE;
   public static final Object DELETED = REMOVED;

   /** The same array as keys, kept in step whenever the table is made anew. */
   public transient Object[] elements;
   /** Set by an iterator while it removes an entry through the table. */
   public boolean iterating;

   public SentinelList() {
   }

   public SentinelList(int initialCapacity) {
      super(initialCapacity);
   }

   @Override
   public int allocate(int requested) {
      int capacity = super.allocate(requested);
      this.elements = this.keys;
      return capacity;
   }
}
