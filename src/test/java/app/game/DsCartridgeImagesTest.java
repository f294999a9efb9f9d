package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The stand-in DS cartridge images (stubs/cartridges) loaded as RomLoadTask loads them. */
class DsCartridgeImagesTest {

   @TempDir
   static Path images;

   @BeforeAll
   static void writeImages() throws Exception {
      CartridgeImagesTest.generate(images);
   }

   @Test
   void worldImageLoadsBlank() {
      GameWorld world = new GameWorld(CartridgeImagesTest.image(images, "slot2.nds"));
      world.loadAll();
      assertEquals(0, world.imageSets.length);
      assertEquals(0, world.stages.length);
      assertEquals(0, world.objectsByIndex.length);
      assertEquals(436, world.spriteBank.slots.length);
   }

   @Test
   void soundImageBuildsItsSampleTable() {
      SoundDataManager sounds = new SoundDataManager(CartridgeImagesTest.image(images, "slot4.nds"));
      sounds.initKeyMap();
      assertNotNull(sounds.sampleTable[63][5]);
      assertEquals(0, sounds.entryCache.size());
   }

   @Test
   void eachDsKindRefusesTheOtherKindsImage() {
      assertThrows(ConfigException4.class, () -> new GameWorld(CartridgeImagesTest.image(images, "slot4.nds")));
      assertThrows(ConfigException4.class, () -> new SoundDataManager(CartridgeImagesTest.image(images, "slot2.nds")));
   }
}
