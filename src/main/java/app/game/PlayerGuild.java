/*
 * Wraps an EnemySpec together with a Cache2 of QueueEntry objects keyed by int id. Each cache read
 * holds the cache's own monitor, and the entry's owner ClickState is what callers get back.
 * pending is a one-shot flag that consumePending clears.
 */
package app.game;

public final class PlayerGuild {
   public final EnemySpec data;
   public final Cache2 lock = new Cache2();
   public boolean pending;

   public PlayerGuild(EnemySpec data) {
      this.data = data;
   }

   public final String getTitle() {
      return this.data.label;
   }

   public final EnemySpec getData() {
      return this.data;
   }

   public final QueueEntry[] getAllEntries() {
      synchronized (this.lock) {
         // The array is built while the lock is held, so no concurrent change to the cache can
         // happen during the copy.
         return (QueueEntry[])new ChunkIterable(this.lock).toArray(new QueueEntry[0]);
      }
   }

   public final ClickState getItem(int id) {
      synchronized (this.lock) {
         QueueEntry entry = (QueueEntry)this.lock.get(id);
         return entry != null ? entry.owner : null;
      }
   }

   // Uses the spec's own tag text when set, else the shared text table.
   public final String getItemName(ClickState item) {
      String name;
      // An empty tag at the item's index falls back to the lookup by the item's labelKey.
      return !(name = this.data.tags[item.index]).isEmpty() ? name : Strings2.lookup(item.labelKey);
   }

   public final boolean tryMove(int id, short flag) {
      QueueEntry entry;
      synchronized (this.lock) {
         entry = (QueueEntry)this.lock.get(id);
      }

      // The spec's flag test runs after the lock is released; an unknown id gives false.
      return entry == null ? false : this.data.hasFlag(entry.owner, flag);
   }

   public final boolean consumePending() {
      // After being set, the flag reports true once; later calls return false until it is set
      // again.
      if (this.pending) {
         this.pending = false;
         return true;
      } else {
         return false;
      }
   }
}
