/*
 * Writes the generated cartridge images once per class and checks what the loaders read from them.
 * GameWorld reports its table counts, SoundDataManager fills its sample table, and
 * GameClient.loadCartridges registers the world image's items when only slot 2 holds a path. Each
 * loader's constructor throws ConfigException4 when given the other kind's image.
 */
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
      assertEquals(15, world.objectsByIndex.length, "the town map's marker cells");
      assertEquals(436, world.spriteBank.slots.length);
   }

   @Test
   void soundImageBuildsItsSampleTable() {
      SoundDataManager sounds = new SoundDataManager(CartridgeImagesTest.image(images, "slot4.nds"));
      sounds.initKeyMap();
      assertNotNull(sounds.sampleTable[63][5]);
      // initKeyMap fills sampleTable while leaving entryCache empty.
      assertEquals(0, sounds.entryCache.size());
   }

   @Test
   void theWorldImagesItemsOpenAtTheStartUsableAndItsMachineTeachesItsMove() {
      // loadCartridges reads the five static rom slot settings and Game2.cartridges, so all of
      // them are saved here and restored in the finally block.
      String[] saved = {KeyBindings.romSlot0, KeyBindings.romSlot1, KeyBindings.romSlot2, KeyBindings.romSlot3, KeyBindings.romSlot4};
      CartridgeManager roms = Game2.cartridges;
      try {
         // Only slot 2 gets an image path; the other four slots are set to empty.
         KeyBindings.romSlot0 = KeyBindings.romSlot1 = KeyBindings.romSlot3 = KeyBindings.romSlot4 = "";
         KeyBindings.romSlot2 = CartridgeImagesTest.image(images, "slot2.nds").path();
         Game2.cartridges = new CartridgeManager();
         GameClient.loadCartridges();
         assertEquals(TargetType.DEFAULT, ItemRegistry.INSTANCE.getOrCreate((short) 5001).getUsableState(false));
         Item machine = ItemRegistry.INSTANCE.getOrCreate((short) 5002);
         assertEquals(TargetType.TEACH_SKILL, machine.getUsableState(false));
         assertEquals(2, machine.getMoveId());
      } finally {
         KeyBindings.romSlot0 = saved[0];
         KeyBindings.romSlot1 = saved[1];
         KeyBindings.romSlot2 = saved[2];
         KeyBindings.romSlot3 = saved[3];
         KeyBindings.romSlot4 = saved[4];
         Game2.cartridges = roms;
      }
   }

   @Test
   void eachDsKindRefusesTheOtherKindsImage() {
      // The constructors throw on their own, before any loadAll call.
      assertThrows(ConfigException4.class, () -> new GameWorld(CartridgeImagesTest.image(images, "slot4.nds")));
      assertThrows(ConfigException4.class, () -> new SoundDataManager(CartridgeImagesTest.image(images, "slot2.nds")));
   }
}
