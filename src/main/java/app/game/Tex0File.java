/*
 * Reads a TEX0 buffer: a header of sizes, then an image table and a palette table, each indexed by
 * label. decodeImage pairs one image with one palette. The palette is decoded for the image's
 * pixel format, then decodePixels maps each pixel byte through it into an RGBA4444 bitmap. Three
 * layouts are handled: whole-byte palette indexes, and two that split each byte between alpha and
 * a palette index.
 */
package app.game;

import com.badlogic.gdx.graphics.Pixmap.Format;
import java.nio.ByteBuffer;
import java.util.Iterator;

public final class Tex0File {
   public static final Logger2 LOG = LoggerFactory.getLogger(Tex0File.class);
   public boolean loaded = false;
   public RecordTable images;
   public OrderedHashMap imageIndex;
   public RecordTable palettes;
   public OrderedHashMap paletteIndex;

   public Tex0File(boolean isDecompileContext, ByteBuffer data) {
      // Both tables take this start position as their base.
      int base = data.position();
      // If the leading int does not match, the error is logged and loaded stays false, with every
      // table and index left null.
      if (data.getInt() != 811091284) {
         LOG.error("Not a valid TEX0 file");
      } else {
         int field1 = data.getInt();
         int field2 = data.getInt();
         int field3 = data.getShort();
         int field4 = data.getShort();
         int field5 = data.getInt();
         int imageByteSize = data.getInt();
         int field6 = data.getInt();
         int field7 = data.getShort();
         int field8 = data.getShort();
         int field9 = data.getInt();
         int compressedImageByteSize = data.getInt();
         int field10 = data.getInt();
         int field11 = data.getInt();
         int field12 = data.getInt();
         int field13 = data.getInt();
         int paletteByteSize = data.getInt();
         this.images = new RecordTable(data, Tex0Image::new, base, new int[]{imageByteSize, compressedImageByteSize});
         this.palettes = new RecordTable(data, ImageDecoder::new, base, new int[]{paletteByteSize});
         // When the flag is set, every image gets flipBit 1, which makes decodePixels zero palette
         // entry 0 for the whole-byte index formats.
         if (isDecompileContext) {
            Iterator iterator = this.images.iterator();

            while(iterator.hasNext()) {
               ((Tex0Image)iterator.next()).flipBit = 1;
            }
         }

         // Each index maps a label to that entry's position in its table.
         this.imageIndex = new OrderedHashMap(this.images.size());
         this.paletteIndex = new OrderedHashMap(this.palettes.size());

         for(int i = 0; i < this.images.size(); ++i) {
            this.imageIndex.put(((Tex0Image)this.images.getItem(i)).label, i);
         }

         for(int i = 0; i < this.palettes.size(); ++i) {
            this.paletteIndex.put(((ImageDecoder)this.palettes.getItem(i)).label, i);
         }

         this.loaded = true;
      }
   }

   /**
    * Same result as decodePixels.
    */
   public static Bitmap renderPixmap(Tex0Image tile, int[] palette) { return decodePixels(tile, palette); }

   public static Bitmap decodePixels(Tex0Image tile, int[] palette) {
      byte[] rawPixels = tile.decodePixels();
      Bitmap bm = null;
      switch(tile.pixelFormat.ordinal()) {
      case 1:
      case 2:
      case 3:
         // This writes into the caller's palette array, so entry 0 stays zero for any later use of
         // that array.
         if (tile.flipBit != 0) {
            palette[0] = 0;
         }

         int color;
         int x;
         int y;
         for(bm = new Bitmap(tile.tileWidth, tile.tileHeight, Format.RGBA4444), bm.setBlending(BlendMode.None), y = 0; y < tile.tileHeight; ++y) {
            for(x = 0; x < tile.tileWidth; ++x) {
               // Pixels are one byte each, in row-major order; the & 255 gives indexes 0 to 255,
               // and any index past the palette leaves that pixel unwritten.
               int index = rawPixels[(y * tile.tileWidth + x)] & 255;
               if (index >= 0 && index < palette.length) {
                  color = palette[index];
                  // rotate ARGB into RGBA
                  color = color << 8 | color >>> 24;
                  bm.pixmap.setPixel(x, y, color);
               }
            }
         }

         return bm;
      case 0:
         bm = new Bitmap(tile.tileWidth, tile.tileHeight, Format.RGBA4444);
         bm.setBlending(BlendMode.None);

         for(y = 0; y < tile.tileHeight; ++y) {
            for(x = 0; x < tile.tileWidth; ++x) {
               byte value = rawPixels[(y * tile.tileWidth + x)];
               // 3-bit alpha in the top bits, 5-bit palette index below
               int alpha = value >> 5 & 7;
               // The 3-bit alpha is widened to 5 bits, then to 8 on the next line: 7 gives 31 then
               // 255, and 4 gives 18 then 148.
               alpha = alpha << 2 | alpha >> 1;
               // The index runs 0 to 31 unchecked, so the palette must hold at least 32 entries.
               color = (alpha << 3 | alpha >> 2) << 24 | palette[value & 31] & 16777215;
               color = color << 8 | color >>> 24;
               bm.pixmap.setPixel(x, y, color);
            }
         }

         return bm;
      case 5:
         bm = new Bitmap(tile.tileWidth, tile.tileHeight, Format.RGBA4444);
         bm.setBlending(BlendMode.None);

         for(y = 0; y < tile.tileHeight; ++y) {
            for(x = 0; x < tile.tileWidth; ++x) {
               byte value = rawPixels[(y * tile.tileWidth + x)];
               // 5-bit alpha in the top bits, 3-bit palette index below
               int alpha = value >> 3 & 31;
               // Widens the 5-bit alpha to 8 bits by copying its top bits low, so 31 gives 255 and
               // 16 gives 132.
               alpha = alpha << 3 | alpha >> 2;
               // The index runs 0 to 7, so the palette needs at least 8 entries.
               int rgb = palette[value & 7];
               color = alpha << 24 | rgb & 16777215;
               color = color << 8 | color >>> 24;
               bm.pixmap.setPixel(x, y, color);
            }
         }

         return bm;
      // Any other format is logged and the method returns null.
      default:
         LOG.info(TextBuilders.newBuilder("Unsupported format: ").append(tile.pixelFormat).toString());
         return bm;
      }
   }

   public final Bitmap decodeImage(int index, int paletteNum) {
      Tex0Image tile = (Tex0Image)this.images.getItem(index);
      // paletteNum selects the palette entry, which is decoded according to this image's pixel
      // format before its pixels are mapped.
      int[] palette = ((ImageDecoder)this.palettes.getItem(paletteNum)).decodePixels(tile.pixelFormat);
      return decodePixels(tile, palette);
   }
}
