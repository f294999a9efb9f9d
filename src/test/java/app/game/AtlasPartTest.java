package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AtlasPartTest {

   @TempDir
   Path dir;

   @BeforeAll
   static void loadNatives() {
      GdxNativesLoader.load();
   }

   /** Header of a set at at: flagged pointers to tiles, palettes, sprites and attributes. */
   private static void header(ByteBuffer b, int at, int tiles, int palettes, int sprites, int attributes) {
      b.putInt(at, 0x08000000 | tiles).putInt(at + 4, 0x08000000 | palettes).putInt(at + 8, 0x08000000 | sprites).putInt(at + 12, 0x08000000 | attributes);
   }

   private GbaRom cartridge() throws Exception {
      ByteBuffer b = ByteBuffer.allocate(0x12000).order(ByteOrder.LITTLE_ENDIAN);
      b.position(0xAC);
      b.put("BPEE".getBytes(StandardCharsets.US_ASCII));
      header(b, 0x1000, 0x2000, 0x6000, 0x7000, 0x9000);
      header(b, 0x1010, 0xA000, 0xE000, 0xF000, 0x11000);
      // First set: tile 1 is all colour 1. Second set: its tile 3 (id 515) is all colour 2.
      for (int i = 0; i < 32; i++) {
         b.put(0x2000 + 32 + i, (byte) 0x11);
         b.put(0xA000 + 3 * 32 + i, (byte) 0x22);
      }
      // First set's palettes: bank 0 colour 1 red, bank 2 colour 2 green. Second set's: bank 1
      // colour 1 blue.
      b.putShort(0x6000 + 2, (short) 0x001F);
      b.putShort(0x6000 + 2 * 32 + 4, (short) 0x03E0);
      b.putShort(0xE000 + 32 + 2, (short) 0x7C00);
      // First set, sprite 0, side 0: tile 1 bank 0 top left, tile 515 bank 2 bottom right.
      b.putShort(0x7000, (short) 0x0001).putShort(0x7000 + 6, (short) 0x2203);
      // Second set, sprite 0, side 0: tile 1 (the first set's) with bank 1, top left.
      b.putShort(0xF000, (short) 0x1001);
      File file = dir.resolve("tiles.gba").toFile();
      try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
         out.write(b.array());
      }
      return new GbaRom(new FilePath(file, FileLocation.Absolute));
   }

   private static int pixel(PixmapPagePacker atlas, int image, int x, int y) {
      SliceInfo slice = (SliceInfo) atlas.pendingPages.toArray()[image];
      return slice.owner.frameBuffer.pixmap.getPixel(slice.sliceStart + x, slice.sliceEnd + y);
   }

   @Test
   void spritesDrawTheirTilesFromBothSetsWithTheirOwnSetsPalettes() throws Exception {
      GbaRom rom = cartridge();
      AtlasPart first = new AtlasPart(0x1000, rom, null);
      AtlasPart second = new AtlasPart(0x1010, rom, first);
      PixmapPagePacker atlas = new PixmapPagePacker(1024, 1024, Format.RGBA8888, 2, true, new ShelfPacker());

      first.load(rom.duplicateBuffer(), atlas, second);
      second.load(rom.duplicateBuffer(), atlas, null);

      assertEquals(512, second.getSprites()[0].id);
      assertEquals(0xF80000FF, pixel(atlas, 0, 0, 0));
      assertEquals(0x00F800FF, pixel(atlas, 0, 15, 15));
      assertEquals(0, pixel(atlas, 0, 8, 0));
      // The second set's first image follows the first set's 512 sprites of two sides each.
      assertEquals(0x0000F8FF, pixel(atlas, 1024, 0, 0));
   }
}
