/*
 * Decodes tile maps from a GBA ROM image into RGBA8888 bitmaps, and mirrors bitmaps horizontally,
 * vertically or both. decodeTilesWith reads map entries, decompressing them first when flagged,
 * and picks a palette and colour offset for each entry. It then has the decoder draw each 8x8
 * cell, filling the bitmap left to right and top to bottom. The transform helpers either return a
 * mirrored new bitmap or the source unchanged, or draw mirrored pixels into a target at an offset.
 */
package app.game;

import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class TileMapDecoder {
   /**
    * Shorthand using colour mode 1 and the ROM's palette at paletteOffset, with no fixed palette.
    */
   public static Bitmap decodeTiles(GbaRom rom, TileDecoder3 decoder, int offset, int paletteOffset, int width, int height) {
      return decodeTilesWith(rom, decoder, offset, paletteOffset, width, height, 1, null);
   }

   public static Bitmap decodeTilesWith(GbaRom rom, TileDecoder3 decoder, int offset, int paletteOffset, int width, int height, int colorMode, ColorPalette fixedPalette) {
      ByteBuffer buffer = rom.duplicateBuffer();
      Bitmap bitmap = new Bitmap(width, height, Format.RGBA8888);
      ColorPalette basePalette;
      if(fixedPalette != null) {
         basePalette = fixedPalette;
      } else {
         TextureCache cache = TextureCache.INSTANCE;
         basePalette = cache.getOrCreateBuffer(colorMode, paletteOffset, rom.duplicateBuffer(), rom.getSaveFlag());
      }

      Cache2 palettes = null;
      // True when the palette holds more colours than BitDepths.bitsForLevel gives for this mode.
      // In that case banks index into the one palette instead of loading separate ones.
      boolean multiPalette = basePalette.colors.length > BitDepths.bitsForLevel(colorMode);

      buffer.position(offset);
      // A positive flag read at offset marks compressed data, which is replaced by the
      // decompressed bytes in a little-endian buffer.
      boolean compressed = StringUtil4.readFlag(buffer, 1) > 0;

      if(compressed) {
         buffer = ByteBuffer.wrap(StringUtil4.decompress(offset, buffer)).order(ByteOrder.LITTLE_ENDIAN);
      }

      int x = 0;
      int y = 0;
      ColorPalette palette = basePalette;

      // Stops once fewer than two bytes remain, or earlier when the bitmap is full.
      while(buffer.remaining() > 1) {
         short entry;
         // Mode 2 entries are one unsigned byte (0 to 255), so only tile index bits can be set,
         // and flips and bank stay 0.
         if(colorMode == 2) {
            entry = (short)(buffer.get() & 255);
         } else {
            entry = buffer.getShort();
         }

         // In uncompressed data a zero entry ends the map, while compressed maps draw zero entries
         // as tile 0.
         if(!compressed && entry == 0) {
            break;
         }

         // entry layout: bits 0-9 tile index, bits 10 and 11 flip flags, bits 12-15 palette bank
         int tileIndex = entry & 1023;
         boolean flipX = (entry & 1024) != 0;
         boolean flipY = (entry & 2048) != 0;
         // The & 15 removes sign extension when bit 15 makes the short negative. Example: entry
         // 0x5403 gives tile 3, flipX set, flipY clear and bank 5.
         int bank = entry >> 12 & 15;

         // Separate-palette path: bank 0 uses the base palette, and any other bank loads its own
         // palette, cached per call in palettes. The colour offset passed to drawTile is then
         // reset to 0.
         if(!multiPalette && fixedPalette == null) {
            if(bank == 0) {
               palette = basePalette;
            } else {
               if(palettes == null) {
                  palettes = new Cache2();
               }

               if((palette = (ColorPalette)palettes.get(bank)) == null) {
                  TextureCache cache = TextureCache.INSTANCE;
                  // Banks are 32 bytes apart in mode 1 and 2048 in other modes; for example, mode
                  // 1, bank 3 and paletteOffset 1000 give 1096.
                  int bankOffset = (colorMode == 1 ? 32 : 2048) * bank + paletteOffset;
                  palette = cache.getOrCreateBuffer(colorMode, bankOffset, rom.duplicateBuffer(), rom.getSaveFlag());
                  palettes.put(bank, palette);
               }

               bank = 0;
            }
         } else if(palette.colors.length <= (bank = BitDepths.bitsForLevel(colorMode) * bank)) {
            bank = 0;
         }

         decoder.drawTile(bitmap, x, y, tileIndex, palette, bank, flipX, flipY);
         // Cells advance 8 pixels across a row; at the row's end x returns to 0 and y moves down
         // 8. Decoding ends once y reaches height, so width 16 draws at x 0 and 8, then wraps.
         if((x += 8) < width) {
            continue;
         }

         x = 0;
         if((y += 8) >= height) {
            break;
         }
      }

      return bitmap;
   }

   /**
    * Returns a new bitmap with mirrored pixels, or the very same source object when neither flip
    * is set, so callers cannot count on a separate copy.
    */
   public static Bitmap transformPixmap(Bitmap source, boolean flipX, boolean flipY) {
      Gdx2DPixmap pixmap = source.pixmap;
      int height = pixmap.getHeight();
      int width = pixmap.getWidth();
      if(flipX && flipY) {
         Bitmap result = new Bitmap(width, height, source.getFormat());
         // Blending is off, so copied pixels replace rather than mix with what the new bitmap
         // holds.
         result.setBlending(BlendMode.None);

         for(int row = 0; row < height; ++row) {
            for(int column = 0; column < width; ++column) {
               // With both flips each pixel comes from the opposite corner, so result (0,0) takes
               // source (width-1, height-1).
               int color = source.pixmap.getPixel(width - 1 - column, height - 1 - row);
               result.pixmap.setPixel(column, row, color);
            }
         }

         return result;
      } else if(flipX) {
         Bitmap result = new Bitmap(width, height, source.getFormat());
         result.setBlending(BlendMode.None);

         for(int row = 0; row < height; ++row) {
            for(int column = 0; column < width; ++column) {
               int color = source.pixmap.getPixel(width - 1 - column, row);
               result.pixmap.setPixel(column, row, color);
            }
         }

         return result;
      } else if(flipY) {
         Bitmap result = new Bitmap(width, height, source.getFormat());
         result.setBlending(BlendMode.None);

         for(int row = 0; row < height; ++row) {
            for(int column = 0; column < width; ++column) {
               int color = source.pixmap.getPixel(column, height - 1 - row);
               result.pixmap.setPixel(column, row, color);
            }
         }

         return result;
      } else {
         return source;
      }
   }

   /**
    * Copies the source's mirrored pixels into target, placing the source's top-left area at
    * offsetX, offsetY.
    */
   public static void drawTransformed(Bitmap source, Bitmap target, int offsetX, int offsetY, boolean flipX, boolean flipY) {
      Gdx2DPixmap pixmap = source.pixmap;
      int height = pixmap.getHeight();
      int width = pixmap.getWidth();
      int row;
      int column;
      if(flipX && flipY) {
         for(row = 0; row < height; ++row) {
            for(column = 0; column < width; ++column) {
               int targetX = offsetX + column;
               int targetY = offsetY + row;
               int color = source.pixmap.getPixel(width - 1 - column, height - 1 - row);
               target.pixmap.setPixel(targetX, targetY, color);
            }
         }

      } else if(flipX) {
         for(row = 0; row < height; ++row) {
            for(column = 0; column < width; ++column) {
               // Example: offset (16, 8) with only flipX on an 8-wide source puts source (7, 0) at
               // target (16, 8).
               int targetX = offsetX + column;
               int targetY = offsetY + row;
               int color = source.pixmap.getPixel(width - 1 - column, row);
               target.pixmap.setPixel(targetX, targetY, color);
            }
         }

      } else if(flipY) {
         for(row = 0; row < height; ++row) {
            for(column = 0; column < width; ++column) {
               int targetX = offsetX + column;
               int targetY = offsetY + row;
               int color = source.pixmap.getPixel(column, height - 1 - row);
               target.pixmap.setPixel(targetX, targetY, color);
            }
         }

      }
   }

   /**
    * Mirrors exactly as transformPixmap does, and also returns the source itself when no flip is
    * set.
    */
   public static Bitmap transformPixmapCopy(Bitmap source, boolean flipX, boolean flipY) {
      Gdx2DPixmap pixmap = source.pixmap;
      int height = pixmap.getHeight();
      int width = pixmap.getWidth();
      if(flipX && flipY) {
         Bitmap result = new Bitmap(width, height, source.getFormat());
         result.setBlending(BlendMode.None);

         for(int row = 0; row < height; ++row) {
            for(int column = 0; column < width; ++column) {
               int color = source.pixmap.getPixel(width - 1 - column, height - 1 - row);
               result.pixmap.setPixel(column, row, color);
            }
         }

         return result;
      } else if(flipX) {
         Bitmap result = new Bitmap(width, height, source.getFormat());
         result.setBlending(BlendMode.None);

         for(int row = 0; row < height; ++row) {
            for(int column = 0; column < width; ++column) {
               int color = source.pixmap.getPixel(width - 1 - column, row);
               result.pixmap.setPixel(column, row, color);
            }
         }

         return result;
      } else if(flipY) {
         Bitmap result = new Bitmap(width, height, source.getFormat());
         result.setBlending(BlendMode.None);

         for(int row = 0; row < height; ++row) {
            for(int column = 0; column < width; ++column) {
               // Row 0 of the result takes the source's last row, and each column keeps its
               // position.
               int color = source.pixmap.getPixel(column, height - 1 - row);
               result.pixmap.setPixel(column, row, color);
            }
         }

         return result;
      } else {
         return source;
      }
   }
}
