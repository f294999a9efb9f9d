/*
 * Header record with two shapes, chosen by type. Type 1 carries length, flags, sequence, version
 * and the compressed and encrypted flags; type 2 carries a single short. Each constructor throws a
 * RuntimeException for any other type. The getters read only type-1 fields, which stay zero or
 * false in a type-2 header.
 */
package app.game;

public final class PacketHeader3 {
   public byte type;
   public short length;
   public byte flags;
   public byte sequence;
   public byte version;
   public boolean compressed;
   public boolean encrypted;
   public short shortValue;

   public PacketHeader3(byte type, short length, byte flags, byte sequence, byte version, boolean compressed, boolean encrypted) {
      if(type == 1) {
         this.type = type;
         this.length = length;
         this.flags = flags;
         this.sequence = sequence;
         this.version = version;
         this.compressed = compressed;
         this.encrypted = encrypted;
      } else {
         throw new RuntimeException("");
      }
   }

   public PacketHeader3(byte type, short value) {
      if(type == 2) {
         this.type = type;
         this.shortValue = value;
      } else {
         throw new RuntimeException("");
      }
   }

   public final short getLength() {
      return this.length;
   }

   public final byte getSequence() {
      return this.sequence;
   }

   public final boolean isEncrypted() {
      return this.encrypted;
   }

   public final boolean isCompressed() {
      return this.compressed;
   }

   public final byte getVersion() {
      return this.version;
   }
}
