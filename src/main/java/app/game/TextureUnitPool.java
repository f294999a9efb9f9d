/*
 * Tracks which texture sits on each unit of a contiguous range of texture units, so that drawing
 * the same texture again can reuse its unit instead of rebinding it. bind picks a unit by
 * round-robin (mode 0) or least-recently-used order (mode 1) and binds only on a miss. It returns
 * the absolute unit index and records in hit whether the texture was already resident. reset
 * empties the table that bind relies on.
 */
package app.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.BufferUtils;

import java.nio.IntBuffer;

public final class TextureUnitPool implements ZoneHolder {
   public final Texture[] boundTextures;
   public final int firstUnit;
   public final int unitCount;
   public int cursor;
   public final int mode;
   public final RenderSortKey request;
   public int[] lruOrder;
   public boolean hit;

   public TextureUnitPool(int retries) {
      this(retries, 0);
   }

   public TextureUnitPool(int retries, int mode) {
      this(retries, mode, -1);
   }

   /**
    * Parameters map to fields by position: retries becomes the policy mode, mode becomes firstUnit
    * and offset becomes unitCount. A negative count takes every unit from firstUnit up to the
    * limit, which is capped at 32. For example, a queried limit of 16 with firstUnit 2 gives 14
    * units.
    */
   public TextureUnitPool(int retries, int mode, int offset) {
      this.request = new RenderSortKey();
      this.cursor = 0;
      int limit = Math.min(queryMaxTextureUnits(), 32);
      if (offset < 0) {
         offset = limit - mode;
      }

      if (mode >= 0 && offset >= 0 && mode + offset <= limit) {
         this.mode = retries;
         this.firstUnit = mode;
         this.unitCount = offset;
         this.boundTextures = new Texture[this.unitCount];
         // Only policy 1 gets an order array. It starts as all zeros and holds 0..unitCount-1 only
         // after reset, so reset should run before the first LRU bind.
         this.lruOrder = retries != 1 ? null : new int[this.unitCount];
      } else {
         throw new GameRuntimeException("Illegal arguments");
      }
   }

   /** Forgets every bound texture and makes unit 0 active again (GL_TEXTURE0 is 33984). */
   @Override
   public void reset() {
      java.util.Arrays.fill(this.boundTextures, null);
      if (this.lruOrder != null) {
         for (int i = 0; i < this.unitCount; i++) {
            this.lruOrder[i] = i;
         }
      }
      GameContext2.renderer.activeTexture(33984);
   }

   /**
    * Reads one integer from the renderer into a fresh buffer and returns its first element.
    */
   public static int queryMaxTextureUnits() {
      IntBuffer ibuf = BufferUtils.newIntBuffer(16);
      GameContext2.renderer.getInteger(34930, ibuf);
      return ibuf.get(0);
   }

   /**
    * Returns firstUnit plus the chosen slot, or -1 for any mode other than 0 or 1.
    */
   public int bind(RenderSortKey key) {
      Texture texture = (Texture) key.texture;
      this.hit = false;
      int unit = 0;
      int i;
      int[] order;
      int oldest;
      switch (this.mode) {
         // Searches slots starting at cursor; for example, with 4 units and cursor 1 it checks
         // slots 1, 2, 3 and 0. On a miss the cursor advances first, and the texture replaces
         // whatever occupied the new slot.
         case 0:
            for (i = 0; i < this.unitCount; i++) {
               unit = (i + this.cursor) % this.unitCount;
               if (this.boundTextures[unit] == texture) {
                  this.hit = true;
                  break;
               }
            }

            if (!this.hit) {
               this.cursor = (this.cursor + 1) % this.unitCount;
               this.boundTextures[this.cursor] = texture;
               texture.bind(this.firstUnit + this.cursor);
               unit = this.cursor;
            }

            oldest = unit;
            break;
         case 1:
            // Scans from most to least recently used and stops at a match or at the first empty
            // slot, which the texture then fills.
            for (i = 0; i < this.unitCount; i++) {
               unit = this.lruOrder[i];
               Texture tex = this.boundTextures[unit];
               if (tex == texture) {
                  this.hit = true;
                  break;
               }

               if (tex == null) {
                  break;
               }
            }

            // With no match and no empty slot, the least recently used slot at the end of the
            // order is evicted.
            if (i >= this.unitCount) {
               i = this.unitCount - 1;
            }

            // For example, order [2,0,1,3] with a hit on unit 1 at position 2 becomes [1,2,0,3]; a
            // miss with all slots full evicts unit 3 and gives [3,2,0,1].
            unit = this.lruOrder[i];

            // shift the order down and put the used unit first
            for (order = this.lruOrder; i > 0; --i) {
               order[i] = order[i - 1];
            }

            this.lruOrder[0] = unit;
            if (!this.hit) {
               this.boundTextures[unit] = texture;
               texture.bind(this.firstUnit + unit);
            }

            oldest = unit;
            break;
         default:
            return -1;
      }

      i = this.firstUnit + oldest;
      // On a miss, texture.bind has already made its unit active, so only a hit needs this switch.
      // Either way the returned unit ends up active, which the libgdx unsafe wrap and filter
      // setters below depend on.
      if (this.hit) {
         GameContext2.renderer.activeTexture(33984 + i);
      }

      texture.unsafeSetWrap(key.vertexArray, key.sampler);
      texture.unsafeSetFilter(key.shader, key.buffer);
      return i;
   }
}
