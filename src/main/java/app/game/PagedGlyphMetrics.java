/*
 * Glyph record holding metric, scale and offset fields, plus a byte store split into lazily
 * allocated 512-byte pages; toString shows glyphCode as a single character.
 */
package app.game;

public final class PagedGlyphMetrics {
   public int glyphCode;
   public byte[][] pages;
   public int cursor = 0;
   public int kerning;
   public int advanceX;
   public int bitmapWidth;
   public int rowWidth;
   public int leftBearing;
   public int topOffset;
   public int flags;
   public float scaleX;
   public float scaleY;
   public float offsetX;
   public float offsetY;

   public final void putByte(int index, int value) {
      if (this.pages == null) {
         this.pages = new byte[128][];
      }

      int pageIndex;
      byte[] page;
      // index >>> 9 selects the page and index & 511 the slot within it, so index 1030 is page 2,
      // slot 6; valid indexes run from 0 to 65535.
      if ((page = this.pages[pageIndex = index >>> 9]) == null) {
         this.pages[pageIndex] = page = new byte[512];
      }

      page[index & 511] = (byte)value;
   }

   @Override
   public final String toString() {
      return Character.toString((char)this.glyphCode);
   }
}
