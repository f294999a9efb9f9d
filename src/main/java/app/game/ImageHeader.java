/*
 * Parses a 20-byte image header from a buffer into flags, a format, a kind byte that must be 0 to
 * 3, a block count and four offsets. The format is then mapped to a code, and the low flag bits
 * are read as booleans. Input that is too short leaves every field at its default.
 */
package app.game;

import java.nio.ByteBuffer;
import java.util.Objects;

public final class ImageHeader extends Descriptor {
   public short[] offsets;
   public PaletteHeader2[] blocks;
   public byte flags = 0;
   public byte format = 0;

   public ImageHeader(short code, GameWorld archive, ByteBuffer data) {
      super((byte)2, code);
      Objects.requireNonNull(archive);
      BattleType battleType = BattleType.DEFAULT;
      this.offsets = new short[4];
      // The reads below consume exactly 20 bytes, so a shorter buffer keeps flags and format at 0,
      // offsets all zero and no blocks.
      if (data.remaining() < 20) {
         this.blocks = new PaletteHeader2[0];
      } else {
         this.flags = data.get();
         this.format = data.get();
         byte kind = data.get();
         switch(kind) {
         case 0:
         case 1:
         case 2:
         case 3:
            battleType = BattleType.DEFAULT;
            break;
         default:
            // Any kind outside 0 to 3 stops parsing, with the kind value as the message.
            throw new RuntimeException(StringUtil.concat(kind, ""));
         }

         // The count is read as an unsigned byte, so 0xFF gives 255 slots, not -1.
         this.blocks = new PaletteHeader2[data.get() & 0xFF];

         for(int i = 0; i < this.offsets.length; ++i) {
            this.offsets[i] = data.getShort();
         }

         int unkByte1 = data.get();
         data.position(data.position() + 3);
         int unkByte2 = data.get();
         int unkByte3 = data.get();
         int w = data.getShort();
      }
   }

   public final String getLabel() {
      return Strings2.getText(TextCategory.MESSAGES, 190, this.code);
   }

   public final byte getKind() {
      return this.format;
   }

   public final short getCode() {
      // format is a signed byte, so stored values 128 to 255 arrive negative and come back
      // unchanged here; 48 to 91 shift down by one, so 60 gives 59.
      if (this.format < 47) {
         return (short)this.format;
      } else if (this.format == 47) {
         return 40;
      } else if (this.format < 92) {
         return (short)(this.format - 1);
      }

      // Formats from 92 upwards map onto individual codes
      switch(this.format) {
      case 92:
         return 71;
      case 93:
         return 4;
      case 94:
         return 70;
      case 95:
         return 74;
      case 96:
         return 75;
      case 97:
         return 69;
      case 98:
         return 42;
      case 99:
         return 41;
      case 100:
         return 91;
      case 101:
         return 40;
      case 102:
         return 92;
      case 103:
         return 93;
      case 104:
         return 94;
      // Formats 105 to 127 have no mapping.
      default:
         return 0;
      }
   }

   public final boolean hasAlpha() {
      return (this.flags & 1) != 0;
   }

   public final boolean hasColorKey() {
      return (this.flags & 2) != 0;
   }
}
