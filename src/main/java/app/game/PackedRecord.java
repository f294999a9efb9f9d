/*
 * Keyed record with up to four optional layers of (flag byte, int) entries, read from or written
 * to a ByteBuffer; bits 0 to 3 of flags say which layers are present.
 */
package app.game;

import java.nio.ByteBuffer;

public final class PackedRecord
{
   public int type;
   public int index;
   public byte flags;
   public ArrayMap layers = new ArrayMap(4);
   
   public PackedRecord(int type, int index)
   {
      this.type = type;
      this.index = index;
      this.flags = 0;
   }
   
   /**
    * Reads an unsigned type byte, an int index and a flags byte, then layers 0 to 3 in order, one
    * for each set bit; for example, flags 5 reads layers 0 and 2.
    */
   public PackedRecord(ByteBuffer buffer)
   {
      this.type = (buffer.get() & 255);
      this.index = buffer.getInt();
      this.flags = buffer.get();
      if ((this.flags & 1) != 0)
         readLayer(0, buffer);
      if ((this.flags & 2) != 0)
         readLayer(1, buffer);
      if ((this.flags & 4) != 0)
         readLayer(2, buffer);
      if ((this.flags & 8) != 0)
         readLayer(3, buffer);
   }
   
   @Override
   public final int hashCode() {
      // Type 3 with index 42 gives 3000042.
      return this.type * 1000000 + this.index;
   }
   
   public final void readLayer(int layer, ByteBuffer buffer) {
      byte count = buffer.get();
      ObjectList list = new ObjectList(count);
      for (int i = 0; i < count; i++) {
         byte flagByte = buffer.get();
         int entryIndex = buffer.getInt();
         list.add(new IndexedByte(entryIndex, flagByte));
      }
      this.layers.put(layer, list);
   }
   
   /**
    * Writes the count and then the entries, but not flags; the layer must exist in layers, or
    * list.size throws.
    */
   public final void writeLayer(int layer, ByteBuffer buffer) {
      ObjectList list = (ObjectList)this.layers.getOrDefault(layer, null);
      buffer.put((byte)list.size);
      EntryIterator3 iterator = list.iterator();
      while (iterator.hasNext()) {
         IndexedByte entry;
         buffer.put((entry = (IndexedByte)iterator.next()).flagByte);
         buffer.putInt(entry.index);
      }
   }
}
