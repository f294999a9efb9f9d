/*
 * Loads a tile map from a file section and turns it into a pixmap by copying tile graphics from a
 * loader's pixel data. load must run first: it checks the header, reads the width and height, and
 * fills tiles with one 16-bit entry per map cell. decode then copies each referenced tile,
 * flipping it when the entry asks, and appends the bytes in map order. It also records each
 * entry's palette per pixel in alphaPixels and hands the result to toPixmap.
 */
package app.game;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class TileDecoder extends PixmapBuilder
{
   public FileSection section;
   public short[] tiles;

   public TileDecoder(FileSection section)
   {
      this.section = section;
   }

   public final void load()
   {
      ByteBuffer buffer = this.section.readBuffer(false);
      // Sixteen header bytes are skipped before the tag is checked.
      buffer.getInt();
      buffer.getShort();
      buffer.getShort();
      buffer.getInt();
      buffer.getShort();
      buffer.getShort();
      int magic;
      // Any other tag stops loading with an exception whose message is the value read.
      if ((magic = buffer.getInt()) == 1396920910)
      {
         buffer.getInt();
         super.width = buffer.getShort();
         super.height = buffer.getShort();
         buffer.getInt();
         // The stored length is in bytes at two per entry, so 2048 gives 1024 tiles.
         this.tiles = new short[buffer.getInt() / 2];

         for (int i = 0; i < this.tiles.length; ++i)
         {
            this.tiles[i] = buffer.getShort();
         }

      }
      else
      {
         throw new RuntimeException(Strings.concat("", magic));
      }
   }

   public final Bitmap decode(PaletteTexture texture, SampleLoader loader)
   {
      // Format 1 is changed to 2 on the loader itself, so the loader keeps the new value after
      // this call.
      if (loader.format == 1)
      {
         loader.format = 2;
      }

      super.orientation = loader.orientation;
      super.stride = loader.stride;
      super.format = loader.format;
      super.pitch = loader.pitch;
      int tilePixels = super.stride * super.stride;
      // With stride 8 and pitch 4, a tile has 64 pixels and 32 bytes.
      int tileBytes = tilePixels * super.pitch / 8;
      // Sized at one byte per pixel for every tile, which already fits a pitch of up to 8; the
      // growth checks below handle anything larger.
      byte[] output = new byte[this.tiles.length * tilePixels];
      int outputLength = 0;
      super.alphaPixels = new byte[this.tiles.length * tilePixels];

      for (int tile = 0; tile < this.tiles.length; ++tile)
      {
         // bits 0-9: tile index, bit 10: horizontal flip, bit 11: vertical flip, bits 12-15: palette
         short entry = this.tiles[tile];
         // Example: entry 0x1C05 gives tile index 5, both flips set and palette 1.
         short index = (short)(entry & 1023);
         boolean flipVertical = (byte)(entry >> 11 & 1) != 0;
         byte palette = (byte)(entry >> 12 & 15);
         boolean flipHorizontal = (byte)(entry >> 10 & 1) != 0;

         // Every pixel of the cell gets the entry's palette number, one byte per pixel.
         for (int i = 0; i < tilePixels; ++i)
         {
            super.alphaPixels[tile * tilePixels + i] = palette;
         }

         if (!flipHorizontal && !flipVertical)
         {
            byte[] source = loader.pixels;
            // Tiles are read from the loader's pixels by index: index 5 with 32-byte tiles starts
            // at byte 160.
            int start = index * tileBytes;
            int end = outputLength + tileBytes;
            // When the next tile would not fit, the array grows to at least double its size,
            // keeping the bytes already written.
            if (end > output.length)
            {
               byte[] previous = output;
               output = new byte[Math.max(previous.length << 1, end)];
               System.arraycopy(previous, 0, output, 0, previous.length);
            }

            System.arraycopy(source, start, output, outputLength, tileBytes);
            outputLength = end;
         }
         else
         {
            byte[] source = loader.pixels;
            int start = index * tileBytes;
            byte[] data = Arrays.copyOfRange(source, start, start + tileBytes);
            if (flipHorizontal)
            {
               byte[] flipped = new byte[data.length];
               int rowBytes = super.stride * super.pitch / 8;

               for (int row = 0; row < super.stride; ++row)
               {
                  // Each pass swaps a byte with its mirror in the same row.
                  for (int column = 0; column < rowBytes / 2; ++column)
                  {
                     int rowStart = row * rowBytes;
                     int mirrored = rowBytes - 1 - column + rowStart;
                     int current = column + rowStart;
                     byte value = data[mirrored];
                     // At 4 bits per pixel a byte holds two pixels, so their nibbles are swapped
                     // too (0x3A becomes 0xA3); pitches other than 4 and 8 write 0.
                     if (super.pitch == 4)
                     {
                        value = (byte)((value & 15) << 4 | (value & 240) >> 4);
                     }
                     else if (super.pitch != 8)
                     {
                        value = 0;
                     }

                     flipped[current] = value;
                     value = data[current];
                     if (super.pitch == 4)
                     {
                        value = (byte)((value & 15) << 4 | (value & 240) >> 4);
                     }
                     else if (super.pitch != 8)
                     {
                        value = 0;
                     }

                     flipped[mirrored] = value;
                  }
               }

               data = flipped;
            }

            // Runs after the horizontal flip, so an entry with both bits set gets both flips on
            // the same copy.
            if (flipVertical)
            {
               byte[] flipped = new byte[data.length];
               int rowBytes = super.stride * super.pitch / 8;

               // Row r is swapped with row stride - 1 - r; with stride 8, row 0 swaps with row 7.
               for (int row = 0; row < super.stride / 2; ++row)
               {
                  for (int column = 0; column < rowBytes; ++column)
                  {
                     int top = row * rowBytes + column;
                     int bottom = ((super.stride - 1) - row) * rowBytes + column;
                     flipped[top] = data[bottom];
                     flipped[bottom] = data[top];
                  }
               }

               data = flipped;
            }

            int end = outputLength + data.length;
            if (end > output.length)
            {
               byte[] previous = output;
               output = new byte[Math.max(previous.length << 1, end)];
               System.arraycopy(previous, 0, output, 0, previous.length);
            }

            System.arraycopy(data, 0, output, outputLength, data.length);
            outputLength = end;
         }
      }

      // output can be longer than what was written, so only the written length becomes the pixel
      // data.
      byte[] pixels = new byte[outputLength];
      if (outputLength != 0)
      {
         if (outputLength <= 0)
         {
            throw new ArrayIndexOutOfBoundsException(0);
         }

         System.arraycopy(output, 0, pixels, 0, outputLength);
      }

      super.pixels = pixels;
      return this.toPixmap(texture);
   }
}
