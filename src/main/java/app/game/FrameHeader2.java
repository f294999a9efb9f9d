/*
 * Parses a fixed-layout parameter record from a buffer and exposes some of its fields converted
 * from fixed point. The constructor reads the fields in strict order and skips reserved shorts.
 * Depending on the enabled flag it then reads either an offset, size and length triple or three
 * value fields, so the buffer must be positioned at the record's start.
 */
package app.game;

import java.nio.ByteBuffer;

public final class FrameHeader2 extends BaseParam {

   public FrameHeader2(byte type, short timestamp, short index, ByteBuffer data) {
      super(index, data);
      this.index = data.getShort();
      data.getShort();
      this.kind = BaseParam.mapCode(data.get());
      this.state = data.get();
      // A record with timestamp 136 and index 0 is forced to state 2, whatever the buffer holds.
      if (timestamp == 136 && index == 0) {
         this.state = 2;
      }

      this.enabled = data.getShort() == 1;
      if (this.enabled) {
         this.offset = data.getShort();
         this.size = data.getShort();
         this.length = data.getShort();
      } else {
         this.baseValue = data.getShort();
         this.scaledValue = data.getShort();
         this.altValue = data.getShort();
      }

      this.scale = data.getShort();
      this.multiplier = data.getShort();
      data.getShort();
   }

   // Values are stored as fixed point with 4 fractional bits.
   @Override
   public final short getBaseValue() {
      return (short)(this.baseValue >> 4);
   }

   @Override
   public final void setBaseValue(short value) {
      // Example: value 3 is stored as 3 * 16 + 8 = 56 and reads back as 56 >> 4 = 3; the added 8
      // is half a unit.
      this.baseValue = (short)(value * 16 + 8);
   }

   @Override
   public final short getAltValue() {
      return (short)(this.altValue >> 4);
   }

   @Override
   public final void setAltValue(short value) {
      this.altValue = (short)(value * 16 + 8);
   }

   @Override
   public final float getScaledValue() {
      return this.scaledValue / 16.0F;
   }

   @Override
   public final void setScaledValue(float value) {
      // Truncates toward zero: 1.53 becomes (int) 24.48 = 24, which reads back as 1.5.
      this.scaledValue = (short)((int)(value * 16.0F));
   }
}
