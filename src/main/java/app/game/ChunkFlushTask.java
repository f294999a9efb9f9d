package app.game;

public final class ChunkFlushTask implements Runnable {
   public final ChunkStore chunkStore;

   public ChunkFlushTask(ChunkStore chunkStore) {
      this.chunkStore = chunkStore;
   }

   @Override
   public final void run() {
      ChunkIterable items = new ChunkIterable(this.chunkStore.chunks);
      // The cast requires the iterable to hand out an ArrayCursor, otherwise
      // ClassCastException is thrown.
      ArrayCursor iterator = (ArrayCursor)items.iterator();

      while (iterator.hasNext()) {
         ChunkEntry entry = (ChunkEntry)iterator.currentItem();
         ChunkStore.flush(entry);
      }
   }
}
