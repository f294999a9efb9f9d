/*
 * Reads a fixed header of twelve short values from a buffer, skipping the slots in between, and
 * converts a 16-bit angle to degrees.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ShortHeader {
   public short field0;
   public short field1;
   public short field2;
   public short field3;
   public short field4;
   public short field5;
   public short field6;
   public short field7;
   public short field8;
   public short field9;
   public short field10;
   public short field11;

   /**
    * Reads 22 shorts (44 bytes) from the buffer's current position in its current byte order,
    * keeping 12; the discarded reads keep later fields at their offsets, and fewer bytes left
    * throws BufferUnderflowException.
    */
   public ShortHeader(ByteBuffer buffer) {
      this.field0 = buffer.getShort();
      buffer.getShort();
      this.field1 = buffer.getShort();
      buffer.getShort();
      buffer.getShort();
      buffer.getShort();
      buffer.getShort();
      buffer.getShort();
      buffer.getShort();
      this.field2 = buffer.getShort();
      buffer.getShort();
      this.field3 = buffer.getShort();
      buffer.getShort();
      this.field4 = buffer.getShort();
      this.field5 = buffer.getShort();
      buffer.getShort();
      this.field6 = buffer.getShort();
      this.field7 = buffer.getShort();
      this.field8 = buffer.getShort();
      this.field9 = buffer.getShort();
      this.field10 = buffer.getShort();
      this.field11 = buffer.getShort();
   }

   public static float toDegrees(short value) {
      // Masking with 0xFFFF makes the short unsigned, so a full turn is 65536 units: -16384
      // becomes 49152, which gives 270 degrees; the added 360s and modulos keep the result in [0,
      // 360).
      return (((float)(value & '\uffff') / 65536.0F * 360.0F + 360.0F) % 360.0F + 360.0F) % 360.0F;
   }
}
