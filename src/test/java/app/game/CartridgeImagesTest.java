/*
 * Runs the cartridge image generator once into a temporary directory, then reads its output. Each
 * GBA image must carry its slot's save flag, and every registered table must resolve to an offset
 * inside the image. StringTable must find two strings in set 0 of slot 0. GbaRom must reject the
 * DS images with ConfigException4. The generator path is relative, so the tests need the project
 * root as the working directory.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The stand-in GBA cartridge images (stubs/cartridges) read as RomLoadTask reads them. */
class CartridgeImagesTest {

   @TempDir
   static Path images;

   /** Runs the generator from the project root into dir. */
   static void generate(Path dir) throws Exception {
      // Uses the running JVM's own java binary, launched on a single source file.
      String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
      Process process = new ProcessBuilder(java, "stubs/cartridges/CartridgeImages.java", dir.toString())
            .inheritIO()
            .start();
      // A non-zero exit code means the generator failed, and every test depending on its images
      // stops here.
      assertEquals(0, process.waitFor());
   }

   static DataReader image(Path dir, String name) {
      // FileLocation.Absolute makes the reader take the temporary path as given.
      return new FilePath(new File(dir.toFile(), name), FileLocation.Absolute);
   }

   @BeforeAll
   static void writeImages() throws Exception {
      generate(images);
   }

   @Test
   void eachGbaImageCarriesTheSaveFlagOfItsSlotAndResolvesEveryRegisteredTable() {
      // Only slots 0 and 1 are GBA images, and each slot number doubles as the expected save flag.
      for (byte slot = 0; slot < 2; slot++) {
         GbaRom rom = new GbaRom(image(images, "slot" + slot + ".gba"));
         assertEquals(slot, rom.getSaveFlag());
         // An empty table map would let the loop below pass without checking anything.
         assertFalse(rom.handler.values.isEmpty());
         for (int id : rom.handler.values.keySet()) {
            // Every pointer is flagged and leads into the image.
            assertTrue(rom.handler.offsetOf(id) < rom.romBuffer.limit());
         }
      }
   }

   /** The server's choice (request type 1) offers the primary image's string set 0: two options. */
   @Test
   void thePrimaryImageHoldsTheChoicesOfStringSetZero() {
      StringTable strings = new StringTable();
      strings.load(new GbaRom(image(images, "slot0.gba")));
      // Both byte arguments are 0, selecting the first string set.
      assertEquals(2, strings.getStrings((byte) 0, (byte) 0).length);
   }

   @Test
   void gbaReaderRefusesTheDsImages() {
      // The .nds images at slots 2 and 4 must fail at construction, before any table is read.
      assertThrows(ConfigException4.class, () -> new GbaRom(image(images, "slot2.nds")));
      assertThrows(ConfigException4.class, () -> new GbaRom(image(images, "slot4.nds")));
   }
}
