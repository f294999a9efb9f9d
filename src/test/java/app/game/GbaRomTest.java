/*
 * Builds small cartridge images in a temporary folder and checks how GbaRom reads them. The game
 * code and the version byte decide the save flag. A pointer written into the image is read back
 * through the rom's handler. An unsupported version and an unknown game code each make the
 * constructor throw its own exception type.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GbaRomTest {

   @TempDir
   Path dir;

   /** A cartridge of size bytes with the game code at 0xAC, the version at 0xBC and one flagged pointer. */
   private DataReader image(String code, int version, int size, int pointerAt, int pointer) throws Exception {
      File file = dir.resolve(code + version + ".gba").toFile();
      try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
         out.setLength(size);
         out.seek(0xAC);
         out.write(code.getBytes(StandardCharsets.US_ASCII));
         out.seek(0xBC);
         out.write(version);
         if (pointerAt >= 0) {
            out.seek(pointerAt);
            // The pointer is written low byte first, so 0x08001234 lands as the bytes 34 12 00 08.
            out.write(new byte[] {(byte) pointer, (byte) (pointer >> 8), (byte) (pointer >> 16), (byte) (pointer >> 24)});
         }
      }
      return new FilePath(file, FileLocation.Absolute);
   }

   @Test
   void primaryCartridgeReadsItsTablesThroughFlaggedPointers() throws Exception {
      // The pointer fills the image's last four bytes (2443140 + 4 = 2443144). Table 0's offset
      // comes out as 0x1234, without the 0x08 top byte.
      GbaRom rom = new GbaRom(image("BPRE", 0, 2443144, 2443140, 0x08001234));

      assertEquals("BPRE", rom.gameCode);
      assertEquals(0, rom.getSaveFlag());
      assertEquals(0x1234, rom.handler.offsetOf(0));
   }

   @Test
   void theOtherFamilyGoesToTheSecondarySlot() throws Exception {
      assertEquals(1, new GbaRom(image("BPEE", 0, 256, -1, 0)).getSaveFlag());
   }

   @Test
   void unknownVersionsAndGamesAreRejected() throws Exception {
      DataReader otherVersion = image("BPRE", 2, 256, -1, 0);
      DataReader otherGame = image("ABCD", 0, 256, -1, 0);

      // A known code with version 2 and an unknown code throw different exception types, so the
      // test tells the two checks apart.
      assertThrows(ConfigException2.class, () -> new GbaRom(otherVersion));
      assertThrows(ConfigException4.class, () -> new GbaRom(otherGame));
   }
}
