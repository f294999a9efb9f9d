/*
 * Holds the pixel data of a sheet of 8x8 tiles and turns it into RGBA8888 bitmaps through a colour
 * palette. Depth 1 packs two 4-bit indices per byte (32 bytes per tile); depth 2 uses one 8-bit
 * index per byte (64 bytes per tile). toPixmap renders the whole sheet, tileWidth tiles across.
 * drawTile paints one tile into an existing bitmap with optional flips and a palette offset.
 * decodeTile makes a standalone 8x8 bitmap for one tile.
 */
package app.game;

import com.badlogic.gdx.graphics.Pixmap.Format;
import java.nio.ByteBuffer;

public final class TileDecoder3 {
   public byte[] data;
   public final int depth;
   public int tileWidth;

   public TileDecoder3(int offset, int tileWidth, int tileHeight, int depth, ByteBuffer buffer) {
      this.tileWidth = tileWidth;
      // Depth 1 expects 32 bytes per tile and depth 2 expects 64; any other depth throws.
      if (depth == 1) {
         buffer.position(offset);
         // A flag read at offset selects a compressed block, which StringUtil4.decompress unpacks
         // starting from offset. Otherwise raw bytes are read: for example, 4 by 2 tiles at depth
         // 1 is 4*2*32 = 256 bytes.
         if (StringUtil4.readFlag(buffer, 1) > 0) {
            this.data = StringUtil4.decompress(offset, buffer);
         } else {
            this.data = new byte[tileWidth * tileHeight * 32];
            buffer.get(this.data);
         }
      } else {
         if (depth != 2) {
            throw new RuntimeException("uhhh");
         }

         buffer.position(offset);
         if (StringUtil4.readFlag(buffer, 1) > 0) {
            this.data = StringUtil4.decompress(offset, buffer);
         } else {
            this.data = new byte[tileWidth * tileHeight * 64];
            buffer.get(this.data);
         }
      }

      this.depth = depth;
   }

   // pixels are stored as 8x8 tiles; x and y walk through one tile before moving to the next
   public final Bitmap toPixmap(ColorPalette palette) {
      byte[] data;
      int x;
      int y;
      Bitmap pixmap;
      if (this.depth == 1) {
         x = 0;
         y = 0;
         // Height is computed left to right in integer steps. For example, 256 bytes with
         // tileWidth 4 gives 256/2 = 128, then /4 = 32, then *8 = 256, then /16 = 16 pixels, which
         // is two tile rows.
         pixmap = new Bitmap(this.tileWidth * 8, this.data.length / 2 / this.tileWidth * 8 / 16, Format.RGBA8888);

         for(int index = 0; index < (data = this.data).length; ++index) {
            byte value = data[index];
            // two 4-bit colour indices per byte, low nibble first
            int low = value & 15;
            int high = value >> 4 & 15;
            // Index 0 is never written, so those pixels keep whatever the new bitmap holds.
            if (low > 0) {
               pixmap.pixmap.setPixel(x, y, palette.colors[low]);
            }

            if (high > 0) {
               pixmap.pixmap.setPixel(x + 1, y, palette.colors[high]);
            }

            x += 2;
            // After each 8-pixel row of a tile, x steps back 8 and y moves down one. After the
            // eighth row, y returns to the tile's top and x stays advanced, which moves on to the
            // next tile. Once x reaches the sheet width, it wraps to 0 and y drops 8 to the next
            // row of tiles.
            if (x % 8 == 0) {
               if (++y % 8 == 0) {
                  y -= 8;
               } else {
                  x -= 8;
               }

               if (x == this.tileWidth * 8) {
                  x = 0;
                  y += 8;
               }
            }
         }
      } else {
         x = 0;
         y = 0;
         // Same formula with 4 in place of 2: 512 bytes at tileWidth 4 gives 512/4/4*8/16 = 16
         // pixels high.
         pixmap = new Bitmap(this.tileWidth * 8, this.data.length / 4 / this.tileWidth * 8 / 16, Format.RGBA8888);

         for(int index = 0; index < (data = this.data).length; ++index) {
            // Here the whole byte is the index, masked to 0..255, and index 0 is drawn like any
            // other.
            int colorIndex = data[index] & 255;
            pixmap.pixmap.setPixel(x, y, palette.colors[colorIndex]);
            ++x;
            if (x % 8 == 0) {
               if (++y % 8 == 0) {
                  y -= 8;
               } else {
                  x -= 8;
               }

               if (x == this.tileWidth * 8) {
                  x = 0;
                  y += 8;
               }
            }
         }
      }

      return pixmap;
   }

