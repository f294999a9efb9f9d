/*
 * Checks how SpriteSheetLoader reads town-map grids for two game codes, from small cartridge files
 * written to a temporary directory. The cartridge helper writes the four-letter code at 0xAC and
 * the cell bytes at 0x1000. It then makes each listed table key resolve to 0x1000, so all those
 * tables read the same grid.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SpriteSheetLoaderTest {

   @TempDir
   Path dir;

   /** A cartridge of the given game whose tables all point at 0x1000, where map holds the cells. */
   private GbaRom cartridge(String code, byte[] map, int... keys) throws Exception {
      File file = dir.resolve(code + ".gba").toFile();
      try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
         // The file is given its full size of 0x2000 bytes before the header and the cells are
         // written into it.
         out.setLength(0x2000);
         out.seek(0xAC);
         out.write(code.getBytes(StandardCharsets.US_ASCII));
         out.seek(0x1000);
         out.write(map);
      }
      GbaRom rom = new GbaRom(new FilePath(file, FileLocation.Absolute));
      for (int key : keys) {
         // A ConstantValue makes the rom's handler answer the key with the fixed offset 0x1000.
         rom.handler.values.put(key, new ConstantValue(0x1000));
      }
      return rom;
   }

   @Test
   void theFirstGamesTownMapGridsReadEmptyCellsAsZero() throws Exception {
      // Four layers, each a 15 x 22 primary grid and then a secondary one.
      byte[] map = new byte[4 * 2 * 15 * 22];
      map[0] = (byte) 197;
      map[1] = 5;
      map[15 * 22] = 7;
      map[map.length - 1] = (byte) 197;
      GbaRom rom = cartridge("BPRE", map, ChunkKeys.UNIT_FILE, ChunkKeys.SLOT_ID, ChunkKeys.UNIT_SIZE, ChunkKeys.UNIT_SIZE_B,
            ChunkKeys.UNIT_SIZE_C, ChunkKeys.UNIT_SIZE_D, ChunkKeys.TILE_MAP);
      SpriteSheetLoader loader = new SpriteSheetLoader();

      loader.loadFiles(null, rom);

      // The first cell's 197 comes back as 0, while the next cell's 5 is kept as it is.
      assertEquals(0, loader.primaryMaps[0][0][0]);
      assertEquals(5, loader.primaryMaps[0][0][1]);
      // Offset 15 * 22 = 330 is the first byte of layer 0's secondary grid, so each layer is read
      // as its primary grid and then its secondary one.
      assertEquals(7, loader.secondaryMaps[0][0][0]);
      // The last byte, 2639, lands at layer 3, row 14, column 21 of the secondary grids and reads
      // as 0.
      assertEquals(0, loader.secondaryMaps[3][14][21]);
      assertEquals(4, loader.tileSlots.length);
      assertEquals(16, loader.getLeftSprites()[1].regionY);
   }

   @Test
   void theSecondGamesTownMapReadsEmptyCellsAsMinusOne() throws Exception {
      byte[] map = new byte[15 * 28];
      map[0] = (byte) 213;
      // Index 29 = 1 * 28 + 1, so this grid is read in rows of 28 and the 9 lands at [1][1].
      map[29] = 9;
      GbaRom rom = cartridge("BPEE", map, ChunkKeys.TILE_MAP, ChunkKeys.SPRITE_HEADER, ChunkKeys.ANIM_HEADER);
      SpriteSheetLoader loader = new SpriteSheetLoader();

      loader.loadFiles(rom);

      // In this game the 213 in the first cell reads as -1, not 0.
      assertEquals(-1, loader.tileMap[0][0]);
      assertEquals(9, loader.tileMap[1][1]);
      assertEquals(4, loader.spriteSlots.length);
   }
}
