/*
 * Sprite data for one cell with two sides, each holding four PackedTile slots decoded from a
 * buffer. getFrame picks an animated variant by clock time or falls back to the side's default
 * region. refreshEffect lines an effect sprite's flips up with its slot's bits.
 */
package app.game;

import java.nio.ByteBuffer;

public final class CellSprites {
   public int id;
   public PackedTile[][] slots = new PackedTile[2][4];
   public TextureRegion[] defaults = new TextureRegion[2];
   public TextureRegion[][] variants = null;
   public int[] variantCounts = new int[2];
   public byte mode;
   public byte layer;
   public byte group;
   public byte state;
   public int[] timings = new int[2];
   public VertexSprite[][] effects = null;
   public TextureRegion[] fallbackFrames = null;
   public short counter = 0;

   public CellSprites(int id, ByteBuffer buffer) {
      this.id = id;
      // With a null buffer every slot stays null. Otherwise eight tiles are read in order: side 0
      // slots 0 to 3, then side 1.
      if (buffer != null) {
         for(int side = 0; side < this.slots.length; side++) {
            for(int slot = 0; slot < this.slots[side].length; slot++) {
               this.slots[side][slot] = new PackedTile(buffer);
            }
         }

      }
   }

   public final void setFlags(byte mode, byte layer, byte group, byte state) {
      this.mode = mode;
      this.layer = layer;
      this.group = group;
      this.state = state;
   }

   public final TextureRegion getFrame(int side) {
      boolean animated;
      // A positive count requires variants to be assigned, since it starts as null.
      if (this.variantCounts != null && this.variantCounts[side] > 0) {
         animated = true;
      } else {
         animated = false;
      }

      if (animated) {
         // Cycles through the variants, one every 300 time units.
         int frame = (int)(FrameClock.frameTime / 300L % (long)this.variantCounts[side]);
         return this.variants[side][frame];
      } else {
         return this.defaults[side];
      }
   }

   // Flips the sprite on each axis where its orientation differs from the slot's flags.
   public final VertexSprite refreshEffect(int side, int slot) {
      VertexSprite sprite;
      // effects starts as null and must be assigned before this is called.
      if ((sprite = this.effects[side][slot]) == null) {
         return null;
      } else {
         short bits = this.slots[side][slot].bits;
         // Bit 1024 asks for horizontal mirroring and bit 2048 for vertical.
         boolean wantFlipX = (bits & 1024) != 0;
         boolean wantFlipY = (bits & 2048) != 0;
         boolean flipX = false;
         boolean flipY = false;
         // u greater than u2 means the sprite is already mirrored. For example, a mirrored sprite
         // with bit 1024 clear gets flipX true.
         if ((sprite.u > sprite.u2) != wantFlipX) {
            flipX = true;
         }

         if ((sprite.v > sprite.v2) != wantFlipY) {
            flipY = true;
         }

         sprite.flip(flipX, flipY);
         return this.effects[side][slot];
      }
   }

   public final short getCounter() {
      return this.counter;
   }
}
