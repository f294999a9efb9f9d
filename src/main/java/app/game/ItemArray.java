package app.game;

import java.nio.ByteBuffer;

public final class ItemArray {
   public final SpriteSet2[] items;

   public ItemArray(int position, int size, IndexSource source, int count, byte kind, ByteBuffer buffer) {
      // Seeks first; items then read one after another from the shared buffer. They are numbered
      // from the source's start index, or from 0 when source is null: start 10 with count 3 gives
      // 10, 11, 12.
      buffer.position(position);
      this.items = new SpriteSet2[count];

      for(int index = 0; index < count; ++index) {
         this.items[index] = new SpriteSet2(index + (source == null ? 0 : source.getStartIndex()), buffer);
      }

   }

   public final SpriteSet2[] getItems() {
      return this.items;
   }
}
