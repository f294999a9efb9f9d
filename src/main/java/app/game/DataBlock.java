/*
 * Parses one fixed-layout record from a ByteBuffer: header bytes, a 12-byte name, skipped fields,
 * an entry count and an offset to the entry table. The constructor jumps to that offset to read
 * the entries, then restores the position so the caller resumes right after the header.
 */
package app.game;

import java.nio.ByteBuffer;

public final class DataBlock extends Descriptor {

   public final byte version;
   public byte kind9;
   public byte level;
   public byte entryCount;
   public DataEntry[] entries;

   public DataBlock(byte kind, ByteBuffer stream, short pluginId) {
      super(kind, pluginId);
      this.version = stream.get();
      this.kind9 = stream.get();
      stream.get();
      this.level = stream.get();
      byte[] nameBytes = new byte[12];
      stream.get(nameBytes);
      String label = StringTable2.fromBytes(nameBytes);
      // A blank name leaves whatever string is stored under the display id unchanged.
      if (!label.trim().isEmpty()) {
         Strings2.setString(this.getDisplayId(), label);
      }

      stream.getShort();
      stream.getShort();
      stream.getShort();
      stream.getShort();
      stream.getInt();
      stream.getInt();
      this.entryCount = stream.get();
      stream.get();
      stream.get();
      stream.get();
      FlaggedId dataId = new FlaggedId(stream.getInt());
      int restore = stream.position();
      stream.position(dataId.getValue());
      this.entries = new DataEntry[this.entryCount];

      for(int i = 0; i < this.entryCount; ++i) {
         this.entries[i] = new DataEntry(this.version, stream);
      }

      stream.position(restore);
   }

   /**
    * For code 5 and kind 2 this gives 195000 + 5 + 2000 = 197005.
    */
   public final int getDisplayId() {
      return 195000 + this.code + this.kind * 1000;
   }

   @Override
   public final byte getKind() {
      return this.kind9;
   }

   @Override
   public final short getCode() {
      return (short)this.level;
   }

   @Override
   public final String getLabel() {
      return Strings2.getString(this.getDisplayId());
   }

}