   public final void drawTile(Bitmap target, int left, int top, int tileIndex, ColorPalette palette, int paletteOffset, boolean flipX, boolean flipY) {
      // Works out to 32 bytes per tile at depth 1 and 64 at depth 2.
      int bytesPerTile = this.depth == 1 ? 2 : 1;
      bytesPerTile = 64 / bytesPerTile;
      int x = 0;
      int y = 0;
      byte[] data = this.data;
      int start = tileIndex * bytesPerTile;

      // Stops at the tile's end or the data's end, so a tileIndex past the data draws nothing.
      for(int index = start; index < start + bytesPerTile && index < data.length; ++index) {
         if (this.depth == 1) {
            byte value = data[index];
            int low = value & 15;
            int high = value >> 4 & 15;
            if (low > 0) {
               // Flipping mirrors within the 8x8 cell, so x 0 lands at 7 and y 2 lands at 5.
               int offsetX = flipX ? 8 - x - 1 : x;
               int offsetY = flipY ? 8 - y - 1 : y;
               // paletteOffset shifts each index: index 3 with offset 16 reads colors[19]. At
               // depth 1, only nonzero indices are drawn, so offset entries for index 0 are never
               // used.
               target.pixmap.setPixel(left + offsetX, top + offsetY, palette.colors[low + paletteOffset]);
            }

            if (high > 0) {
               int offsetX = flipX ? 8 - (x + 1) - 1 : x + 1;
               int offsetY = flipY ? 8 - y - 1 : y;
               target.pixmap.setPixel(left + offsetX, top + offsetY, palette.colors[high + paletteOffset]);
            }

            x += 2;
         } else {
            int offsetX = flipX ? 8 - x - 1 : x;
            int offsetY = flipY ? 8 - y - 1 : y;
            // At depth 2 the offset is added to every index, including 0.
            int colorIndex = (data[index] & 255) + paletteOffset;
            target.pixmap.setPixel(left + offsetX, top + offsetY, palette.colors[colorIndex]);
            ++x;
         }

         if (x == 8) {
            ++y;
            x = 0;
         }
      }

   }

   public final Bitmap decodeTile(int tileIndex, ColorPalette palette) {
      if (this.depth == 1) {
         boolean drawn = false;
         Bitmap pixmap = new Bitmap(8, 8, Format.RGBA8888);

         for(int row = 0; row < 8; ++row) {
            for(int column = 0; column < 4; ++column) {
               // Each tile starts at tileIndex*32, with 4 bytes per row. For example, tile 2, row
               // 1, column 3 reads byte 4 + 64 + 3 = 71.
               int index = row * 4 + tileIndex * 32 + column;
               // Bytes past the end of data read as 0, so a truncated tile comes out blank instead
               // of throwing.
               byte value = index >= this.data.length ? 0 : this.data[index];
               int high = value >> 4 & 15;
               int low = value & 15;
               if (low > 0) {
                  drawn = true;
                  pixmap.pixmap.setPixel(column * 2, row, palette.colors[low]);
               }

               if (high > 0) {
                  drawn = true;
                  pixmap.pixmap.setPixel(column * 2 + 1, row, palette.colors[high]);
               }
            }
         }

         // a tile without any visible pixel yields no pixmap
         if (!drawn) {
            pixmap.dispose();
            pixmap = null;
         }

         // At depth 1, callers must handle a null result for an empty tile.
         return pixmap;
      }

      // At depth 2 a bitmap is always returned, and index 0 is drawn with colors[0].
      Bitmap pixmap = new Bitmap(8, 8, Format.RGBA8888);

      for(int row = 0; row < 8; ++row) {
         for(int column = 0; column < 8; ++column) {
            int index = row * 8 + tileIndex * 64 + column;
            byte value = index >= this.data.length ? 0 : this.data[index];
            pixmap.pixmap.setPixel(column, row, palette.colors[value & 255]);
         }
      }

      return pixmap;
   }
}
